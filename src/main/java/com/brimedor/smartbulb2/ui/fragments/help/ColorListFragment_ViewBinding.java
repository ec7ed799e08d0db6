/*
 * Connects a ColorListFragment to its view tree. The constructor looks up views by id in source,
 * fills the fragment's view fields and arrays, and installs click listeners that forward to
 * onItemClicked or onBackClicked. The binding keeps its own references to the five clicked views
 * so that unbind can detach their listeners later. unbind nulls the fragment's view fields, and a
 * second call throws.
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

public class ColorListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ColorListFragment target;

  private View containerDesc1View;

  private View containerDesc2View;

  private View containerDesc3View;

  private View containerDesc4View;

  private View backButtonView;

  public ColorListFragment_ViewBinding(final ColorListFragment target, View source) {
    this.target = target;

    View view;
    target.containerViewGroup = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerViewGroup'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is missing from source, so the
    // layout must hold all four description containers and the back button. The quoted string
    // names the member in that error message.
    view = Utils.findRequiredView(source, R.id.container_desc_1, "method 'onItemClicked'");
    containerDesc1View = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread runs, so a fast double tap reaches onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // castParam passes the clicked view on as a ViewGroup. If the view is another type, it
        // throws IllegalStateException naming doClick and onItemClicked. All four containers share
        // this handler and differ only in the view passed in.
        target.onItemClicked(Utils.castParam(p0, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_2, "method 'onItemClicked'");
    containerDesc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onItemClicked(Utils.castParam(p0, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_3, "method 'onItemClicked'");
    containerDesc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onItemClicked(Utils.castParam(p0, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.container_desc_4, "method 'onItemClicked'");
    containerDesc4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onItemClicked(Utils.castParam(p0, "doClick", 0, "onItemClicked", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The same four container views found above are looked up again for this array. Element order
    // follows container_desc_1 to 4, so index 0 is the first description row.
    target.containerViewGroups = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.container_desc_1, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_desc_2, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_desc_3, "field 'containerViewGroups'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.container_desc_4, "field 'containerViewGroups'", ViewGroup.class));
    target.titleTextViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.txt_desc_1, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_desc_2, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_desc_3, "field 'titleTextViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.txt_desc_4, "field 'titleTextViews'", TextView.class));
    target.nextButtons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.btn_next_1, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_next_2, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_next_3, "field 'nextButtons'", ImageButton.class), Utils.findRequiredViewAsType(source, R.id.btn_next_4, "field 'nextButtons'", ImageButton.class));
    // There are five shadow views against four rows, and each id must exist or the constructor
    // throws.
    target.shadowImageViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow4, "field 'shadowImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    ColorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the check above.
    this.target = null;

    target.containerViewGroup = null;
    target.toolbar = null;
    target.titleTextView = null;
    target.containerViewGroups = null;
    target.titleTextViews = null;
    target.nextButtons = null;
    target.shadowImageViews = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the fragment reachable through them.
    containerDesc1View.setOnClickListener(null);
    containerDesc1View = null;
    containerDesc2View.setOnClickListener(null);
    containerDesc2View = null;
    containerDesc3View.setOnClickListener(null);
    containerDesc3View = null;
    containerDesc4View.setOnClickListener(null);
    containerDesc4View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
