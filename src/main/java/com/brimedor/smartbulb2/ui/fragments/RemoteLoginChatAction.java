package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

import rx.functions.Action1;

final class RemoteLoginChatAction implements Action1 {

    private final RemoteLoginFragment fragment;

    private RemoteLoginChatAction(final RemoteLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteLoginFragment fragment) {
        return new RemoteLoginChatAction(fragment);
    }

    @Override
    public void call(final Object response) {
        // Each emission must be a ChatBaseResponse, handed with the bound fragment to onPushIdStored;
        // otherwise the cast throws.
        fragment.onPushIdStored((ChatBaseResponse) response);
    }

}
