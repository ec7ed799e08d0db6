package com.brimedor.smartbulb2.ui.navigation;

/**
 * This interface indicates that the implementer is refreshable
 */
public interface Refreshable {

    /**
     * Takes no arguments; each implementer decides what to reload.
     */
    void refresh();

}
