/*
 * Colours a help screen from a ThemeColors value: the root, the container FrameLayout, a shadow
 * image and two text views, while the back button is just found by id. A theme given through
 * setTheme or setVariable id 4 sets a dirty bit and schedules a rebind. executeBindings reads the
 * theme's colours and isDay flag and pushes them onto the views. Both sides coordinate only
 * through dirtyFlags, which they guard by synchronizing on the binding itself.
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

public class FragmentHelpBluetooth7Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the view with id btn_back into slot 5, because that view is located
     * by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final FrameLayout container;
    /**
     * Value 1 records a new theme and value 2 a full invalidation; mask 3 in executeBindings
     * covers both. The initial -1 keeps the binding dirty until invalidateAll sets it to 2.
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

    public FragmentHelpBluetooth7Binding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are declared, which leaves onFieldChange with nothing to do.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the container, 2 the text, 3 the title, 4 the shadow and 5 the
        // back button.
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
        // Attaches this binding to the root view so it can be fetched from that view afterwards.
        setRootTag(root);
        // Ensures colours are applied once even with no theme set, which yields all-zero colours
        // and the dark shadow.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing; bit 2 alone passes the mask-3 test just as a theme
            // change does.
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
        // Id 4 goes to setTheme, whose cast throws ClassCastException for a non-ThemeColors value;
        // unknown ids return false so callers know nothing was set.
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
        // Notifies listeners of property 4; the rebind itself runs later through requestRebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a theme set mid-update
            // re-marks the binding and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isDay = false;
        int icon_command = 0;
        int background = 0;
        int text_description = 0;
        Drawable shadowDrawable = null;
        ThemeColors theme = this.theme;
        // After invalidateAll the flags are 2, and 2 & 3 = 2, so the full update runs; with flags
        // 0 it is skipped entirely.
        if ((dirtyFlags & 3) != 0) {
            // A null theme leaves isDay false and every colour at 0.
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
            // Day themes use the white shadow and all others the dark shadow.
            if (isDay) {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_white);
            } else {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // backgroundColor fills the root and containerColor the container, both as colour
            // drawables; the title and body share textColor.
            ViewBindingAdapter.setBackground(this.shadow, shadowDrawable);
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(icon_command));
            this.title.setTextColor(text_description);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(background));
            this.text.setTextColor(text_description);
        }
    }

    public static FragmentHelpBluetooth7Binding bind(View view, DataBindingComponent bindingComponent) {
        // Binding succeeds only when the root's tag is exactly this layout string; otherwise,
        // including a null tag, a RuntimeException is thrown.
        if ("layout/fragment_help_bluetooth_7_0".equals(view.getTag())) {
            return new FragmentHelpBluetooth7Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, there is never a change to handle.
        return false;
    }
}
