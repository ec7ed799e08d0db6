/*
 * Shared callback that discards each error, so subscribers supplying it avoid RxJava's
 * unhandled-error exception.
 */
package com.brimedor.smartbulb2.push;

final class ErrorAction implements rx.functions.Action1 {
    private static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {}

    public static rx.functions.Action1 getInstance() {return INSTANCE;}

    @Override
    public void call(Object o) {

    }
}
