// Stand-in for com.blankj.rxbus.RxBus (an event-bus library, not served by any reachable registry),
// reached by the app through org.melrodor.mvp.event.BusProvider. subscribe(subscriber, callback)
// delivers every later event whose class is the callback's type argument; subscribeSticky also
// delivers the last sticky event of that class at once. Events reach callbacks on the main
// thread (at once when posted there). unregister(subscriber) drops that subscriber's callbacks.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final Class<?> eventType;
        final Callback<Object> callback;

        Subscription(Object subscriber, Class<?> eventType, Callback<Object> callback) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.callback = callback;
        }
    }

    public void register(Object subscriber) {
        // Subscriptions are made one by one through subscribe; nothing more to record here.
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        add(subscriber, callback);
    }

    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        Subscription subscription = add(subscriber, callback);
        Object sticky;
        synchronized (this) {
            sticky = stickyEvents.get(subscription.eventType);
        }
        if (sticky != null) {
            deliver(subscription, sticky);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized Subscription add(Object subscriber, Callback<?> callback) {
        Subscription subscription = new Subscription(subscriber, eventTypeOf(callback), (Callback<Object>) callback);
        subscriptions.add(subscription);
        return subscription;
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                if (subscription.eventType.isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        for (Subscription subscription : targets) {
            deliver(subscription, event);
        }
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    private void deliver(final Subscription subscription, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscription.callback.onEvent(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscription.callback.onEvent(event);
                }
            });
        }
    }

    /** The T of a Callback<T> subclass, as declared by the app's anonymous class. */
    private static Class<?> eventTypeOf(Callback<?> callback) {
        Class<?> type = callback.getClass();
        while (type != null && type != Callback.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == Callback.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) argument).getRawType();
                }
                break;
            }
            type = type.getSuperclass();
        }
        return Object.class;
    }
}
