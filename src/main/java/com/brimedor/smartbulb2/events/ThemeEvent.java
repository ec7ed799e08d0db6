/*
 * Event carrying one int theme value, fixed at construction.
 */
package com.brimedor.smartbulb2.events;

public class ThemeEvent {
    public final int theme;

    public ThemeEvent(final int theme) {
        this.theme = theme;
    }
}
