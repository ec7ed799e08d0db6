/*
 * Connects a ContentFragment to whichever help layout it inflated. The title and four link views
 * are looked up optionally, and only those present get a click listener and a stored reference.
 * The back button is required. unbind clears the title field, detaches each listener that was set,
 * and throws if called a second time.
 */
package com.brimedor.smartbulb2.ui.fragments.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  private View whatIsRemoteView;

  private View alexaUrlView;

  private View howConnectRemoteView;

  private View howControlGroupsView;

  private View backButtonView;

  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    // Returns null instead of throwing when txt_title is absent, which the null check in onStart
    // relies on.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    // Plain findViewById, so a layout without this view simply gets no handler. The field then
    // stays null and unbind skips it.
    view = source.findViewById(R.id.txt_what_is_remote);
    if (view != null) {
      whatIsRemoteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onWhatIsRemoteClicked();
        }
      });
    }
    view = source.findViewById(R.id.txt_alexa_url);
    if (view != null) {
      alexaUrlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onAlexaUrlClicked();
        }
      });
    }
    view = source.findViewById(R.id.txt_how_connect_remote);
    if (view != null) {
      howConnectRemoteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onHowConnectRemoteClicked();
        }
      });
    }
    view = source.findViewById(R.id.txt_how_control_groups);
    if (view != null) {
      howControlGroupsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onHowControlRemoteGroupsClicked();
        }
      });
    }
    // Required: a content layout without btn_back makes this throw IllegalStateException naming
    // onBackPressed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ContentFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;

    // Each optional view is cleared only if it was found at bind time.
    if (whatIsRemoteView != null) {
      whatIsRemoteView.setOnClickListener(null);
      whatIsRemoteView = null;
    }
    if (alexaUrlView != null) {
      alexaUrlView.setOnClickListener(null);
      alexaUrlView = null;
    }
    if (howConnectRemoteView != null) {
      howConnectRemoteView.setOnClickListener(null);
      howConnectRemoteView = null;
    }
    if (howControlGroupsView != null) {
      howControlGroupsView.setOnClickListener(null);
      howControlGroupsView = null;
    }
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
