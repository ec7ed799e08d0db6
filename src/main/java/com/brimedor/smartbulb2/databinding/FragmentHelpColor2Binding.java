/*
 * Themes a help screen from a ThemeColors object: the root RelativeLayout and content FrameLayout
 * get background colours, a shadow ImageView gets a day or night drawable, and a body TextView
 * plus two label TextViews get the text colour. The back button is found by id only. setTheme, or
 * setVariable with id 4, stores the theme, raises a dirty bit and schedules a rebind that runs
 * executeBindings. The two sides communicate only through dirtyFlags, which is read and written
 * while synchronized on the binding.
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

public class FragmentHelpColor2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings put the view with id btn_back into slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final FrameLayout container;
    /**
     * Value 1 means a new theme and value 2 a full invalidation, and mask 3 catches either.
     * Starting at -1 marks everything dirty until invalidateAll sets 2.
     */
    private long dirtyFlags = -1;
    private final TextView label1;
    private final TextView label2;
    private ThemeColors theme;
    public final ImageView shadow;
    public final TextView text;
    private final RelativeLayout root;


    static {
        sViewsWithIds.put(R.id.btn_back, 6);
    }

    public FragmentHelpColor2Binding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are declared, leaving onFieldChange nothing to handle.
        super(bindingComponent, root, 0);
        // Seven slots: 0 root, 1 container, 2 text, 3 label1, 4 label2, 5 shadow and 6 the back
        // button.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[6];
        this.shadow = (ImageView) bindings[5];
        this.shadow.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.label1 = (TextView) bindings[3];
        this.label1.setTag(null);
        this.label2 = (TextView) bindings[4];
        this.label2.setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Forces one update even when no theme is set, giving all-zero colours and the dark
        // shadow.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing; bit 2 by itself passes the mask-3 check and triggers a
            // full refresh.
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
        // Id 4 goes to setTheme, where a value of the wrong type fails the cast with
        // ClassCastException; other ids return false, signalling the variable was ignored.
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
        // Notifies listeners of property 4; the actual view update is deferred through
        // requestRebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a theme set during an update
            // re-marks the binding for another pass.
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
            // The white shadow is used for a day theme and the dark shadow otherwise.
            if (isDay) {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_white);
            } else {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // backgroundColor fills the root and containerColor the container as colour drawables;
            // both labels and the text share textColor.
            ViewBindingAdapter.setBackground(this.shadow, shadowDrawable);
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(icon_command));
            this.label1.setTextColor(text_description);
            this.label2.setTextColor(text_description);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(background));
            this.text.setTextColor(text_description);
        }
    }

    public static FragmentHelpColor2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Binding succeeds only when the root's tag equals this layout string exactly; any other
        // tag, null included, throws a RuntimeException.
        if ("layout/fragment_help_color_2_0".equals(view.getTag())) {
            return new FragmentHelpColor2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to react to.
        return false;
    }
}
