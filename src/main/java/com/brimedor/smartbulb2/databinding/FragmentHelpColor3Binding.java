/*
 * Applies one ThemeColors value to an inflated layout: the root background, the content frame
 * background, the shadow image and the text colors. The constructor pulls the views out of the
 * view tree. After that, setItem and invalidateAll set bits in mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes and clears those bits, and when bit 1 or bit 2
 * is set it copies the theme onto the views. inflate checks the root's tag before building an
 * instance.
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

public class FragmentHelpColor3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are located by id alone; here
     * that is only btn_back, at slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnBack;
    public final FrameLayout frameContent;
    public final ImageView imgShadow;
    /**
     * Pending-work bits: 1 means mItem changed and 2 means a full rebind was asked for. The
     * starting value -1 has every bit set, so the binding already counts as pending before the
     * constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Theme last passed to setItem. It is null until then, and executeBindings treats null as
     * all-zero colors in night mode.
     */
    private ThemeColors mItem;
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final TextView txtFooter;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_back, 7);
    }

    public FragmentHelpColor3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 8 slots (0 to 7) from views that carry binding tags and from the ids in
        // sViewsWithIds; each cast below depends on the layout placing that view type at the slot
        // it reads.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // btn_back is found through sViewsWithIds rather than a binding tag, so unlike the bound
        // views it has no tag to clear.
        this.btnBack = (ImageButton) bindings[7];
        this.imgShadow = (ImageView) bindings[6];
        // Drops the binding tag now that a field holds the view.
        this.imgShadow.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.frameContent = (FrameLayout) bindings[1];
        this.frameContent.setTag((Object) null);
        this.txtFooter = (TextView) bindings[2];
        this.txtFooter.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first pass; with no item set yet, that pass applies the zero defaults.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 2 rather than merging; executeBindings acts on bit 1
            // or bit 2 alike, so an unapplied setItem change is still picked up.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4 is accepted, and it goes to setItem, whose cast throws
        // ClassCastException for a value that is not a ThemeColors; any other id returns false.
        if (4 == variableId) {
            setItem((ThemeColors) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(ThemeColors item) {
        // The field is written outside the lock; only the dirty bit is guarded.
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
            // Takes and clears the bits in one locked step, so a setItem arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        int itemTextColor = 0;
        boolean itemIsDay = false;
        ThemeColors item = this.mItem;
        Drawable imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = null;
        int itemRootColor = 0;
        // Mask 3 covers bit 1 and bit 2. Example: just after construction the bits are 2, and 2 &
        // 3 = 2, so the theme is read; with no bits pending, no view is touched.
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
            // Day themes get shadow_white and night themes get shadow_dark, both resolved through
            // imgShadow.
            if (itemIsDay) {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_white);
            } else {
                imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark = getDrawableFromResource(this.imgShadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.imgShadow, imgShadowAndroidDrawableShadowWhiteImgShadowAndroidDrawableShadowDark);
            // convertColorToDrawable wraps the int color in a ColorDrawable so it can serve as a
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(itemRootColor));
            this.mboundView3.setTextColor(itemTextColor);
            this.mboundView4.setTextColor(itemTextColor);
            this.mboundView5.setTextColor(itemTextColor);
            ViewBindingAdapter.setBackground(this.frameContent, Converters.convertColorToDrawable(itemBackgroundColor));
            this.txtFooter.setTextColor(itemTextColor);
        }
    }

    public static FragmentHelpColor3Binding inflate(View root, DataBindingComponent bindingComponent) {
        // Builds the binding only when the root's tag matches this layout's tag; any other tag,
        // including null, throws RuntimeException that names the tag found.
        if ("layout/fragment_help_color_3_0".equals(root.getTag())) {
            return new FragmentHelpColor3Binding(bindingComponent, root);
        }
        throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so a field change
        // never triggers a rebind here.
        return false;
    }
}
