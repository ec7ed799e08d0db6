package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.ChatBaseResponse;

import rx.functions.Func1;

final class RemoteLoginChatMapper implements Func1 {

    private static final RemoteLoginChatMapper INSTANCE =
            new RemoteLoginChatMapper();

    private RemoteLoginChatMapper() {
        super();
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object response) {
        // Stateless mapping through isPushIdStored; input must be a ChatBaseResponse or the cast
        // throws.
        return RemoteLoginFragment.isPushIdStored((ChatBaseResponse) response);
    }

}
