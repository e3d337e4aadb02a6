package org.melrodor.mvp.event;

/**
 * The one event bus of the app.
 */
public class BusProvider {

    public static RxBusImpl getBus() {
        return RxBusImpl.get();
    }
}
