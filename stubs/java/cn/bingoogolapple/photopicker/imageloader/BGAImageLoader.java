// Stand-in for cn.bingoogolapple.photopicker.imageloader.BGAImageLoader (BGAPhotoPicker; the served
// versions need the old support library): the callback of an image display.
package cn.bingoogolapple.photopicker.imageloader;

import android.view.View;

public abstract class BGAImageLoader {

    public interface DisplayDelegate {
        void onSuccess(View view, String path);

        void onFailed(String path);
    }
}
