/*
 * Global layout listener that ties a ChatFragment to one View. On each global layout callback it
 * calls the fragment's onChatLayout with the view captured at creation, not with whichever view
 * triggered the layout.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

final class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final ChatFragment fragment;

    private ChatLayoutListener(ChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(ChatFragment fragment, View view) {
        return new ChatLayoutListener(fragment, view);
    }

    @Override
    public void onGlobalLayout() {
        fragment.onChatLayout(view);
    }
}
