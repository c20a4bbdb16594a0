/*
 * Stand-in for the jaydenxiao common library's RxManager: collects the subscriptions of one screen or
 * presenter, and listens on / posts to the process-wide event bus (RxBus).
 */
package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * add keeps a request's subscription, on registers a bus listener (called on the main thread), and
 * clear unsubscribes everything this manager holds; anything added after clear is unsubscribed at
 * once.
 */
public class RxManager {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /** Calls action on the main thread with each content posted under tag until clear. */
    public <T> void on(String tag, Action1<T> action) {
        mSubscriptions.add(RxBus.<T>toObservable(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action));
    }

    /** Sends content to every listener registered with on(tag, ...) in the process. */
    public void post(Object tag, Object content) {
        RxBus.post(tag, content);
    }

    public void clear() {
        mSubscriptions.unsubscribe();
    }
}
