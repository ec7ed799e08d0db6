/*
 * Empty marker interface; it declares no methods.
 */
package com.brimedor.smartbulb2.ui.navigation;

public interface FragmentListener {
}
