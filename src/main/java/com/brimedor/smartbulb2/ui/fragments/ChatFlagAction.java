/*
 * Action0 that captures a ChatFragment and a boolean at creation. On every call it runs
 * onLoadStarted with that same captured value.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class ChatFlagAction implements rx.functions.Action0 {
    private final boolean flag;
    private final ChatFragment fragment;

    private ChatFlagAction(ChatFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    public static rx.functions.Action0 create(ChatFragment fragment, boolean flag) {
        return new ChatFlagAction(fragment, flag);
    }

    @Override
    public void call() {
        fragment.onLoadStarted(flag);
    }
}
