// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's callers: overlay windows.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Receives the window's view once it is inflated. */
public interface OnInvokeView {
    void invoke(View view);
}
