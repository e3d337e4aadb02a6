// Stand-in for GifImageView (pl.droidsonroids.gif, android-gif-drawable): the served library decodes GIFs in
// native code that doesn't load on the JVM, so this view shows its image as a still picture. Written from
// the app's callers (a layout and setImageResource).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
