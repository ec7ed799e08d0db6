/*
 * Shared OnSubscribe instance whose call touches nothing, so subscribers of an Observable built on
 * it never receive any signal.
 */
package com.brimedor.smartbulb2.device;

import rx.Observable;

final class GroupEffectAction implements Observable.OnSubscribe {

    private static final GroupEffectAction INSTANCE = new GroupEffectAction();

    private GroupEffectAction() {

    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Emits nothing.
    }

}
