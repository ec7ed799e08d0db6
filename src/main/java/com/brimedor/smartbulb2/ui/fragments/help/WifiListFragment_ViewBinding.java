/*
 * Connects a WifiListFragment to the views of its inflated layout and releases it again. The
 * constructor finds each required view by id in the source root and stores single views and arrays
 * into the fragment's fields. It gives each of the eight row containers and the back button a
 * debounced click listener that calls back into the fragment. The row listeners all call
 * onItemClicked with the tapped container, leaving the fragment to tell the rows apart by id.
 * unbind reverses every step and may run only once; a second call throws.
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

public class WifiListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-released check.
   */
  private WifiListFragment target;

  /**
   * One field per clickable row, held so unbind can remove each listener; the numbering skips 6 to
   * match the ids in use.
   */
  private View containerDesc1View;

  private View containerDesc2View;

  private View containerDesc3View;

  private View containerDesc4View;

  private View containerDesc5View;

  private View containerDesc7View;

  private View containerDesc8View;

  private View containerDesc9View;

  /**
   * The back button is looked up only for its listener and is not assigned to any fragment field.
   */
  private View backButtonView;

  /**
   * source is the inflated root. Each lookup is required, so a missing id or a view of the wrong
   * class throws here instead of leaving a null field for applyTheme to hit.
   */
  public WifiListFragment_ViewBinding(final WifiListFragment target, View source) {
    this.target = target;

    View view;
    target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerViewGroup'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    // The description names the method this view serves, so a failed lookup points at the binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.container_desc_1, "method 'onItemClicked'");
    containerDesc1View = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so fast double
    // taps do not push two content pages. doClick casts the view to ViewGroup for onItemClicked.
    // The clicked view is the container itself, so its id is one of the container_desc ids the
    // fragment switches on.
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
    view = Utils.findRequiredView(source, R.id.container_desc_4, "method 'onItemClicked'");
    containerDesc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_5, "method 'onItemClicked'");
    containerDesc5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    // From here the rows use ids 7, 8 and 9, which the fragment maps to the remote help pages.
    view = Utils.findRequiredView(source, R.id.container_desc_7, "method 'onItemClicked'");
    containerDesc7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_8, "method 'onItemClicked'");
    containerDesc8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_9, "method 'onItemClicked'");
    containerDesc9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(Utils.castParam(v, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    // Back clicks go to onBackClicked, which hands off to the activity's own back handling.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // The containers already wired above are looked up again for the array. A lookup by the same
    // id in the same root returns the same view, so the listeners and the theming act on the same
    // rows.
    target.containerViewGroups = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.container_desc_1, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_2, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_3, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_4, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_5, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_7, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_8, "field 'containerViewGroups'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.container_desc_9, "field 'containerViewGroups'", ViewGroup.class));
    // Each array follows the id order in the fragment's annotations. Index 0 in each is row 1, and
    // index 5 is row 7.
    target.titleTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.txt_desc_1, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_2, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_3, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_4, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_5, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_7, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_8, "field 'titleTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_desc_9, "field 'titleTextViews'", TextView.class));
    target.nextButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.btn_next_1, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_2, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_3, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_4, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_5, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_7, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_8, "field 'nextButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_next_9, "field 'nextButtons'", ImageButton.class));
    // Nine entries, img_shadow0 through img_shadow9 without 6, one more than the row arrays.
    target.shadowImageViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow5, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow7, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow8, "field 'shadowImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_shadow9, "field 'shadowImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    WifiListFragment target = this.target;
    // target is nulled next, so a repeated unbind fails here instead of hitting the listener
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fragment's fields lets the view tree be freed while the fragment object lives
    // on.
    target.containerViewGroup = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.containerViewGroups = null;
    target.titleTextViews = null;
    target.nextButtons = null;
    target.shadowImageViews = null;

    // Each listener must be removed before its field is nulled, since that field is the only path
    // to the view here. The listeners capture the fragment, so leaving them would keep it
    // reachable from the views.
    containerDesc1View.setOnClickListener(null);
    containerDesc1View = null;
    containerDesc2View.setOnClickListener(null);
    containerDesc2View = null;
    containerDesc3View.setOnClickListener(null);
    containerDesc3View = null;
    containerDesc4View.setOnClickListener(null);
    containerDesc4View = null;
    containerDesc5View.setOnClickListener(null);
    containerDesc5View = null;
    containerDesc7View.setOnClickListener(null);
    containerDesc7View = null;
    containerDesc8View.setOnClickListener(null);
    containerDesc8View = null;
    containerDesc9View.setOnClickListener(null);
    containerDesc9View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
