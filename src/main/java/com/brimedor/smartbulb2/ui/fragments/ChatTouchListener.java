/*
 * Touch listener that hands the touched view and event to the ChatFragment's onMessageFieldTouched
 * and returns its result. That method therefore decides whether the touch is consumed.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    private final ChatFragment fragment;

    private ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ChatFragment fragment) {
        return new ChatTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onMessageFieldTouched(v, event);
    }
}
