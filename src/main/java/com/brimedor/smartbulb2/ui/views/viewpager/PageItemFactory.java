/*
 * Declares a single callback that builds the item to show at a given page position.
 */
package com.brimedor.smartbulb2.ui.views.viewpager;

public interface PageItemFactory {
    public Object createItem(int position);
}
