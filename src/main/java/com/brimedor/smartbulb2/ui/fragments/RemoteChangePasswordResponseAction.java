/*
 * RxJava action bound to one RemoteChangePasswordFragment. Each emission is cast to
 * BaseControllerResponse and handed to handleChangeResponse, so only that type or its subclasses
 * may reach it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.functions.Action1;

final class RemoteChangePasswordResponseAction implements Action1 {

    private final RemoteChangePasswordFragment fragment;

    private RemoteChangePasswordResponseAction(final RemoteChangePasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static Action1 create(final RemoteChangePasswordFragment fragment) {
        return new RemoteChangePasswordResponseAction(fragment);
    }

    @Override
    public void call(final Object response) {
        fragment.handleChangeResponse((BaseControllerResponse) response);
    }

}
