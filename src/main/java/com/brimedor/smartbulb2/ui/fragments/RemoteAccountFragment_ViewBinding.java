/*
 * Wires RemoteAccountFragment's annotated fields and click methods to its inflated layout.
 * ButterKnife.bind finds this class by name and calls the constructor with the fragment and its
 * root view. The constructor fills each view field and attaches debounced click listeners to the
 * three menu containers and the back button. Last, it gathers the four shadow images into the
 * fragment's array. It keeps the four clicked views so unbind can detach their listeners and null
 * every field it set. After unbind, this binding cannot be used again.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class RemoteAccountFragment_ViewBinding implements Unbinder {
  private RemoteAccountFragment target;

  /**
   * The four clicked views are held only for unbind. The back button has no fragment field, so
   * this class holds the only reference to it.
   */
  private View addBulbsView;

  private View changePasswordView;

  private View logoutView;

  private View backView;

  public RemoteAccountFragment_ViewBinding(final RemoteAccountFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.toolbarTextView = Utils.findRequiredViewAsType(source, R.id.txt_toolbar, "field 'toolbarTextView'", TextView.class);
    target.cloudTextView = Utils.findRequiredViewAsType(source, R.id.txt_cloud_title, "field 'cloudTextView'", TextView.class);
    // The container is both a field and a click target. It is looked up once with findRequiredView
    // and then cast with castView, which throws if the view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.container_add_bulbs, "field 'addBulbsContainer' and method 'onAddBulbsClicked'");
    target.addBulbsContainer = Utils.castView(view, R.id.container_add_bulbs, "field 'addBulbsContainer'", ViewGroup.class);
    addBulbsView = view;
    // Debouncing drops a click that arrives while an earlier click is still being handled, so a
    // double tap does not open two fragments or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBulbsClicked();
      }
    });
    target.addBulbsImageView = Utils.findRequiredViewAsType(source, R.id.img_add_bulbs, "field 'addBulbsImageView'", ImageView.class);
    target.addBulbsTextView = Utils.findRequiredViewAsType(source, R.id.txt_add_bulbs, "field 'addBulbsTextView'", TextView.class);
    target.addBulbsButton = Utils.findRequiredViewAsType(source, R.id.btn_add_bulbs_next, "field 'addBulbsButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.container_change_password, "field 'changePasswordContainer' and method 'onChangePasswordClicked'");
    target.changePasswordContainer = Utils.castView(view, R.id.container_change_password, "field 'changePasswordContainer'", ViewGroup.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordClicked();
      }
    });
    target.changePasswordImageView = Utils.findRequiredViewAsType(source, R.id.img_change_password, "field 'changePasswordImageView'", ImageView.class);
    target.changePasswordTextView = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'changePasswordTextView'", TextView.class);
    target.changePasswordButton = Utils.findRequiredViewAsType(source, R.id.btn_change_password_next, "field 'changePasswordButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.container_logout, "field 'logoutContainer' and method 'onLogoutClicked'");
    target.logoutContainer = Utils.castView(view, R.id.container_logout, "field 'logoutContainer'", ViewGroup.class);
    logoutView = view;
    // This click only reaches onLogoutClicked, which shows the confirm dialog; nothing is cleared
    // by the click itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    target.logoutImageView = Utils.findRequiredViewAsType(source, R.id.img_logout, "field 'logoutImageView'", ImageView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'logoutTextView'", TextView.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.btn_logout_next, "field 'logoutButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The array elements follow the order of ids in the BindViews annotation, shadow0 to shadow3.
    // Each lookup fails at bind time if its view is missing or is not an ImageView.
    target.shadowImageViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.img_shadow0, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow1, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow2, "field 'shadowImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_shadow3, "field 'shadowImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    RemoteAccountFragment target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTextView = null;
    target.cloudTextView = null;
    target.addBulbsContainer = null;
    target.addBulbsImageView = null;
    target.addBulbsTextView = null;
    target.addBulbsButton = null;
    target.changePasswordContainer = null;
    target.changePasswordImageView = null;
    target.changePasswordTextView = null;
    target.changePasswordButton = null;
    target.logoutContainer = null;
    target.logoutImageView = null;
    target.logoutTextView = null;
    target.logoutButton = null;
    // Nulling every field, the array included, lets the fragment outlive its views without holding
    // them.
    target.shadowImageViews = null;

    // Detaching the listeners drops the references from the views to the anonymous listeners, each
    // of which holds the fragment.
    addBulbsView.setOnClickListener(null);
    addBulbsView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
