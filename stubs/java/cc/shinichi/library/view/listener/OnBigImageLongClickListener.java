// Stand-in for cc.shinichi.library's OnBigImageLongClickListener: told when a previewed image is
// long-pressed; position is the image's index in the preview list.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

public interface OnBigImageLongClickListener {
    boolean onLongClick(Activity activity, View view, int position);
}
