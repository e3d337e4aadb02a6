package org.melrodor.mvp.mvp;

import java.lang.ref.WeakReference;

/**
 * Base presenter. The view is held weakly, so a presenter whose request outlives its screen does not
 * keep the screen alive; getV() is null after detachV.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    @Override
    public boolean hasV() {
        return v != null && v.get() != null;
    }

    protected V getV() {
        return v == null ? null : v.get();
    }
}
