/*
 * Applies one ThemeColors value to an inflated layout with a root, a content frame, a shadow
 * image, a plain text view, three TextViewEx views and a footer. Two more text views and a back
 * button are held only for callers; executeBindings never recolors them. State changes come
 * through setItem or invalidateAll, each setting a bit in mDirtyFlags under the lock and
 * requesting a rebind. executeBindings consumes the bits and writes colors and the day or night
 * shadow, and inflate validates the root tag before construction.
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

public class FragmentHelpRemote1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag: btn_back at slot 8, txt_alexa_url at 9 and
     * txt_how_connect_remote at 10.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final FrameLayout frameContent;
    public final ImageView imgShadow;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; -1 sets all bits, so work is pending
     * from the start.
     */
    private long mDirtyFlags = -1;
    /**
     * Holds the theme from setItem; while null, executeBindings uses color 0 and night mode.
     */
    private ThemeColors mItem;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextViewEx mboundView4;
    private final TextViewEx mboundView5;
    private final TextViewEx mboundView6;
    public final TextView txtAlexaUrl;
    public final TextView txtFooter;
    public final TextView txtHowConnectRemote;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 8);
        sViewsWithIds.put(R.id.txt_alexa_url, 9);
        sViewsWithIds.put(R.id.txt_how_connect_remote, 10);
    }

    public FragmentHelpRemote1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 11 slots: 0 to 7 come from binding tags and 8 to 10 from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[8];
        this.imgShadow = (ImageView) bindings[7];
        this.imgShadow.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextViewEx) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextViewEx) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextViewEx) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.frameContent = (FrameLayout) bindings[1];
        this.frameContent.setTag((Object) null);
        // Held for callers only; executeBindings never recolors this view, so it keeps the text
        // color from the layout.
        this.txtAlexaUrl = (TextView) bindings[9];
        // Also id-only and not recolored by executeBindings, so its layout colors stay in effect.
        this.txtHowConnectRemote = (TextView) bindings[10];
        this.txtFooter = (TextView) bindings[2];
        this.txtFooter.setTag((Object) null);
        // Attaches this binding to the root so the view can lead back to it.
        setRootTag(root);
        // Runs the first bind request; with mItem still null the zero defaults apply.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the bits to exactly 2. Because the bind test is mask 3, this covers a pending
            // item change too.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the -1 starting value, before any pass has run.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only id 4, routing it to setItem; a value of another type fails that cast, and
        // other ids return false.
        if (4 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(ThemeColors item) {
        // mItem is assigned before the lock is taken; the lock guards only the dirty bit.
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
            // Reading and zeroing under one lock means bits set by a later setItem are kept for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int itemTextColor = 0;
        boolean itemIsDay = false;
        ThemeColors item = this.mItem;
        Drawable imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = null;
        int itemRootColor = 0;
        // Either bit 1 or bit 2 triggers a full read. Example: bits 2 after construction give 2 &
        // 3 = 2, so the item is read, or the zero defaults are used if it is null.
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
            // Day chooses shadow_white and night chooses shadow_dark; the drawable is loaded via
            // imgShadow.
            if (itemIsDay) {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_white);
            } else {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.imgShadow, imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark);
            // Root and content frame take two separate theme colors, rootColor and
            // backgroundColor.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemRootColor));
            this.mboundView3.setTextColor(itemTextColor);
            // The TextViewEx views receive the same text color as the plain TextViews.
            this.mboundView4.setTextColor(itemTextColor);
            this.mboundView5.setTextColor(itemTextColor);
            this.mboundView6.setTextColor(itemTextColor);
            ViewBindingAdapter.setBackground(this.frameContent, Converters.convertColorToDrawable(itemBackgroundColor));
            this.txtFooter.setTextColor(itemTextColor);
        }
    }

    public static FragmentHelpRemote1Binding inflate(View root, DataBindingComponent bindingComponent) {
        // Construction proceeds only for the matching tag; otherwise, or for a null tag,
        // RuntimeException is thrown naming the tag actually found.
        if ("layout/fragment_help_remote_1_0".equals(root.getTag())) {
            return new FragmentHelpRemote1Binding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (0 in the super call), so this never requests a
        // rebind.
        return false;
    }
}
