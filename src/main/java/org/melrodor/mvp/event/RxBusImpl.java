/*
 * Each method forwards to RxBus.getDefault(), so every caller of get() uses the same underlying
 * bus and keeps its register and subscribe semantics.
 */
package org.melrodor.mvp.event;

import com.blankj.rxbus.RxBus;

/**
 * IBus over RxBus. Subscriptions are made with subscribe / subscribeSticky and removed by
 * unregister with the same subscriber.
 */
public class RxBusImpl implements IBus {

    private RxBusImpl() {
    }

    public static RxBusImpl get() {
        return Holder.instance;
    }

    @Override
    public void register(Object object) {
        RxBus.getDefault().register(object);
    }

    @Override
    public void unregister(Object object) {
        RxBus.getDefault().unregister(object);
    }

    @Override
    public void post(Object event) {
        RxBus.getDefault().post(event);
    }

    @Override
    public void postSticky(Object event) {
        RxBus.getDefault().postSticky(event);
    }

    @Override
    public <T> void subscribe(Object subscriber, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    @Override
    public <T> void subscribeSticky(Object subscriber, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribeSticky(subscriber, callback);
    }

    /**
     * The holder class is only initialized on the first get(). The JVM's class initialization
     * makes that creation happen once, even across threads, without locking.
     */
    private static class Holder {
        private static final RxBusImpl instance = new RxBusImpl();
    }
}
