/*
 * Applies a ThemeColors object to the fragment_help_bluetooth_5 layout, which has two text views,
 * a root, a content frame and a shadow image. The constructor maps the views and calls
 * invalidateAll, and setHelpItem marks its own dirty bit. The framework later runs
 * executeBindings, which clears the bits and repaints all bound views from the current object.
 * Access to the dirty bits is serialized on the binding's lock.
 */
package com.brimedor.smartbulb2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.brimedor.smartbulb2.R;

public class FragmentHelpBluetooth5Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btn_back is at slot 5 and found by id; executeBindings never touches it.
        sViewsWithIds.put(R.id.btn_back, 5);
    }
    // views
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView backgroundImage;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView firstText;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.TextView footerText;
    // variables
    private com.brimedor.smartbulb2.ui.help.ThemeColors helpItem;

    /**
     * Two outside bits, 0x1 for a new helpItem and 0x2 for invalidateAll, are tested together by
     * the 0x3 mask.
     */
    private long dirtyFlags = -1;
    public FragmentHelpBluetooth5Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: root 0, contentFrame 1, footerText 2, firstText 3, backgroundImage 4, back
        // button 5; the tagged views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageButton) bindings[5];
        this.backgroundImage = (android.widget.ImageView) bindings[4];
        this.backgroundImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[3];
        this.firstText.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.footerText = (android.widget.TextView) bindings[2];
        this.footerText.setTag(null);
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

    public void invalidateAll() {
        // Holding the lock keeps this write from racing the copy-and-clear in executeBindings.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 4 : // helpItem
            // Values that are not ThemeColors throw ClassCastException; ids other than 4 return
            // false.
            setHelpItem((com.brimedor.smartbulb2.ui.help.ThemeColors) variable);
            return true;
        }
        return false;
    }

    public void setHelpItem(com.brimedor.smartbulb2.ui.help.ThemeColors helpItem) {
        // Storing before setting bit 0x1 means the pass triggered by the bit reads this object or
        // a newer one.
        this.helpItem = helpItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a concurrent setter's bit is never
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brimedor.smartbulb2.ui.help.ThemeColors helpItem = this.helpItem;
        int helpItemBackgroundColor = 0;
        int helpItemTextColor = 0;
        int helpItemItemBackgroundColor = 0;
        boolean helpItemIsDay = false;
        android.graphics.drawable.Drawable backgroundImageAndroidDrawableDrawableShadowWhiteBackgroundImageAndroidDrawableDrawableShadowDark = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null helpItem the pass still runs and applies colour 0 and shadow_dark.
                if (helpItem != null) {
                    // read helpItem.backgroundColor
                    helpItemBackgroundColor = helpItem.backgroundColor;
                    // read helpItem.textColor
                    helpItemTextColor = helpItem.textColor;
                    // read helpItem.itemBackgroundColor
                    helpItemItemBackgroundColor = helpItem.itemBackgroundColor;
                    // read helpItem.isDay
                    helpItemIsDay = helpItem.isDay;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(helpItemIsDay) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read helpItem.isDay ? @drawable/shadow_white : @drawable/shadow_dark
                backgroundImageAndroidDrawableDrawableShadowWhiteBackgroundImageAndroidDrawableDrawableShadowDark = helpItemIsDay ? getDrawableFromResource(backgroundImage, R.drawable.shadow_white) : getDrawableFromResource(backgroundImage, R.drawable.shadow_dark);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // isDay chooses shadow_white when true and shadow_dark otherwise.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundImage, backgroundImageAndroidDrawableDrawableShadowWhiteBackgroundImageAndroidDrawableDrawableShadowDark);
            // Example: backgroundColor 0xFF000000 and textColor 0xFFFFFFFF give a black root with
            // white firstText and footerText.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(helpItemBackgroundColor));
            this.firstText.setTextColor(helpItemTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentFrame, android.databinding.adapters.Converters.convertColorToDrawable(helpItemItemBackgroundColor));
            this.footerText.setTextColor(helpItemTextColor);
        }
    }

    public static FragmentHelpBluetooth5Binding inflate(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, unless the tag equals the
        // fragment_help_bluetooth_5 layout tag.
        if (!"layout/fragment_help_bluetooth_5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHelpBluetooth5Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
