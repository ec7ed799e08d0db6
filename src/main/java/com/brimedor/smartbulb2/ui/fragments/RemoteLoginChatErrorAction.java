/*
 * Shared error action with no state; each error is cast to Throwable and passed to the static
 * RemoteLoginFragment.onPushIdFailed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class RemoteLoginChatErrorAction implements Action1 {

    private static final RemoteLoginChatErrorAction INSTANCE =
            new RemoteLoginChatErrorAction();

    private RemoteLoginChatErrorAction() {
        super();
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object error) {
        RemoteLoginFragment.onPushIdFailed((Throwable) error);
    }

}
