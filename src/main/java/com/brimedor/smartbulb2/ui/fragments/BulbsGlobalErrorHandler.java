/*
 * Shared RxJava error callback that sends every Throwable to the static
 * BulbsFragment.logDialogError; it holds no fragment, so a single instance can be reused.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class BulbsGlobalErrorHandler implements Action1 {

    private static final BulbsGlobalErrorHandler INSTANCE = new BulbsGlobalErrorHandler();

    private BulbsGlobalErrorHandler() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        BulbsFragment.logDialogError((Throwable) error);
    }
}
