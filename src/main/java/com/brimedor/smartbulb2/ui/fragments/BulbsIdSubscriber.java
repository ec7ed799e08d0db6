/*
 * Takes each Long emitted by an RxJava stream and passes it to BulbsFragment.onConnectionTimeout
 * on the fragment bound in create.
 */
package com.brimedor.smartbulb2.ui.fragments;

import rx.functions.Action1;

final class BulbsIdSubscriber implements Action1 {

    private final BulbsFragment fragment;

    private BulbsIdSubscriber(BulbsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BulbsFragment fragment) {
        return new BulbsIdSubscriber(fragment);
    }

    @Override
    public void call(Object id) {
        fragment.onConnectionTimeout((Long) id);
    }
}
