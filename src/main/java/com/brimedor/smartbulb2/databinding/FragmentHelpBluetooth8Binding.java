/*
 * Paints a help screen with the colours of a ThemeColors object: root background, container
 * background, shadow image and the colour of two text views. The back button is fetched by id
 * only. setTheme, or setVariable with id 4, records the theme, raises a dirty bit and asks for a
 * rebind, which later runs executeBindings to apply the values. The dirtyFlags word links the two
 * sides and is accessed only while holding the binding's lock.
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

public class FragmentHelpBluetooth8Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the back button's resource id to bindings slot 5 for lookup by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton btnBack;
    public final FrameLayout container;
    /**
     * Value 1 means the theme changed and value 2 means everything must refresh; either one
     * satisfies the mask-3 check. It begins at -1 and is reset to 2 by the constructor's
     * invalidateAll.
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

    public FragmentHelpBluetooth8Binding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 registers no observable fields, so onFieldChange never receives anything.
        super(bindingComponent, root, 0);
        // The six slots hold root, container, text, title, shadow and back button, in index order
        // 0 to 5.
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
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Makes the first rebind run even without a theme, which gives colour 0 everywhere and the
        // dark shadow.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bit 1, which does no harm because mask 3 treats bit
            // 2 as a full update.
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
        // Only id 4 is handled, via setTheme; a value that is not a ThemeColors fails the cast
        // with ClassCastException. Other ids return false.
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
        // Tells property listeners that id 4 changed; requestRebind then schedules the view update
        // instead of running it at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step so that a concurrent setTheme
            // re-marks the binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isDay = false;
        int icon_command = 0;
        int background = 0;
        int text_description = 0;
        Drawable shadowDrawable = null;
        ThemeColors theme = this.theme;
        // With flags 1 (theme set), 1 & 3 = 1 and the colours are recomputed; once cleared to 0
        // the whole update is skipped.
        if ((dirtyFlags & 3) != 0) {
            // For a null theme isDay remains false and the three colours remain 0.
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
            // The white shadow is chosen for a day theme and the dark one otherwise.
            if (isDay) {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_white);
            } else {
                shadowDrawable = getDrawableFromResource(this.shadow, R.drawable.shadow_dark);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The root is filled with backgroundColor and the container with containerColor as
            // colour drawables; title and text both use textColor.
            ViewBindingAdapter.setBackground(this.shadow, shadowDrawable);
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(icon_command));
            this.title.setTextColor(text_description);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(background));
            this.text.setTextColor(text_description);
        }
    }

    public static FragmentHelpBluetooth8Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other value, null included, throws a
        // RuntimeException.
        if ("layout/fragment_help_bluetooth_8_0".equals(view.getTag())) {
            return new FragmentHelpBluetooth8Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is never a field change to handle.
        return false;
    }
}
