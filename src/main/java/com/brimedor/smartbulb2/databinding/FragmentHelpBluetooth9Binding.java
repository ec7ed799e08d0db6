/*
 * Applies a ThemeColors value to a help screen's root RelativeLayout, its content FrameLayout, a
 * shadow ImageView and a title and body TextView. The back button is only resolved by id. Setting
 * the theme, through setTheme or setVariable id 4, flags the binding dirty and requests a rebind.
 * executeBindings then reads the theme's colours and day flag and applies them. Setters and
 * executeBindings share only dirtyFlags, guarded by synchronizing on this binding.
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

public class FragmentHelpBluetooth9Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings that the view with id btn_back belongs in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final FrameLayout container;
    /**
     * Value 1 stands for a theme change and value 2 for a full invalidation, both caught by mask 3
     * in executeBindings. Starting at -1 keeps everything dirty until invalidateAll sets 2.
     */
    private long dirtyFlags = -1;
    private ThemeColors theme;
    private final TextView title;
    public final ImageView shadow;
    public final TextView text;
    private final RelativeLayout root;


    static {
        sViewsWithIds.put(R.id.btn_back, 5);
    }

    public FragmentHelpBluetooth9Binding(DataBindingComponent bindingComponent, View root) {
        // Declares zero observable fields, so onFieldChange has no work.
        super(bindingComponent, root, 0);
        // Indices 0 to 5 are root, container, text, title, shadow and back button.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[5];
        this.shadow = (ImageView) bindings[4];
        this.shadow.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        // Stores the binding on the root view so it can be recovered from the view later.
        setRootTag(root);
        // Forces one update even if no theme arrives, which produces zero colours and the dark
        // shadow.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment; it still passes the mask-3 test, so a full refresh follows.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is passed to setTheme, where a wrong type fails the cast with ClassCastException;
        // any other id returns false, signalling the variable was ignored.
        switch (variableId) {
            case 4:
                setTheme((ThemeColors) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTheme(ThemeColors theme) {
        this.theme = theme;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies listeners of property 4 before requestRebind schedules the actual view update.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a theme set during the
            // update re-dirties the binding rather than getting dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isDay = false;
        int icon_command = 0;
        int background = 0;
        int text_description = 0;
        Drawable shadowDrawable = null;
        ThemeColors theme = this.theme;
        // Flags of 2 after invalidateAll give 2 & 3 = 2, so the update runs; flags of 0 skip it.
        if ((dirtyFlags & 3) != 0) {
            // A null theme keeps isDay false and all colours at 0.
            if (theme != null) {
                isDay = theme.isDay;
                icon_command = theme.backgroundColor;
                background = theme.containerColor;
                text_description = theme.textColor;
            } else {
                icon_command = 0;
                background = 0;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isDay) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Day themes get the white shadow and others the dark shadow.
            if (isDay) {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_white);
            } else {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // backgroundColor goes to the root and containerColor to the container, each as a
            // colour drawable; title and text share textColor.
            ViewBindingAdapter.setBackground(this.shadow, shadowDrawable);
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(icon_command));
            this.title.setTextColor(text_description);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(background));
            this.text.setTextColor(text_description);
        }
    }

    public static FragmentHelpBluetooth9Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted; anything else, including
        // null, throws a RuntimeException.
        if ("layout/fragment_help_bluetooth_9_0".equals(view.getTag())) {
            return new FragmentHelpBluetooth9Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever needs handling.
        return false;
    }
}
