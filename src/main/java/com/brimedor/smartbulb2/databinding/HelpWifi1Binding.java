/*
 * Binds the views of the layout tagged fragment_help_wifi_1 to a ThemeColors model so their colors
 * and shadow follow the model's palette. The constructor finds the views with mapBindings and
 * marks everything dirty. setModel or setVariable then stores a model, raises a dirty bit and asks
 * the base class for a rebind, which later runs executeBindings. executeBindings reads and clears
 * the bits under the object's lock and pushes text colors, background colors and the shadow
 * drawable onto the views. The static bind method is the checked way in for an already inflated
 * root view.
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

public class HelpWifi1Binding extends android.databinding.ViewDataBinding {
	/**
	 * Set to null below, so mapBindings is given no included layouts to resolve.
	 */
	private static final IncludedLayouts NULL_INCLUDES;

	/**
	 * Holds views that carry no binding tag and are found by id. btn_back goes to slot 12 and
	 * txt_what_is_remote to slot 13 of the bindings array.
	 */
	private static final SparseIntArray VIEWS_WITH_IDS;


	// 0x1: model changed, 0x2: full rebind requested
	private long dirtyFlags;
	/**
	 * Public and located by id only, so no tag is cleared on it and executeBindings never writes
	 * to it; the same holds for whatIsRemoteText.
	 */
	public final ImageButton backButton;
	public final FrameLayout container;
	public final TextView footerText;
	public final ImageView shadowView;
	public final TextView whatIsRemoteText;
	private final RelativeLayout rootLayout;
	private final TextView titleText;
	private final TextView subtitleText;
	private final TextView step1Text;
	private final TextView step2Text;
	private final TextView step3Text;
	private final TextView step4Text;
	private final TextView step5Text;
	private final TextView step6Text;

	/**
	 * Last value passed to setModel. It may be null, in which case executeBindings falls back to
	 * false and zero colors.
	 */
	private ThemeColors model;

	static {
		NULL_INCLUDES = null;
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.btn_back, 12);
		VIEWS_WITH_IDS.put(R.id.txt_what_is_remote, 13);
	}
	public HelpWifi1Binding(android.databinding.DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);
		// All bits set, so the binding reports pending work from the start; invalidateAll at the
		// end of the constructor then narrows this to the full-rebind bit.
		this.dirtyFlags = -1;
		// Fourteen slots: 0 to 11 hold tagged views and 12 and 13 come from the id map.
		final Object[] bindings = mapBindings(bindingComponent, view, 14, NULL_INCLUDES, VIEWS_WITH_IDS);
		this.backButton = ((ImageButton)bindings[12]);
		this.container = ((FrameLayout)bindings[1]);
		// Drops the binding tag that mapBindings used to find this view.
		this.container.setTag(null);
		this.footerText = ((TextView)bindings[2]);
		this.footerText.setTag(null);
		this.shadowView = ((ImageView)bindings[11]);
		this.shadowView.setTag(null);
		this.whatIsRemoteText = ((TextView)bindings[13]);
		this.rootLayout = ((RelativeLayout)bindings[0]);
		this.rootLayout.setTag(null);
		this.titleText = ((TextView)bindings[10]);
		this.titleText.setTag(null);
		this.subtitleText = ((TextView)bindings[3]);
		this.subtitleText.setTag(null);
		this.step1Text = ((TextView)bindings[4]);
		this.step1Text.setTag(null);
		this.step2Text = ((TextView)bindings[5]);
		this.step2Text.setTag(null);
		this.step3Text = ((TextView)bindings[6]);
		this.step3Text.setTag(null);
		this.step4Text = ((TextView)bindings[7]);
		this.step4Text.setTag(null);
		this.step5Text = ((TextView)bindings[8]);
		this.step5Text.setTag(null);
		this.step6Text = ((TextView)bindings[9]);
		this.step6Text.setTag(null);
		// Attaches this binding to the root view so it can later be looked up from that view.
		setRootTag(view);
		invalidateAll();
	}
	/**
	 * Replaces any pending bits with 0x2, so the next executeBindings refreshes every view even if
	 * no model was ever set.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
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
	 * The views change only later, when executeBindings runs, not inside this call; the model is
	 * stored before bit 0x1 is raised so that pass sees it.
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
		// The flags are copied and reset while holding the lock, so a setModel that arrives during
		// this pass sets fresh bits and schedules another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final ThemeColors model = this.model;
		// These defaults remain when the model is null: shadow_dark, and color 0, which is fully
		// transparent, for the text and both backgrounds.
		boolean android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay = false;
		Drawable android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = null;
		int model_backgroundColor = 0;
		int model_itemBackgroundColor = 0;
		int model_textColor = 0;

		// Mask 0x3 covers both the model-changed and the full-rebind bit; with neither set,
		// nothing is read or written.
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


				// For example, isDay true picks shadow_white, while false or a null model picks
				// shadow_dark.
				if (android_databinding_adapters_DrawableAdapter_setSrcDrawable_isDay) {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_white);
				} else {
					android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId = getDrawableFromResource(this.shadowView, R.drawable.shadow_dark);
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The shadow goes in as a background, not as the image source, and the root and the
			// container get solid color drawables built from the two background colors.
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.shadowView, android_databinding_adapters_DrawableAdapter_setSrcDrawable_drawableId);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(model_backgroundColor));
			this.titleText.setTextColor(model_textColor);
			this.subtitleText.setTextColor(model_textColor);
			this.step1Text.setTextColor(model_textColor);
			this.step2Text.setTextColor(model_textColor);
			this.step3Text.setTextColor(model_textColor);
			this.step4Text.setTextColor(model_textColor);
			this.step5Text.setTextColor(model_textColor);
			this.step6Text.setTextColor(model_textColor);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(model_itemBackgroundColor));
			this.footerText.setTextColor(model_textColor);
		}
	}
	public static HelpWifi1Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag. A view from another layout, or one with no tag,
		// fails here with a RuntimeException that names the tag it found.
		if (!"layout/fragment_help_wifi_1_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new HelpWifi1Binding(bindingComponent, view);
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
