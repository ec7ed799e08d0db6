/*
 * Connects BluetoothListFragment to its inflated view. ButterKnife.bind(this, view) in the
 * fragment constructs this object, and the constructor looks up each required view by id, stores
 * it in the fragment's bound fields and attaches click listeners. A missing id or a wrong view
 * type fails during that call with an IllegalStateException whose message names the field or
 * method. The nine row containers are looked up twice: once as click sources kept in the
 * descContainer fields, and once for the containerViewGroups array. unbind clears both kinds of
 * reference and throws if it is called a second time.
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

public class BluetoothListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private BluetoothListFragment target;

  /**
   * Each row container is kept so unbind can remove its listener; descContainer1 to descContainer9
   * hold container_desc_1 to container_desc_9 in order.
   */
  private View descContainer1;

  private View descContainer2;

  private View descContainer3;

  private View descContainer4;

  private View descContainer5;

  private View descContainer6;

  private View descContainer7;

  private View descContainer8;

  private View descContainer9;

  /**
   * Holds btn_back, which has a click binding but no matching field on the fragment.
   */
  private View backButton;

  /**
   * source is the root view inflated by the fragment, and every id lookup searches within it.
   */
  public BluetoothListFragment_ViewBinding(BluetoothListFragment target, View source) {
    this.target = target;

    // Reused for each click-bound lookup until its listener is attached and the view is stored in
    // its own field.
    View view;
    // The quoted description appears in the exception message if the id is absent or the view is
    // not a ViewGroup.
    target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerViewGroup'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    // Only checks here that the view exists; its ViewGroup type is checked when a click is
    // delivered.
    view = Utils.findRequiredView(source, R.id.container_desc_1, "method 'onItemClicked'");
    descContainer1 = view;
    // DebouncingOnClickListener ignores clicks on any debounced listener until the main thread
    // runs the re-enable step it posts, so near-simultaneous taps do not open two help pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam converts the clicked View to the ViewGroup parameter onItemClicked expects,
        // throwing IllegalStateException that names doClick and onItemClicked if the view is
        // another type.
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    // Rows 2 to 9 repeat the same pattern; only the id and the field that keeps the view change.
    view = Utils.findRequiredView(source, R.id.container_desc_2, "method 'onItemClicked'");
    descContainer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_3, "method 'onItemClicked'");
    descContainer3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_4, "method 'onItemClicked'");
    descContainer4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_5, "method 'onItemClicked'");
    descContainer5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_6, "method 'onItemClicked'");
    descContainer6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_7, "method 'onItemClicked'");
    descContainer7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_8, "method 'onItemClicked'");
    descContainer8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_9, "method 'onItemClicked'");
    descContainer9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked(Utils.castParam(clickedView, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    // onBackClicked takes no argument, so no cast happens here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the constructor's target parameter, so the listener keeps the fragment
        // reachable for as long as it stays attached to the view.
        target.onBackClicked();
      }
    });
    // Takes the nine row ids in declaration order, so containerViewGroups[0] is container_desc_1;
    // these lookups repeat the click-binding ones but add a ViewGroup type check.
    target.containerViewGroups = Utils.arrayOf((ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_1, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_2, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_3, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_4, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_5, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_6, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_7, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_8, "field 'containerViewGroups'", ViewGroup.class), (ViewGroup) Utils.findRequiredViewAsType(source, R.id.container_desc_9, "field 'containerViewGroups'", ViewGroup.class));
    // Index i in titleTextViews, nextButtons and containerViewGroups refers to the same row
    // number, i + 1.
    target.titleTextViews = Utils.arrayOf((TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_1, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_2, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_3, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_4, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_5, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_6, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_7, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_8, "field 'titleTextViews'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.txt_desc_9, "field 'titleTextViews'", TextView.class));
    target.nextButtons = Utils.arrayOf((ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_1, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_2, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_3, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_4, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_5, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_6, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_7, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_8, "field 'nextButtons'", ImageButton.class), (ImageButton) Utils.findRequiredViewAsType(source, R.id.btn_next_9, "field 'nextButtons'", ImageButton.class));
    // Ten ids, img_shadow0 to img_shadow9, give an array of length ten, while the row arrays have
    // nine.
    target.shadowImageViews = Utils.arrayOf((ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow5, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow6, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow7, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow8, "field 'shadowImageViews'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.img_shadow9, "field 'shadowImageViews'", ImageView.class));
  }

  /**
   * Clears the fragment's bound view fields and this object's listener references; after it runs,
   * the fragment's fields read null until it is bound again.
   */
  @Override
  public void unbind() {
    BluetoothListFragment target = this.target;
    // A second call finds target already null from the first call and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so even if a later step throws, the bindings count as
    // cleared.
    this.target = null;
    target.containerViewGroup = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.containerViewGroups = null;
    target.titleTextViews = null;
    target.nextButtons = null;
    target.shadowImageViews = null;
    // Removing each listener releases the anonymous listener and the fragment it captured, then
    // the view reference itself is dropped.
    descContainer1.setOnClickListener(null);
    descContainer1 = null;
    descContainer2.setOnClickListener(null);
    descContainer2 = null;
    descContainer3.setOnClickListener(null);
    descContainer3 = null;
    descContainer4.setOnClickListener(null);
    descContainer4 = null;
    descContainer5.setOnClickListener(null);
    descContainer5 = null;
    descContainer6.setOnClickListener(null);
    descContainer6 = null;
    descContainer7.setOnClickListener(null);
    descContainer7 = null;
    descContainer8.setOnClickListener(null);
    descContainer8 = null;
    descContainer9.setOnClickListener(null);
    descContainer9 = null;
    // The back button is released the same way as the rows.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
