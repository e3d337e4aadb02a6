/*
 * View helper created per Context through create. It shows toasts with that context and changes
 * view visibility. On destory it clears the ButtonTimingMusic state for the same context. pause
 * and resume do nothing.
 */
package org.melrodor.mvp.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.melrodor.mvp.Timing.ButtonTimingMusic;

public class VDelegateBase implements VDelegate {
    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    private Context context;

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destory() {
        ButtonTimingMusic.getInstance(context).clearMusic_Id();
    }

    /**
     * Acts only when visible is true; passing false leaves the view as it is rather than hiding
     * it.
     */
    @Override
    public void visible(boolean visible, View view) {
        if (visible) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void gone(boolean gone, View view) {
        if (gone) view.setVisibility(View.GONE);
    }

    @Override
    public void inVisible( View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void toastShort(String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }
}
