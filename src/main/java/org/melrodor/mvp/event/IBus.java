package org.melrodor.mvp.event;

import com.blankj.rxbus.RxBus;

/**
 * The app's event bus: events are posted by object and received by a callback typed with the
 * event's class.
 */
public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(Object event);

    void postSticky(Object event);

    <T> void subscribe(Object subscriber, RxBus.Callback<T> callback);

    <T> void subscribeSticky(Object subscriber, RxBus.Callback<T> callback);

    abstract class AbsEvent {
        public abstract int getTag();
    }
}
