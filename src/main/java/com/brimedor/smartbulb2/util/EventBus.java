package com.brimedor.smartbulb2.util;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Simple event bus backed by an Rx subject.
 */
public class EventBus {
    /**
     * Each bus owns its subject, so events posted on one instance reach only observables obtained
     * from that same instance.
     */
    private final PublishSubject<Object> subject = PublishSubject.create();

    /**
     * Post (publish) an event to the bus
     *
     * @param event An object that represents the event that took place
     */
    public void post(Object event) {
        subject.onNext(event);
    }

    /**
     * Create an observable for the events of the given type.
     *
     * @param eventClass Type of the events that the observer should receive
     * @param <T>        Type of the events that the observer should receive
     * @return An observable for the desired events
     */
    public <T> Observable<T> ofType(final Class<T> eventClass) {
        return subject.ofType(eventClass);
    }

    /**
     * The same as {@link #ofType(Class)}, under the name some callers use.
     */
    public <T> Observable<T> toObservable(final Class<T> eventClass) {
        return ofType(eventClass);
    }
}
