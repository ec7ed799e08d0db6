package com.brimedor.smartbulb2.push;

/**
 * A single shared, stateless action that ignores whatever value it receives.
 */
final class ChatResponseAction implements rx.b.b_2 {

    private static final ChatResponseAction INSTANCE = new ChatResponseAction();

    private ChatResponseAction() {}

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object o) {}
}
