/*
 * Applies one ThemeColors value to an inflated layout with a root, a content frame, a shadow
 * image, five TextViews, one TextViewEx and a footer. The constructor gathers the views, and
 * setItem or invalidateAll mark mDirtyFlags under the lock and request a rebind. executeBindings
 * then consumes the bits, and if bit 1 or bit 2 was set it writes the theme's root, background and
 * text colors and picks the day or night shadow. inflate accepts only a root with the expected
 * tag.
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
import com.brimedor.smartbulb2.ui.views.TextViewEx;

public class FragmentHelpRemote3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only btn_back is found by id, at slot 10.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final FrameLayout frameContent;
    public final ImageView imgShadow;
    /**
     * Dirty bits: 1 from setItem and 2 from invalidateAll. -1 initially, so hasPendingBindings is
     * true immediately.
     */
    private long mDirtyFlags = -1;
    /**
     * Remains null until setItem; a null value binds as zero colors in night mode.
     */
    private ThemeColors mItem;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextViewEx mboundView8;
    public final TextView txtFooter;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 10);
    }

    public FragmentHelpRemote3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sizes the array to 11, slots 0 to 10. The shadow sits at 9 and btn_back at 10, and the
        // casts depend on those positions.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Located by id, not by binding tag, so it has no tag to reset.
        this.btnBack = (ImageButton) bindings[10];
        this.imgShadow = (ImageView) bindings[9];
        // Removes the binding tag once the view is captured.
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
        this.mboundView8 = (TextViewEx) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.frameContent = (FrameLayout) bindings[1];
        this.frameContent.setTag((Object) null);
        this.txtFooter = (TextView) bindings[2];
        this.txtFooter.setTag((Object) null);
        // Ties the binding to its root view for later lookup.
        setRootTag(root);
        // Triggers the first pass, which applies defaults while mItem is null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment of 2; since the mask is 3, an earlier unapplied setItem is still
            // covered.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit remains, including the initial -1.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Recognises only id 4, forwarding it to setItem with a ThemeColors cast; every other id
        // yields false.
        if (4 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(ThemeColors item) {
        // Written before the lock, then bit 1 is set, property 4 is notified and a rebind
        // requested.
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
            // Clearing inside the same lock as the read keeps a concurrent setItem's bit for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        int itemTextColor = 0;
        boolean itemIsDay = false;
        ThemeColors item = this.mItem;
        Drawable imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = null;
        int itemRootColor = 0;
        // Example: a pass with bits 0 skips everything; bits 2 give 2 & 3 = 2, so the item is
        // read.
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
            // Day uses shadow_white, night uses shadow_dark, both loaded through imgShadow.
            if (itemIsDay) {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_white);
            } else {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.imgShadow, imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark);
            // Colors are wrapped as ColorDrawable backgrounds for the root here and for the
            // content frame below.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemRootColor));
            this.mboundView3.setTextColor(itemTextColor);
            this.mboundView4.setTextColor(itemTextColor);
            this.mboundView5.setTextColor(itemTextColor);
            this.mboundView6.setTextColor(itemTextColor);
            this.mboundView7.setTextColor(itemTextColor);
            // The TextViewEx gets the same text color as the five TextViews and the footer.
            this.mboundView8.setTextColor(itemTextColor);
            ViewBindingAdapter.setBackground(this.frameContent, Converters.convertColorToDrawable(itemBackgroundColor));
            this.txtFooter.setTextColor(itemTextColor);
        }
    }

    public static FragmentHelpRemote3Binding inflate(View root, DataBindingComponent bindingComponent) {
        // Any tag mismatch, null included, throws RuntimeException showing the tag that was found.
        if ("layout/fragment_help_remote_3_0".equals(root.getTag())) {
            return new FragmentHelpRemote3Binding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 passed to super), so this always reports no change.
        return false;
    }
}
