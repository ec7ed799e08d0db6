/*
 * Supplies the three timer editor pages (color, white and sunset) to a ViewPager and keeps a
 * reference to each page's fragment. Values for a page can be stored through the setPending
 * methods before that page exists. Whenever getItem creates a page or instantiateItem attaches
 * one, the matching apply method hands the stored values to that fragment and clears them. Because
 * instantiateItem also runs for fragments the FragmentManager already holds, the references are
 * refreshed after a restore and not only on first creation. createItem hands out those same
 * references to PageItemFactory callers.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brimedor.smartbulb2.model.SunTransition;
import com.brimedor.smartbulb2.ui.fragments.BaseFragment;
import com.brimedor.smartbulb2.ui.fragments.EditTimerColorFragment;
import com.brimedor.smartbulb2.ui.fragments.EditTimerSunsetFragment;
import com.brimedor.smartbulb2.ui.fragments.EditTimerWhiteFragment;
import com.brimedor.smartbulb2.ui.views.viewpager.PageItemFactory;

public class EditTimerPagerAdapter extends FragmentPagerAdapter implements PageItemFactory {

    public static final String TAG = EditTimerPagerAdapter.class.getName();

    private EditTimerColorFragment colorFragment;
    private EditTimerWhiteFragment whiteFragment;
    private EditTimerSunsetFragment sunsetFragment;

    /**
     * Null for the boxed values and -1 for the mode mean nothing is waiting; each stored value is
     * delivered once and then reset.
     */
    private Integer pendingColor;
    private int pendingColorMode = -1;
    private Integer pendingWhite;
    private SunTransition pendingSun;

    public EditTimerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions outside 0..2 fall through and return null; getCount keeps the pager to those
        // three.
        switch (position) {
            case 0:
                fragment = colorFragment = new EditTimerColorFragment();
                applyColorPending();
                break;
            case 1:
                fragment = whiteFragment = new EditTimerWhiteFragment();
                applyWhitePending();
                break;
            case 2:
                fragment = sunsetFragment = new EditTimerSunsetFragment();
                applySunsetPending();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class first looks for a fragment the FragmentManager already holds for this
        // position and calls getItem only if there is none. A page created just now has therefore
        // had its pending values cleared, and the apply call below does nothing. A restored page
        // receives them here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                colorFragment = (EditTimerColorFragment) fragment;
                applyColorPending();
                break;
            case 1:
                whiteFragment = (EditTimerWhiteFragment) fragment;
                applyWhitePending();
                break;
            case 2:
                sunsetFragment = (EditTimerSunsetFragment) fragment;
                applySunsetPending();
                break;
        }
        return fragment;
    }

    // Hands over values that were set before the fragment existed.
    private void applyColorPending() {
        if (pendingColor != null) {
            colorFragment.setColor2(pendingColor);
            pendingColor = null;
        }
        // Any value of 0 or more counts as set and goes to the color fragment's setBrightness;
        // resetting to -1 stops a second delivery.
        if (pendingColorMode >= 0) {
            colorFragment.setBrightness(pendingColorMode);
            pendingColorMode = -1;
        }
    }

    private void applyWhitePending() {
        if (pendingWhite != null) {
            whiteFragment.setBrightness(pendingWhite);
            pendingWhite = null;
        }
    }

    private void applySunsetPending() {
        if (pendingSun != null) {
            sunsetFragment.setSun(pendingSun);
            pendingSun = null;
        }
    }

    public EditTimerColorFragment getColorFragment() {
        return colorFragment;
    }

    public EditTimerWhiteFragment getWhiteFragment() {
        return whiteFragment;
    }

    public EditTimerSunsetFragment getSunsetFragment() {
        return sunsetFragment;
    }

    /**
     * Returns the cached fragment, which is null until the pager has instantiated that page, and
     * null for positions outside 0..2.
     */
    @Override
    public Object createItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = colorFragment;
                break;
            case 1:
                fragment = whiteFragment;
                break;
            case 2:
                fragment = sunsetFragment;
                break;
        }
        return fragment;
    }

    /**
     * Only stored; if the page already exists, the value reaches it the next time instantiateItem
     * runs for position 0.
     */
    public void setPendingColor(Integer pendingColor) {
        this.pendingColor = pendingColor;
    }

    public void setPendingColorMode(int pendingColorMode) {
        this.pendingColorMode = pendingColorMode;
    }

    public void setPendingWhite(Integer pendingWhite) {
        this.pendingWhite = pendingWhite;
    }

    public void setPendingSun(SunTransition pendingSun) {
        this.pendingSun = pendingSun;
    }
}
