/*
 * An EditText whose text-selection action menu never opens and which reports spelling suggestions
 * as off. Each constructor installs the same empty callback and turns off long-clicking, which
 * removes the long-press that usually starts selection.
 */
package com.brimedor.smartbulb2.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class NoMenuEditText extends AppCompatEditText {
    private final Context context;
    public NoMenuEditText(Context context) {
        super(context);
        this.context = context;
        disableSelectionMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        disableSelectionMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        disableSelectionMenu();
    }
    private void disableSelectionMenu() {
        setCustomSelectionActionModeCallback(new NoMenuActionModeCallback());
        setLongClickable(false);
    }
    /**
     * Returning false from onCreateActionMode cancels the action mode before any menu is shown, so
     * the other callbacks have nothing to act on.
     */
    private class NoMenuActionModeCallback implements ActionMode.Callback {
        private final String className = NoMenuEditText.class.getSimpleName();
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {}
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }
}
