/*
 * Stateless singleton error callback for the group upload subscriptions. Passing it to subscribe
 * stops RxJava from raising OnErrorNotImplementedException when a request fails.
 */
package com.brimedor.smartbulb2;

final class GroupErrorAction implements rx.functions.Action1 {
    private static final GroupErrorAction INSTANCE = new GroupErrorAction();

    private GroupErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Upload failures are ignored.
    }
}
