// Stand-in for cc.shinichi.library's OnDownloadClickListener: told when the preview's download
// button is pressed; when isInterceptDownload() is true the preview does not save the image itself.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public abstract class OnDownloadClickListener {

    public abstract void onClick(Activity activity, View view, int position);

    public abstract boolean isInterceptDownload();
}
