/*
 * Supplies the main screen's ten tab pages and their icon-only tab titles, and remembers which
 * page is currently shown. All fragments are made once in the constructor and handed out by
 * position, while getPageTitle draws the matching icon from tabIcons. setPrimaryItem records the
 * visible fragment, which getCurrentFragment then returns; that value is null until the pager
 * first sets a primary item.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.ViewGroup;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.fragments.BrightnessFragment;
import com.brimedor.smartbulb2.ui.fragments.CameraFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.DiscoFragment;
import com.brimedor.smartbulb2.ui.fragments.FavouriteFragment;
import com.brimedor.smartbulb2.ui.fragments.FunctionsFragment;
import com.brimedor.smartbulb2.ui.fragments.ModesFragment;
import com.brimedor.smartbulb2.ui.fragments.MoodsFragment;
import com.brimedor.smartbulb2.ui.fragments.PlayerFragment;
import com.brimedor.smartbulb2.ui.fragments.WhiteFragment;

import java.util.Arrays;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is the fixed-size list from Arrays.asList, and its order defines page positions 0 to 9.
     */
    private List<Fragment> fragments;
    private Context context;
    private Fragment currentFragment;

    /**
     * Icons share their position with fragments, so both lists must keep the same order and the
     * same length of ten.
     */
    private int[] tabIcons = {
            R.drawable.tab_color,
            R.drawable.tab_warm,
            R.drawable.tab_white,
            R.drawable.tab_functions,
            R.drawable.tab_music,
            R.drawable.tab_moods,
            R.drawable.tab_disco,
            R.drawable.tab_camera,
            R.drawable.tab_custom,
            R.drawable.tab_favourite
    };

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The same instances are returned for the adapter's lifetime, so getItem never creates a
        // new fragment.
        fragments = Arrays.asList(new ColorFragment(), new BrightnessFragment(), new WhiteFragment(), new FunctionsFragment(),
                new PlayerFragment(), new MoodsFragment(), new DiscoFragment(), new CameraFragment(), new ModesFragment(),
                new FavouriteFragment());
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Drawable image = ContextCompat.getDrawable(context, tabIcons[position]);
        // Bounds are set to the drawable's intrinsic size because ImageSpan draws the drawable
        // only within its bounds.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The single space is a placeholder character that the ImageSpan covers, so the tab shows
        // the icon in place of text.
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only the stored reference changes here. The base call must still run so
        // FragmentPagerAdapter can update the primary fragment's menu visibility and user-visible
        // hint.
        if (getCurrentFragment() != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
