package org.melrodor.mvp.mvp;

/**
 * A presenter bound to one view (an activity or fragment) between attachV and detachV.
 */
public interface IPresent<V> {
    void attachV(V view);

    void detachV();

    boolean hasV();
}
