/*
 * Looks up the mode row's three labels, two buttons, indicator image and sixteen circle views in
 * the row view and stores them in the holder's fields, and unbind drops all of them. The
 * constructor must run before the holder reads any of these fields, and unbind may run only once.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ModesAdapter$ModeViewHolder_ViewBinding implements Unbinder {
  private ModesAdapter.ModeViewHolder target;

  public ModesAdapter$ModeViewHolder_ViewBinding(ModesAdapter.ModeViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the row
    // layout or the view has another type, so the layout and the field types must stay in step.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'nameTextView'", TextView.class);
    target.speedTextView = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'speedTextView'", TextView.class);
    target.transitionTextView = Utils.findRequiredViewAsType(source, R.id.txt_transition, "field 'transitionTextView'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'editButton'", Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.btn_trash, "field 'removeButton'", ImageButton.class);
    target.indicatorImageView = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'indicatorImageView'", ImageView.class);
    // Array order follows the ids as listed, so circleViews[0] is circle1 and circleViews[15] is
    // circle16. These sixteen are fetched as plain View with no type check, so any view type in
    // the layout is accepted.
    target.circleViews = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.circle1, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle2, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle3, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle4, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle5, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle6, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle7, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle8, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle9, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle10, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle11, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle12, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle13, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle14, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle15, "field 'circleViews'"), 
        Utils.findRequiredView(source, R.id.circle16, "field 'circleViews'"));
  }

  @Override
  public void unbind() {
    ModesAdapter.ModeViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind hit the check above and throw
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.speedTextView = null;
    target.transitionTextView = null;
    target.editButton = null;
    target.removeButton = null;
    target.indicatorImageView = null;
    target.circleViews = null;
  }
}
