/*
 * Stand-in for the event bus behind the jaydenxiao common library's RxManager: one process-wide
 * RxJava 1 subject carrying (tag, content) events.
 */
package com.jaydenxiao.common.baserx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** The bus RxManager.post publishes to and RxManager.on listens on. */
final class RxBus {

    /** One posted event. */
    private static final class Event {
        final Object tag;
        final Object content;

        Event(Object tag, Object content) {
            this.tag = tag;
            this.content = content;
        }
    }

    private static final Subject<Event, Event> BUS =
            new SerializedSubject<>(PublishSubject.<Event>create());

    private RxBus() {
    }

    static void post(Object tag, Object content) {
        BUS.onNext(new Event(tag, content));
    }

    /** The contents posted under tag from now on. */
    @SuppressWarnings("unchecked")
    static <T> Observable<T> toObservable(final Object tag) {
        return BUS.filter(event -> tag.equals(event.tag)).map(event -> (T) event.content);
    }
}
