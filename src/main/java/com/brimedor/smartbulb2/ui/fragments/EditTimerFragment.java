/*
 * Edits one timer schedule: a 12-hour time entry, seven day toggles, an on/off switch and a
 * three-page pager for color, white and sunset settings. A factory method sets the timer.
 * onViewCreated then builds the pager, applies the theme and selects the color page, and
 * refreshViews copies the timer into the views and hands each page's values either to the live
 * child fragment or to the adapter as pending values. Day toggles write timer.days at once. The OK
 * click validates the days and writes the time back into timer.calendar. It copies the visible
 * page's settings into timer.repeat, passes the timer to TimersFragment.upsertTimer and leaves
 * with a back press.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.model.SunTransition;
import com.brimedor.smartbulb2.model.TimerSchedule;
import com.brimedor.smartbulb2.ui.adapters.EditTimerPagerAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditTimerFragment extends BaseFragment {
    public static final String TAG = EditTimerFragment.class.getName();
    /**
     * A fresh schedule unless forTimer replaces it; forSchedule keeps this one and only replaces
     * its repeat settings.
     */
    private TimerSchedule timer = new TimerSchedule();
    private EditTimerPagerAdapter pagerAdapter;

    @BindView(R.id.txt_hour)
    protected TextView hourTextView;
    @BindView(R.id.txt_minute)
    protected TextView minuteTextView;
    @BindView(R.id.txt_meridian)
    protected TextView meridianTextView;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.btn_bulbs_on)
    protected Button bulbOnButton;
    @BindView(R.id.btn_bulbs_off)
    protected Button bulbOffButton;
    @BindView(R.id.btn_color)
    protected Button colorButton;
    @BindView(R.id.btn_white)
    protected Button whiteButton;
    @BindView(R.id.btn_sunset)
    protected Button sunsetButton;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.container_days)
    protected ViewGroup daysContainer;
    @BindView(R.id.container_time)
    protected ViewGroup timeContainer;


    // ~~~~~~ Factory Methods ~~~~~~

    public static EditTimerFragment forTimer(TimerSchedule timer) {
        EditTimerFragment fragment = new EditTimerFragment();
        fragment.timer = timer;
        return fragment;
    }

    public static EditTimerFragment forSchedule(Bulb bulb) {
        EditTimerFragment fragment = new EditTimerFragment();
        // Builds the repeat settings from the bulb's current info, so a new schedule starts from
        // the bulb's state.
        fragment.timer.repeat = new BulbInfo(bulb.info);
        return fragment;
    }

    // ~~~~~~ Life Cycle ~~~~~~

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new EditTimerPagerAdapter(getChildFragmentManager());
        // Keeps every page attached when off-screen, so the three child pages keep their state
        // while the user switches between them.
        viewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        viewPager.setAdapter(pagerAdapter);
        applyTheme();
        // Selects the color button and page before refreshViews, which may then hide the pager if
        // the timer is off.
        onColorButtonClick();
        refreshViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEventWithValue("view", "screen", "Edit Timer", "");
    }

    @Override
    public String getScreenName() {
        return "Edit Timer";
    }


    // ~~~~~~ Click Handlers ~~~~~~

    @OnClick
    protected void onColorButtonClick() {
        trackEvent("click", "button", "Change Mode Buttons");
        colorButton.setSelected(true);
        whiteButton.setSelected(false);
        sunsetButton.setSelected(false);
        showColorPage();
    }

    @OnClick
    protected void onWhiteButtonClick() {
        trackEvent("click", "button", "Change Mode Buttons");
        colorButton.setSelected(false);
        whiteButton.setSelected(true);
        sunsetButton.setSelected(false);
        showWhitePage();
    }

    @OnClick
    protected void onSunsetButtonClick() {
        trackEvent("click", "button", "Change Mode Buttons");
        colorButton.setSelected(false);
        whiteButton.setSelected(false);
        sunsetButton.setSelected(true);
        showSunsetPage();
    }

    @OnClick
    protected void onOkButtonClick() {
        trackEvent("click", "button", "OK Button");
        // Reads the buttons' selected state rather than timer.days; getView() must be non-null
        // here.
        boolean isDaySelected = getView().findViewById(R.id.btn_monday).isSelected()
                || getView().findViewById(R.id.btn_tuesday).isSelected()
                || getView().findViewById(R.id.btn_wednesday).isSelected()
                || getView().findViewById(R.id.btn_thursday).isSelected()
                || getView().findViewById(R.id.btn_friday).isSelected()
                || getView().findViewById(R.id.btn_saturday).isSelected()
                || getView().findViewById(R.id.btn_sunday).isSelected();
        if (!isDaySelected) {
            Toast.makeText(getActivity(), R.string.error_choose_day, Toast.LENGTH_LONG).show();
            return;
        }
        // Calendar.HOUR is 0 to 11, matching the hour field: "00" with PM saves as 12 PM, so 00:30
        // PM becomes 12:30.
        timer.calendar.set(Calendar.HOUR, Integer.parseInt(hourTextView.getText().toString()));
        timer.calendar.set(Calendar.MINUTE, Integer.parseInt(minuteTextView.getText().toString()));
        timer.calendar.set(Calendar.AM_PM, meridianTextView.getText().equals(getString(R.string.weekday_am)) ? Calendar.AM : Calendar.PM);
        // An off timer keeps its stored color, white and sunset values untouched; only time, days
        // and on/off are saved.
        if (timer.repeat.on) {
            // The visible page decides the mode, and the other modes' fields are nulled so the
            // repeat carries exactly one of color, warm or sun. Any other page index returns
            // without saving or leaving the screen.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    EditTimerColorFragment color = pagerAdapter.getColorFragment();
                    timer.repeat.color = color.getColor2();
                    timer.repeat.brightness = color.getBrightness();
                    timer.repeat.sun = null;
                    timer.repeat.warm = null;
                    break;
                // Brightness is not written for the white page; it keeps whatever value it already
                // had.
                case 1:
                    EditTimerWhiteFragment white = pagerAdapter.getWhiteFragment();
                    timer.repeat.warm = white.getBrightness();
                    timer.repeat.color = null;
                    timer.repeat.sun = null;
                    break;
                case 2:
                    EditTimerSunsetFragment sunset = pagerAdapter.getSunsetFragment();
                    timer.repeat.sun = new SunTransition();
                    timer.repeat.sun.fromBrightness = sunset.getBrightnessFrom();
                    timer.repeat.sun.toBrightness = sunset.getBrightnessTo();
                    timer.repeat.sun.duration = sunset.getDuration();
                    timer.repeat.warm = null;
                    timer.repeat.color = null;
                    break;
                default:
                    return;
            }
        }
        // Saves the same timer object that was edited, then closes this screen.
        findFragment(TimersFragment.class).upsertTimer(timer);
        getActivity().onBackPressed();
    }

    /**
     * Touch ON button click
     */
    @OnClick
    protected void onBulbOnClick() {
        trackEvent("click", "button", "Bulb On/Off Buttons");
        bulbOffButton.setSelected(false);
        bulbOnButton.setSelected(true);
        // Only on-timers show the mode buttons and pager, and the sunset button appears only when
        // repeat.type is 1.
        timer.repeat.on = true;
        colorButton.setVisibility(View.VISIBLE);
        whiteButton.setVisibility(View.VISIBLE);

        if (timer.repeat.type == 1) {
            //visible sunset Button
            sunsetButton.setVisibility(View.VISIBLE);
        } else {
            sunsetButton.setVisibility(View.GONE);
        }

        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Touch OFF button click
     */
    @OnClick
    protected void onBulbOffClick() {
        trackEvent("click", "button", "Bulb On/Off Buttons");
        bulbOnButton.setSelected(false);
        bulbOffButton.setSelected(true);
        // Off hides all three mode buttons and the pager, so onOkButtonClick skips reading the
        // pages.
        timer.repeat.on = false;
        colorButton.setVisibility(View.GONE);
        whiteButton.setVisibility(View.GONE);
        sunsetButton.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @OnClick
    protected void onHourUpClick() {
        trackEvent("click", "button", "Hours Buttons");
        int hour = Integer.parseInt(hourTextView.getText().toString()) + 1;
        // The hour field counts 0 to 11 and wraps both ways: 11 up gives 00, 00 down gives 11. The
        // AM/PM field is not changed by the wrap.
        hour = hour > 11 ? 0 : hour;
        hourTextView.setText(padTwoDigits(Integer.toString(hour)));
    }

    @OnClick
    protected void onHourDownClick() {
        trackEvent("click", "button", "Hours Buttons");
        int hour = Integer.parseInt(hourTextView.getText().toString()) - 1;
        hour = hour < 0 ? 11 : hour;
        hourTextView.setText(padTwoDigits(Integer.toString(hour)));
    }

    @OnClick
    protected void onMinuteUpClick() {
        trackEvent("click", "button", "Minutes Buttons");
        int minute = Integer.parseInt(padTwoDigits(minuteTextView.getText().toString())) + 1;
        // Passing 59 wraps to 00 and carries into the hour, which also logs an "Hours Buttons"
        // event.
        if (minute > 59) {
            onHourUpClick();
            minute = 0;
        }
        minuteTextView.setText(padTwoDigits(Integer.toString(minute)));
    }

    @OnClick
    protected void onMinuteDownClick() {
        trackEvent("click", "button", "Minutes Buttons");
        int minute = Integer.parseInt(minuteTextView.getText().toString()) - 1;
        // Going below 00 wraps to 59 and borrows from the hour, which wraps 00 to 11.
        if (minute < 0) {
            onHourDownClick();
            minute = 59;
        }
        minuteTextView.setText(padTwoDigits(Integer.toString(minute)));
    }

    @OnClick
    protected void onMeridianClick() {
        trackEvent("click", "button", "AM/PM Button");
        meridianTextView.setText(meridianTextView.getText().equals(getString(R.string.weekday_am)) ? getString(R.string.weekday_pm) : getString(R.string.weekday_am));
    }

    @OnClick
    protected void onRemoveButtonClick() {
        trackEvent("click", "button", "Delete Button");
        findFragment(TimersFragment.class).removeTimer(timer);
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick
    protected void onWeekDayClick(Button button) {
        trackEvent("click", "button", "Days Buttons");
        boolean isSelected = button.isSelected();
        button.setSelected(!isSelected);
        // The button's tag holds a 1-based day number, so tag 3 writes days[2]. The stored value
        // comes from the state before the toggle: a newly selected day stores 1 and a deselected
        // day stores 0.
        int day = Integer.parseInt(button.getTag().toString()) - 1;
        timer.days[day] = (isSelected ? Integer.valueOf(0) : Integer.valueOf(1)).byteValue();

    }

    // ~~~~~~ Public Methods ~~~~~~

    public void showColorPage() {
        viewPager.setCurrentItem(0);
    }

    public void showWhitePage() {
        viewPager.setCurrentItem(1);
    }

    public void showSunsetPage() {
        viewPager.setCurrentItem(2);
    }

    // ~~~~~~ Private Methods ~~~~~~

    private String padTwoDigits(String number) {
        // Only one-character input is padded: "7" becomes "07", while "12" and an empty string
        // come back unchanged.
        if (number.length() == 1) {
            return "0" + number;
        }
        return number;
    }

    /**
     * Initializes the bulb configuration on the UI.
     */
    protected void refreshViews() {
        // Reuses the click handlers to set visibility; they also rewrite timer.repeat.on with its
        // current value and log a click event.
        if (timer.repeat.on) {
            onBulbOnClick();
        } else {
            onBulbOffClick();
        }
        // "hh" formats 01 to 12, so 12 is shown as 00 to match the 0 to 11 hour field and
        // Calendar.HOUR on save.
        String hour = new SimpleDateFormat("hh").format(timer.calendar.getTime());
        hour = "12".equals(hour) ? "00" : hour;
        hourTextView.setText(hour);
        minuteTextView.setText(new SimpleDateFormat("mm").format(timer.calendar.getTime()));
        meridianTextView.setText(timer.calendar.get(Calendar.AM_PM) == Calendar.AM ? getString(R.string.weekday_am) : getString(R.string.weekday_pm));

        // Index 0 maps to Monday through index 6 to Sunday. Only entries equal to 1 select a
        // button; no button is deselected here, and indices past 6 are ignored.
        for (int i = 0; i < timer.days.length; i++) {
            if (timer.days[i] == 1) {
                if (i == 0) {
                    setDaySelected(R.id.btn_monday, true);
                } else if (i == 1) {
                    setDaySelected(R.id.btn_tuesday, true);
                } else if (i == 2) {
                    setDaySelected(R.id.btn_wednesday, true);
                } else if (i == 3) {
                    setDaySelected(R.id.btn_thursday, true);
                } else if (i == 4) {
                    setDaySelected(R.id.btn_friday, true);
                } else if (i == 5) {
                    setDaySelected(R.id.btn_saturday, true);
                } else if (i == 6) {
                    setDaySelected(R.id.btn_sunday, true);
                }
            }
        }

        // Each sync sets values on the child page if the adapter already has it, otherwise stores
        // them on the adapter as pending values.
        syncColorFragment();
        syncWhiteFragment();
        syncSunsetFragment();


    }

    private void syncColorFragment() {
        EditTimerColorFragment colorFragment = pagerAdapter.getColorFragment();
        if (colorFragment != null) {
            colorFragment.setColor2(timer.repeat.color);
            colorFragment.setBrightness(timer.repeat.brightness);
        } else {
            pagerAdapter.setPendingColor(timer.repeat.color);
            pagerAdapter.setPendingColorMode(timer.repeat.brightness);
        }
    }

    private void syncWhiteFragment(){
        EditTimerWhiteFragment whiteFragment = pagerAdapter.getWhiteFragment();
        if (whiteFragment != null) {
            // The white page takes the stored warm value as its brightness.
            whiteFragment.setBrightness(timer.repeat.warm);
        } else {
            pagerAdapter.setPendingWhite(timer.repeat.warm);
        }
    }

    private void syncSunsetFragment() {
        // Only a stored sunset is handed over; other timers keep the page's defaults.
        if (timer.repeat.sun == null) return;
        // Called only with a non-null sun, so the page or adapter always receives a transition.
        EditTimerSunsetFragment sunsetFragment = pagerAdapter.getSunsetFragment();
        if (sunsetFragment != null) {
            sunsetFragment.setSun(timer.repeat.sun);
        } else {
            pagerAdapter.setPendingSun(timer.repeat.sun);
        }
    }

    private void setDaySelected(int id, boolean isSelected) {
        // Does nothing when the view is gone or the id is not in the layout, so refreshViews stays
        // quiet in those cases.
        if (getView() != null && getView().findViewById(id) != null) {
            getView().findViewById(id).setSelected(isSelected);
        }
    }
    protected void applyTheme() {
        // Mode 0 uses day resources and mode 1 night resources; any other mode leaves the layout's
        // own backgrounds in place.
        if (DialogTheme.getMode() == 0) {
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            daysContainer.setBackgroundResource(R.color.dayItemBackground);
            timeContainer.setBackgroundResource(R.color.dayItemBackground);
        }
        if (DialogTheme.getMode() == 1) {
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            getView().setBackgroundResource(R.color.nightBackground);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            daysContainer.setBackgroundResource(R.color.nightItemBackground);
            timeContainer.setBackgroundResource(R.color.nightItemBackground);
        }
    }
}
