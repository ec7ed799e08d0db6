/*
 * Connects a ShopFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners that forward
 * to the fragment's handlers. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind clears the fragment's view fields and these
 * listeners, and it may run only once.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private ShopFragment target;

  private View preferencesView;

  /**
   * Each clickable view is kept on its own, even where two views share one handler, so each
   * listener can be removed separately.
   */
  private View amazon1View;

  private View shop1View;

  private View amazon2View;

  private View shop2View;

  private View amazon3View;

  private View shop3View;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted string names the field in that error message.
    target.prom1Layout = Utils.findRequiredViewAsType(source, R.id.container_prom1, "field 'prom1Layout'", ViewGroup.class);
    target.title1TextView = Utils.findRequiredViewAsType(source, R.id.txt_title1, "field 'title1TextView'", TextView.class);
    target.specs1TextView = Utils.findRequiredViewAsType(source, R.id.txt_specs1, "field 'specs1TextView'", TextView.class);
    target.prom2Layout = Utils.findRequiredViewAsType(source, R.id.container_prom2, "field 'prom2Layout'", ViewGroup.class);
    target.title2TextView = Utils.findRequiredViewAsType(source, R.id.txt_title2, "field 'title2TextView'", TextView.class);
    target.specs2TextView = Utils.findRequiredViewAsType(source, R.id.txt_specs2, "field 'specs2TextView'", TextView.class);
    target.prom3Layout = Utils.findRequiredViewAsType(source, R.id.prom3, "field 'prom3Layout'", ViewGroup.class);
    target.title3TextView = Utils.findRequiredViewAsType(source, R.id.txt_title3, "field 'title3TextView'", TextView.class);
    target.specs3TextView = Utils.findRequiredViewAsType(source, R.id.txt_specs3, "field 'specs3TextView'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarLayout'", ViewGroup.class);
    // The preferences button gets only a click listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.btn_preferences, "method 'onPreferencesClicked'");
    preferencesView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a posted
    // callback, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreferencesClicked();
      }
    });
    // The text view and the button below both forward to onShop1Click, each through its own
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_amazon1, "method 'onShop1Click'");
    amazon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop1, "method 'onShop1Click'");
    shop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop1Click();
      }
    });
    // The second promotion's text and button both forward to onShop2Click.
    view = Utils.findRequiredView(source, R.id.txt_amazon2, "method 'onShop2Click'");
    amazon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop2, "method 'onShop2Click'");
    shop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop2Click();
      }
    });
    // The third promotion's text and button both forward to onShop3Click.
    view = Utils.findRequiredView(source, R.id.txt_amazon3, "method 'onShop3Click'");
    amazon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop3, "method 'onShop3Click'");
    shop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShop3Click();
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps the fragment from holding on to views from a layout that
    // is going away.
    target.prom1Layout = null;
    target.title1TextView = null;
    target.specs1TextView = null;
    target.prom2Layout = null;
    target.title2TextView = null;
    target.specs2TextView = null;
    target.prom3Layout = null;
    target.title3TextView = null;
    target.specs3TextView = null;
    target.toolbarLayout = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // fragment reachable.
    preferencesView.setOnClickListener(null);
    preferencesView = null;
    amazon1View.setOnClickListener(null);
    amazon1View = null;
    shop1View.setOnClickListener(null);
    shop1View = null;
    amazon2View.setOnClickListener(null);
    amazon2View = null;
    shop2View.setOnClickListener(null);
    shop2View = null;
    amazon3View.setOnClickListener(null);
    amazon3View = null;
    shop3View.setOnClickListener(null);
    shop3View = null;
  }
}
