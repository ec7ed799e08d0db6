/*
 * Singleton Rx action that ignores whatever it receives; RxUtils uses it as the default onNext
 * handler.
 */
package com.brimedor.smartbulb2.util;

import rx.functions.Action1;

final class NoOpAction implements Action1 {

    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Do nothing
    }

}
