/*
 * Subscribes observables with shared handlers: a no-op for items and an error logger. Both fields
 * are public and mutable, so replacing one changes every later subscribe.
 */
package com.brimedor.smartbulb2.util;

import rx.Observable;
import rx.functions.Action1;

/**
 * RxJava extra behaviours that we need.
 */
public class RxUtils {

    public static final String TAG = RxUtils.class.getName();

    public static Action1 onNextAction = NoOpAction.getInstance();
    public static Action1<Throwable> onErrorAction = ErrorLogAction.getInstance();

    public static void subscribe(Observable observable) {
        observable.subscribe(onNextAction, onErrorAction);
    }

}
