package org.melrodor.mvp.mvp;

import android.view.View;

/**
 * Helpers a screen hands over to (lifecycle hooks, visibility, toasts); VDelegateBase implements it.
 */
public interface VDelegate {
    void resume();

    void pause();

    void destory();

    void visible(boolean visible, View view);

    void gone(boolean gone, View view);

    void inVisible(View view);

    void toastShort(String msg);

    void toastLong(String msg);
}
