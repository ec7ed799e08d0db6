/*
 * Contract for looking up fragments by class and attaching or detaching them.
 */
package com.brimedor.smartbulb2.ui.navigation;

import android.support.v4.app.Fragment;

public interface FragmentController {

    <T extends Fragment> T findFragment(Class<T> key);

    void attachFragment(Fragment fragment);

    void detachFragment(Fragment fragment);
}
