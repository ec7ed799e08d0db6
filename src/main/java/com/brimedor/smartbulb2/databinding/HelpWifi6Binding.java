/*
 * Applies a ThemeColors model to the views of the layout tagged fragment_help_wifi_6. The
 * constructor resolves the views via mapBindings and requests a full rebind. setModel stores the
 * model, marks it dirty and schedules a rebind. executeBindings, run later, empties the flags
 * under the lock and sets two step text colors, the footer color, the two backgrounds and a day or
 * night shadow.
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

public class HelpWifi6Binding extends android.databinding.ViewDataBinding {
	/**
	 * Null, so no included layouts are passed to mapBindings.
	 */
	private static final IncludedLayouts NULL_INCLUDES;

	/**
	 * Maps btn_back, which has no binding tag, to slot 6.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS;


	// 0x1: model changed, 0x2: full rebind requested
	private long dirtyFlags;
	/**
	 * Found by id, so its tag is untouched and executeBindings never sets it.
	 */
	public final ImageButton backButton;
	public final FrameLayout container;
	public final TextView footerText;
	public final ImageView shadowView;
	private final RelativeLayout rootLayout;
	private final TextView step1Text;
	private final TextView step2Text;

	/**
	 * May be null; executeBindings then falls back to the dark shadow and color 0.
	 */
	private ThemeColors model;

	static {
		NULL_INCLUDES = null;
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.btn_back, 6);
	}
	public HelpWifi6Binding(android.databinding.DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// All bits on until invalidateAll, at the end of the constructor, leaves only 0x2.
		this.dirtyFlags = -1;
		// Seven slots: 0 to 5 tagged views, 6 the id-mapped button.
		final Object[] bindings = mapBindings(bindingComponent, view, 7, NULL_INCLUDES, VIEWS_WITH_IDS);
		this.backButton = ((ImageButton)bindings[6]);
		this.container = ((FrameLayout)bindings[1]);
		// Clears the binding tag that located this view.
		this.container.setTag(null);
		this.footerText = ((TextView)bindings[2]);
		this.footerText.setTag(null);
		this.shadowView = ((ImageView)bindings[5]);
		this.shadowView.setTag(null);
		this.rootLayout = ((RelativeLayout)bindings[0]);
		this.rootLayout.setTag(null);
		this.step1Text = ((TextView)bindings[3]);
		this.step1Text.setTag(null);
		this.step2Text = ((TextView)bindings[4]);
		this.step2Text.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	/**
	 * Forces the next pass to refresh every view by replacing the flags with 0x2.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		// True until executeBindings has consumed the pending bits.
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
	 * Changes reach the views only when executeBindings runs; this call stores the model, sets
	 * 0x1, notifies property 4 and requests that pass.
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
		// A locked copy-then-clear, so bits raised during the pass schedule another one.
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

		// Does nothing unless the model-changed or full-rebind bit was set.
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


				// isDay true selects shadow_white; false or a null model selects shadow_dark.
				if (android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay) {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_white);
				} else {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_dark);
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.shadowView, android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId);
			// Color 0 from a null model becomes a transparent drawable and transparent text.
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(model_backgroundColor));
			this.step1Text.setTextColor(model_textColor);
			this.step2Text.setTextColor(model_textColor);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(model_itemBackgroundColor));
			this.footerText.setTextColor(model_textColor);
		}
	}
	public static HelpWifi6Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws a RuntimeException when the root's tag is not this layout's.
		if (!"layout/fragment_help_wifi_6_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HelpWifi6Binding(bindingComponent, view);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
