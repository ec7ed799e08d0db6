/*
 * Connects a RemoteListFragment to the views of its inflated layout and detaches it again. The
 * constructor looks up each required view by id in the source root and stores single views and
 * three-element arrays straight into the fragment's fields. It also attaches click listeners that
 * forward to the fragment's onItemClicked and onBackClicked. It keeps its own references to the
 * four clickable views only so unbind can later remove their listeners. unbind may run once; after
 * it the fragment's view fields are null again.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class RemoteListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private RemoteListFragment target;

  /**
   * The clickable views are held here as well as in the fragment, so unbind can still reach them
   * after it has cleared the fragment's fields.
   */
  private View containerDesc1View;

  private View containerDesc2View;

  private View containerDesc3View;

  private View backButtonView;

  /**
   * source is the root view to search. Every lookup below is a required one, so an absent id or a
   * view of the wrong type throws during construction rather than leaving a null field to fail
   * later.
   */
  public RemoteListFragment_ViewBinding(final RemoteListFragment target, View source) {
    this.target = target;

    View view;
    target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerViewGroup'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_desc_1, "method 'onItemClicked'");
    containerDesc1View = view;
    // The debouncing listener lets one tap through and drops immediate repeats, so a double tap
    // does not open the item twice. castParam casts the clicked view to ViewGroup because
    // onItemClicked takes one. It is the container itself, so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_2, "method 'onItemClicked'");
    containerDesc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_3, "method 'onItemClicked'");
    containerDesc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    // The back button is wired for clicks only and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // The same three containers are looked up again for the array field. The array keeps the order
    // of the ids, so index 0 is container_desc_1, and the fragment can style all rows in one loop.
    target.containerViewGroups = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.container_desc_1, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_2, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_3, "field 'containerViewGroups'", ViewGroup.class));
    target.titleTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_desc_1, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_2, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_3, "field 'titleTextViews'", TextView.class));
    target.nextButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.btn_next_1, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_2, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_3, "field 'nextButtons'", ImageButton.class));
    // Four shadow views against three rows, so shadow indices do not line up with row indices.
    target.shadowImageViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    RemoteListFragment target = this.target;
    // A second call finds target null and throws here, before it would reach the listener fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above trips on any repeat call.
    this.target = null;

    target.containerViewGroup = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.containerViewGroups = null;
    target.titleTextViews = null;
    target.nextButtons = null;
    target.shadowImageViews = null;

    // Each listener is an anonymous class holding the fragment through the captured target.
    // Removing it before nulling the field, which is the only path to that view here, stops the
    // view from keeping the fragment reachable.
    containerDesc1View.setOnClickListener(null);
    containerDesc1View = null;
    containerDesc2View.setOnClickListener(null);
    containerDesc2View = null;
    containerDesc3View.setOnClickListener(null);
    containerDesc3View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
