/*
 * A ViewPager that ignores swipes until setPagingEnabled(true) is called. Its setCurrentItem(int)
 * always jumps without animation, since smoothScroll is private, starts false and is never changed
 * here.
 */
package com.brimedor.smartbulb2.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

    private boolean pagingEnabled = false;
    private boolean smoothScroll = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // While paging is off, super is skipped and false is returned, so the pager never starts a
        // drag and touches go to other views.
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position, this.smoothScroll);
    }
}
