/*
 * Shared stateless callback that ignores every emitted value, used where only the request's side
 * effect matters.
 */
package com.brimedor.smartbulb2.push;

final class ChatResponseAction implements rx.functions.Action1 {

    private static final ChatResponseAction INSTANCE = new ChatResponseAction();

    private ChatResponseAction() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {}
}
