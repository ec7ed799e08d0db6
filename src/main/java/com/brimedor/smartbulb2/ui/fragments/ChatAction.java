/*
 * RxJava Action0 bound to one ChatFragment. Each call runs that fragment's onLoadEnded, with no
 * arguments and no state of its own.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ChatAction implements rx.functions.Action0 {
    private final ChatFragment fragment;

    private ChatAction(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(ChatFragment fragment) {
        return new ChatAction(fragment);
    }

    @Override
    public void call() {
        fragment.onLoadEnded();
    }
}
