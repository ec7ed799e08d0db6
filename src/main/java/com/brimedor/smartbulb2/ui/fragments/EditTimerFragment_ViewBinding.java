/*
 * Connects an EditTimerFragment to the views of its inflated layout and routes their clicks to the
 * fragment's handler methods. The constructor looks up each view by resource id in the source view
 * and stores typed views in the fragment's fields. It also attaches a debounced click listener
 * that calls the matching fragment method, and keeps each clickable view in a field of its own.
 * unbind reverses this: it nulls the fragment's view fields, detaches every listener and drops the
 * stored views, and it may run only once per binding. The fragment's fields and handlers are set
 * and called directly, so they cannot be private.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimedor.smartbulb2.R;

/**
 * The fragment is held only between construction and unbind. The per-view fields below exist so
 * that unbind can remove the listeners set here, including on views the fragment has no field for.
 */
public class EditTimerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditTimerFragment target;

  /**
   * Where the fragment also has a field for a view, this field refers to the same object. For the
   * OK, hour, minute, remove, back and weekday buttons, the binding's field is the only reference
   * kept.
   */
  private View colorButtonView;

  private View whiteButtonView;

  private View sunsetButtonView;

  private View bulbOnButtonView;

  private View bulbOffButtonView;

  private View meridianView;

  private View okButtonView;

  private View hourUpButtonView;

  private View hourDownButtonView;

  private View minuteUpButtonView;

  private View minuteDownButtonView;

  private View removeButtonView;

  private View backButtonView;

  private View mondayButtonView;

  private View tuesdayButtonView;

  private View wednesdayButtonView;

  private View thursdayButtonView;

  private View fridayButtonView;

  private View saturdayButtonView;

  private View sundayButtonView;

  /**
   * Runs after the layout is inflated, because source must contain every id used below. A missing
   * id or a view of the wrong class makes the lookup throw, with the quoted description in its
   * message, and the constructor stops there with only the earlier fields set.
   */
  public EditTimerFragment_ViewBinding(final EditTimerFragment target, View source) {
    this.target = target;

    View view;
    target.shadowImageView = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'shadowImageView'", ImageView.class);
    // This view is both a fragment field and a click source, so it is found once as a plain View,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'colorButton' and method 'onColorButtonClick'");
    target.colorButton = Utils.castView(view, R.id.btn_color, "field 'colorButton'", Button.class);
    colorButtonView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable it posts to the
    // main thread has run. That flag is shared by all such listeners, so a fast double tap, or
    // taps on two bound buttons at once, reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'whiteButton' and method 'onWhiteButtonClick'");
    target.whiteButton = Utils.castView(view, R.id.btn_white, "field 'whiteButton'", Button.class);
    whiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWhiteButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunset, "field 'sunsetButton' and method 'onSunsetButtonClick'");
    target.sunsetButton = Utils.castView(view, R.id.btn_sunset, "field 'sunsetButton'", Button.class);
    sunsetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSunsetButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bulbs_on, "field 'bulbOnButton' and method 'onBulbOnClick'");
    target.bulbOnButton = Utils.castView(view, R.id.btn_bulbs_on, "field 'bulbOnButton'", Button.class);
    bulbOnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBulbOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bulbs_off, "field 'bulbOffButton' and method 'onBulbOffClick'");
    target.bulbOffButton = Utils.castView(view, R.id.btn_bulbs_off, "field 'bulbOffButton'", Button.class);
    bulbOffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBulbOffClick();
      }
    });
    // The meridian text view is clickable too, so it goes through the same find, cast and listen
    // steps as the buttons.
    view = Utils.findRequiredView(source, R.id.txt_meridian, "field 'meridianTextView' and method 'onMeridianClick'");
    target.meridianTextView = Utils.castView(view, R.id.txt_meridian, "field 'meridianTextView'", TextView.class);
    meridianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMeridianClick();
      }
    });
    // These views get fragment fields but no listener, so unbind only has to null them.
    target.minuteTextView = Utils.findRequiredViewAsType(source, R.id.txt_minute, "field 'minuteTextView'", TextView.class);
    target.hourTextView = Utils.findRequiredViewAsType(source, R.id.txt_hour, "field 'hourTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.daysContainer = Utils.findRequiredViewAsType(source, R.id.container_days, "field 'daysContainer'", ViewGroup.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'timeContainer'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // From here on the views have click handlers but no fragment field. They are found without a
    // cast and kept only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkButtonClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_up, "method 'onHourUpClick'");
    hourUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHourUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hour_down, "method 'onHourDownClick'");
    hourDownButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHourDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn__minute_up, "method 'onMinuteUpClick'");
    minuteUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMinuteUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minute_down, "method 'onMinuteDownClick'");
    minuteDownButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMinuteDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'onRemoveButtonClick'");
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    // All seven weekday buttons call the same onWeekDayClick. The handler learns which day was
    // tapped only from the Button it receives.
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'onWeekDayClick'");
    mondayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a Button before passing it on, and throws with
        // the method name and parameter position in its message otherwise.
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuesday, "method 'onWeekDayClick'");
    tuesdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wednesday, "method 'onWeekDayClick'");
    wednesdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thursday, "method 'onWeekDayClick'");
    thursdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friday, "method 'onWeekDayClick'");
    fridayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturday, "method 'onWeekDayClick'");
    saturdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunday, "method 'onWeekDayClick'");
    sundayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekDayClick(Utils.castParam(clickedView, "doClick", 0, "onWeekDayClick", 0, Button.class));
      }
    });
  }

  /**
   * Clears the fragment's fields first, then the listeners. Once it returns, this binding
   * references neither the fragment nor any view, and the views no longer hold listeners that
   * capture the fragment.
   */
  @Override
  public void unbind() {
    EditTimerFragment target = this.target;
    // A second call throws here instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any repeated call hits the check above.
    this.target = null;

    // From here on the fragment's view fields are null, so its code must not use them until a new
    // binding is made.
    target.shadowImageView = null;
    target.colorButton = null;
    target.whiteButton = null;
    target.sunsetButton = null;
    target.bulbOnButton = null;
    target.bulbOffButton = null;
    target.meridianTextView = null;
    target.minuteTextView = null;
    target.hourTextView = null;
    target.toolbar = null;
    target.daysContainer = null;
    target.timeContainer = null;
    target.viewPager = null;

    // Removing each listener drops the view's reference to the listener and, through it, to the
    // fragment.
    colorButtonView.setOnClickListener(null);
    colorButtonView = null;
    whiteButtonView.setOnClickListener(null);
    whiteButtonView = null;
    sunsetButtonView.setOnClickListener(null);
    sunsetButtonView = null;
    bulbOnButtonView.setOnClickListener(null);
    bulbOnButtonView = null;
    bulbOffButtonView.setOnClickListener(null);
    bulbOffButtonView = null;
    meridianView.setOnClickListener(null);
    meridianView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    hourUpButtonView.setOnClickListener(null);
    hourUpButtonView = null;
    hourDownButtonView.setOnClickListener(null);
    hourDownButtonView = null;
    minuteUpButtonView.setOnClickListener(null);
    minuteUpButtonView = null;
    minuteDownButtonView.setOnClickListener(null);
    minuteDownButtonView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    mondayButtonView.setOnClickListener(null);
    mondayButtonView = null;
    tuesdayButtonView.setOnClickListener(null);
    tuesdayButtonView = null;
    wednesdayButtonView.setOnClickListener(null);
    wednesdayButtonView = null;
    thursdayButtonView.setOnClickListener(null);
    thursdayButtonView = null;
    fridayButtonView.setOnClickListener(null);
    fridayButtonView = null;
    saturdayButtonView.setOnClickListener(null);
    saturdayButtonView = null;
    sundayButtonView.setOnClickListener(null);
    sundayButtonView = null;
  }
}
