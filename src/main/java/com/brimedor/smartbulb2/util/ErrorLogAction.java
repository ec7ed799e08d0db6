/*
 * Singleton Rx action that logs each item it receives through EventLogger under the RxUtils tag,
 * first casting it to Throwable.
 */
package com.brimedor.smartbulb2.util;

import com.brimedor.smartbulb2.EventLogger;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        EventLogger.logError(RxUtils.TAG, (Throwable)o);
    }

}
