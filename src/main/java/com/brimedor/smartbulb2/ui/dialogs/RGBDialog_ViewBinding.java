/*
 * Connects RGBDialog to its inflated layout. The constructor looks up the three channel fields and
 * the set, save and cancel views, stores them on the dialog, and routes clicks to the matching
 * handler. unbind undoes all of this once and then refuses to run again.
 */
package com.brimedor.smartbulb2.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class RGBDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private RGBDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners later.
   */
  private View setView;

  private View saveView;

  private View cancelView;

  public RGBDialog_ViewBinding(final RGBDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if the id is missing or the view is not an EditText, so a wrong
    // layout shows up when the dialog is built.
    target.rEditText = Utils.findRequiredViewAsType(source, R.id.edit_r, "field 'rEditText'", EditText.class);
    target.gEditText = Utils.findRequiredViewAsType(source, R.id.edit_g, "field 'gEditText'", EditText.class);
    target.bEditText = Utils.findRequiredViewAsType(source, R.id.edit_b, "field 'bEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onSetClicked'");
    setView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not call onSetClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetClicked();
      }
    });
    // Save is bound to a container view rather than a button, so the whole container area accepts
    // the tap.
    view = Utils.findRequiredView(source, R.id.container_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RGBDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rEditText = null;
    target.gEditText = null;
    target.bEditText = null;

    setView.setOnClickListener(null);
    setView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
