/*
 * Contract a screen implements: layout, presenter factory, view binding, data setup, menu and
 * event-bus use.
 */
package org.melrodor.mvp.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {
    int getLayoutId();
    P newP();
    void bindUI(View rootView);
    void bindEvent();
    void initData(Bundle savedInstanceState);
    int getOptionsMenuId();
    boolean useEventBus();
}
