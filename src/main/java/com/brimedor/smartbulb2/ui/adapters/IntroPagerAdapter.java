/*
 * Shows five intro steps in a ViewPager, each an IntroContentFragment built from its own layout
 * resource.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.fragments.IntroContentFragment;

import java.util.Arrays;
import java.util.List;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    /**
     * All five fragments are built when the adapter is constructed, and this fixed-size list sets
     * both the page order and the page count.
     */
    private List<Fragment> fragments = Arrays.asList(
            IntroContentFragment.newInstance(R.layout.fragment_intro_step_1),
            IntroContentFragment.newInstance(R.layout.fragment_intro_step_2),
            IntroContentFragment.newInstance(R.layout.fragment_intro_step_3),
            IntroContentFragment.newInstance(R.layout.fragment_intro_step_4),
            IntroContentFragment.newInstance(R.layout.fragment_intro_step_5)
    );

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..4 makes List.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
