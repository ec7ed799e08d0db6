/*
 * Keeps the views of the layout tagged fragment_help_wifi_2 colored from a ThemeColors model.
 * mapBindings collects the views in the constructor, and setModel records the model, sets a dirty
 * bit and requests a rebind. The deferred executeBindings takes and clears those bits under the
 * lock, then applies the model's text color, background colors and a day or night shadow drawable.
 * bind checks the root tag before building the binding.
 */
package com.brimedor.smartbulb2.databinding;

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
import com.brimedor.smartbulb2.ui.views.TextViewWithImages;

public class HelpWifi2Binding extends android.databinding.ViewDataBinding {
	/**
	 * Null, so no included layouts are passed to mapBindings.
	 */
	private static final IncludedLayouts NULL_INCLUDES;

	/**
	 * Id-only views: btn_back is placed in slot 8 of the bindings array.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS;


	// 0x1: model changed, 0x2: full rebind requested
	private long dirtyFlags;
	/**
	 * Found by id alone, so its tag is left as it is and no binding ever writes to it.
	 */
	public final ImageButton backButton;
	public final FrameLayout container;
	public final TextView footerText;
	public final ImageView shadowView;
	private final RelativeLayout rootLayout;
	private final TextView titleText;
	/**
	 * Gets only a text color here, like the plain text views.
	 */
	private final TextViewWithImages imageText;
	private final TextView step2Text;
	private final TextView step3Text;

	/**
	 * May be null; executeBindings then uses false and zero colors.
	 */
	private ThemeColors model;

	static {
		NULL_INCLUDES = null;
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.btn_back, 8);
	}
	public HelpWifi2Binding(android.databinding.DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// All bits set until invalidateAll, called at the end of the constructor, resets them to
		// 0x2.
		this.dirtyFlags = -1;
		// Nine slots: 0 to 7 are tagged views and 8 comes from the id map.
		final Object[] bindings = mapBindings(bindingComponent, view, 9, NULL_INCLUDES, VIEWS_WITH_IDS);
		this.backButton = ((ImageButton)bindings[8]);
		this.container = ((FrameLayout)bindings[1]);
		// Removes the binding tag that was used to locate this view.
		this.container.setTag(null);
		this.footerText = ((TextView)bindings[2]);
		this.footerText.setTag(null);
		this.shadowView = ((ImageView)bindings[7]);
		this.shadowView.setTag(null);
		this.rootLayout = ((RelativeLayout)bindings[0]);
		this.rootLayout.setTag(null);
		this.titleText = ((TextView)bindings[3]);
		this.titleText.setTag(null);
		this.imageText = ((TextViewWithImages)bindings[4]);
		this.imageText.setTag(null);
		this.step2Text = ((TextView)bindings[5]);
		this.step2Text.setTag(null);
		this.step3Text = ((TextView)bindings[6]);
		this.step3Text.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	/**
	 * Overwrites the pending bits with 0x2, so the next pass refreshes every view whether or not a
	 * model is set.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		// Stays true until executeBindings clears the flags.
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		switch (variableId) {
			case 4 :
				setModel(((ThemeColors) variable));
				return true;
		}
		return false;
	}
	/**
	 * Stores the model, raises bit 0x1, notifies property 4, then schedules a rebind; the views
	 * themselves are updated only in executeBindings.
	 */
	public void setModel(final ThemeColors model) {
		this.model = model;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking the bits and zeroing them in one locked step keeps a concurrent setModel from
		// being dropped.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final ThemeColors model = this.model;
		boolean android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay = false;
		Drawable android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = null;
		int model_backgroundColor = 0;
		int model_itemBackgroundColor = 0;
		int model_textColor = 0;

		// Runs when the model changed (0x1) or a full rebind was asked for (0x2); otherwise the
		// method does nothing.
		if ((dirtyFlags & 0x3L) != 0) {
			if (model != null) {
				android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay = model.isDay;
				model_backgroundColor = model.backgroundColor;
				model_itemBackgroundColor = model.itemBackgroundColor;
				model_textColor = model.textColor;
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}


				// A null model leaves isDay false, so the shadow becomes shadow_dark; isDay true
				// gives shadow_white.
				if (android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay) {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_white);
				} else {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_dark);
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.shadowView, android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId);
			// Color 0 from a null model gives transparent backgrounds and text.
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(model_backgroundColor));
			this.titleText.setTextColor(model_textColor);
			this.imageText.setTextColor(model_textColor);
			this.step2Text.setTextColor(model_textColor);
			this.step3Text.setTextColor(model_textColor);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(model_itemBackgroundColor));
			this.footerText.setTextColor(model_textColor);
		}
	}
	public static HelpWifi2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws a RuntimeException unless the root's tag matches this layout.
		if (!"layout/fragment_help_wifi_2_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HelpWifi2Binding(bindingComponent, view);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
