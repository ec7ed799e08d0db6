/*
 * Applies one ThemeColors value to an inflated layout that has six bound body text views plus a
 * footer, a content frame, a root and a shadow image. The constructor collects the views. setItem
 * or invalidateAll marks mDirtyFlags under the lock and requests a rebind, and executeBindings
 * then consumes those bits and copies the theme's colors and its day or night shadow onto the
 * views. inflate accepts a root only if it carries the expected tag.
 */
package com.brimedor.smartbulb2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.ThemeColors;

public class FragmentHelpColor4Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for views reached by id rather than by binding tag; only btn_back, at slot
     * 10.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final FrameLayout frameContent;
    public final ImageView imgShadow;
    /**
     * Bit 1 is set by setItem and bit 2 by invalidateAll. The initial -1 makes hasPendingBindings
     * true from construction onward.
     */
    private long mDirtyFlags = -1;
    /**
     * Null until setItem runs; a null theme binds as zero colors with isDay false.
     */
    private ThemeColors mItem;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    public final TextView txtFooter;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 10);
    }

    public FragmentHelpColor4Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 11 slots, 0 to 10: bound views sit at 0 to 9 and btn_back at 10. Every
        // index read below must stay under 11.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Not tag-bound, so no setTag(null) call follows, unlike the other views.
        this.btnBack = (ImageButton) bindings[10];
        this.imgShadow = (ImageView) bindings[9];
        // Clears the binding tag once the view is stored.
        this.imgShadow.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.frameContent = (FrameLayout) bindings[1];
        this.frameContent.setTag((Object) null);
        this.txtFooter = (TextView) bindings[2];
        this.txtFooter.setTag((Object) null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Schedules the first pass, which applies zero defaults if setItem has not been called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 2 instead of OR-ing. A pending bit 1 is lost, but bit 2
            // alone still passes the mask 3 test, so the item is rebound.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means executeBindings has consumed every request since the last change.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the only one handled; it is cast to ThemeColors in setItem, and every
        // other id returns false to signal no such variable.
        if (4 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(ThemeColors item) {
        // Stored outside the lock; then bit 1 is set, property 4 is announced to listeners and a
        // rebind is scheduled.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int itemBackgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset in one lock so a concurrent setItem is not wiped; its bits
            // survive and cause the next pass.
            this.mDirtyFlags = 0;
        }
        int itemTextColor = 0;
        boolean itemIsDay = false;
        ThemeColors item = this.mItem;
        Drawable imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = null;
        int itemRootColor = 0;
        // Example: after setItem alone the bits are 1, 1 & 3 = 1, so the theme fields are read;
        // bits of 0 leave every view as it is.
        if ((dirtyFlags & 3) == 0) {
            itemBackgroundColor = 0;
        } else if (item != null) {
            itemIsDay = item.isDay;
            itemRootColor = item.rootColor;
            itemBackgroundColor = item.backgroundColor;
            itemTextColor = item.textColor;
        } else {
            itemBackgroundColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            if (itemIsDay) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // isDay chooses shadow_white; otherwise shadow_dark is used, and a null item also
            // lands there.
            if (itemIsDay) {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_white);
            } else {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.imgShadow, imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark);
            // Each int color becomes a ColorDrawable through Converters before it is set as a
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemRootColor));
            // All six body text views and the footer share one text color.
            this.mboundView3.setTextColor(itemTextColor);
            this.mboundView4.setTextColor(itemTextColor);
            this.mboundView5.setTextColor(itemTextColor);
            this.mboundView6.setTextColor(itemTextColor);
            this.mboundView7.setTextColor(itemTextColor);
            this.mboundView8.setTextColor(itemTextColor);
            ViewBindingAdapter.setBackground(this.frameContent, Converters.convertColorToDrawable(itemBackgroundColor));
            this.txtFooter.setTextColor(itemTextColor);
        }
    }

    public static FragmentHelpColor4Binding inflate(View root, DataBindingComponent bindingComponent) {
        // The tag check guards the view casts in the constructor; a mismatched or null tag throws
        // RuntimeException that includes the tag.
        if ("layout/fragment_help_color_4_0".equals(root.getTag())) {
            return new FragmentHelpColor4Binding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered, no field can report a change, so the answer is always
        // false.
        return false;
    }
}
