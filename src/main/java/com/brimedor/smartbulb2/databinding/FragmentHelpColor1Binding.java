/*
 * Colours a help screen from a ThemeColors object: a root RelativeLayout, a content FrameLayout, a
 * shadow ImageView, a body TextView and eight label TextViews. A back button is only looked up by
 * id. Passing a theme through setTheme or setVariable id 4 stores it, sets a dirty bit and
 * requests a rebind. executeBindings later applies the background and container colours, picks a
 * shadow from the day flag and gives all ten text views the same text colour. dirtyFlags is the
 * only state shared between these methods and is always accessed under the binding's lock.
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

public class FragmentHelpColor1Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the back button's resource id to slot 12 of the bindings array so mapBindings can find
     * it by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final FrameLayout container;
    /**
     * Value 1 marks a theme change and value 2 a full invalidation, and executeBindings runs its
     * update when either is set (mask 3). The initial -1 keeps the binding dirty until the
     * constructor's invalidateAll sets 2.
     */
    private long dirtyFlags = -1;
    private final TextView label1;
    private final TextView label2;
    private final TextView label3;
    private final TextView label4;
    private final TextView label5;
    private final TextView label6;
    private final TextView label7;
    private final TextView label8;
    private ThemeColors theme;
    public final ImageView shadow;
    public final TextView text;
    private final RelativeLayout root;


    static {
        sViewsWithIds.put(R.id.btn_back, 12);
    }

    public FragmentHelpColor1Binding(DataBindingComponent bindingComponent, View root) {
        // The final 0 declares no observable fields, which is why onFieldChange ignores
        // everything.
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1 the container, 2 the text, 3 to 9 are label2 to label8,
        // 10 is label1, 11 the shadow and 12 the back button.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnBack = (ImageButton) bindings[12];
        this.shadow = (ImageView) bindings[11];
        this.shadow.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // label1 comes from slot 10, not slot 3, so the label numbering does not follow slot
        // order.
        this.label1 = (TextView) bindings[10];
        this.label1.setTag(null);
        this.label2 = (TextView) bindings[3];
        this.label2.setTag(null);
        this.label3 = (TextView) bindings[4];
        this.label3.setTag(null);
        this.label4 = (TextView) bindings[5];
        this.label4.setTag(null);
        this.label5 = (TextView) bindings[6];
        this.label5.setTag(null);
        this.label6 = (TextView) bindings[7];
        this.label6.setTag(null);
        this.label7 = (TextView) bindings[8];
        this.label7.setTag(null);
        this.label8 = (TextView) bindings[9];
        this.label8.setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it later.
        setRootTag(root);
        // Ensures the first pass runs even if setTheme is never called; then every colour is 0 and
        // the dark shadow is shown.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone still passes the mask-3 test and causes a full
            // update.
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
        // Only id 4 is accepted and routed to setTheme, whose cast throws ClassCastException for a
        // non-ThemeColors value. Any other id returns false to say the variable was not set.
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
        // Notifies property listeners for id 4; requestRebind defers the view update instead of
        // running executeBindings now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a setTheme arriving while the views are updated
            // sets the bit again and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isDay = false;
        int icon_command = 0;
        int background = 0;
        int text_description = 0;
        Drawable shadowDrawable = null;
        ThemeColors theme = this.theme;
        // After setTheme the flags are 1 and 1 & 3 = 1, so the colours are read again; after a
        // completed pass they are 0 and nothing changes.
        if ((dirtyFlags & 3) != 0) {
            // With a null theme, isDay stays false and all three colours stay 0.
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
            // A day theme uses the white shadow resource, otherwise the dark one.
            if (isDay) {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_white);
            } else {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The root gets backgroundColor and the container gets containerColor, each as a
            // colour drawable; the eight labels and the text all use textColor.
            ViewBindingAdapter.setBackground(this.shadow, shadowDrawable);
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(icon_command));
            this.label1.setTextColor(text_description);
            this.label2.setTextColor(text_description);
            this.label3.setTextColor(text_description);
            this.label4.setTextColor(text_description);
            this.label5.setTextColor(text_description);
            this.label6.setTextColor(text_description);
            this.label7.setTextColor(text_description);
            this.label8.setTextColor(text_description);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(background));
            this.text.setTextColor(text_description);
        }
    }

    public static FragmentHelpColor1Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must match this exact layout string; any other tag, including null, leads
        // to the RuntimeException below.
        if ("layout/fragment_help_color_1_0".equals(view.getTag())) {
            return new FragmentHelpColor1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never needs handling.
        return false;
    }
}
