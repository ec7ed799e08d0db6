/*
 * Lets the user edit a mode made of a list of colors shown in sixteen circles, a speed and a
 * transition type, and saves it through DBFlow. The Mode in customMode is the state every handler
 * shares. The seek bar, circle taps, long presses and the three switch buttons all write into it
 * directly, and updateCircleColor and updateSwitchButtons repaint the views from it. Saving a new
 * mode takes two steps: an async query checks that the name is unused, and only then does
 * onNamesChecked insert the mode. An existing mode is saved straight away. onModeSaved refreshes
 * the shared cursor list and leaves the screen.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.ModeAdapter;
import com.brimedor.smartbulb2.model.ModeColor;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class EditModeFragment extends BaseBulbFragment {
    public static final String TAG = EditModeFragment.class.getName();
    /**
     * Text colors for theme 0 (day resources) and theme 1 (night resources), chosen in applyTheme.
     */
    private static final int DARK_TEXT_COLOR = Color.parseColor("#4d4d4d");
    private static final int LIGHT_TEXT_COLOR = Color.parseColor("#ffffff");

    @BindViews({R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5, R.id.circle6, R.id.circle7, R.id.circle8, R.id.circle9, R.id.circle10, R.id.circle11, R.id.circle12, R.id.circle13, R.id.circle14, R.id.circle15, R.id.circle16})
    protected View[] circleViews;
    @BindView(R.id.edit_name)
    protected EditText nameEditText;
    @BindView(R.id.seekbar_speed)
    protected SeekBar speedSeekBar;
    @BindView(R.id.txt_speed)
    protected TextView speedTextView;
    @BindView(R.id.txt_mode_name)
    protected TextView nameTextView;
    @BindView(R.id.btn_gradual)
    protected Button gradualButton;
    @BindView(R.id.btn_jump)
    protected Button jumpButton;
    @BindView(R.id.btn_strobe)
    protected Button strobeButton;
    @BindView(R.id.txt_manual)
    protected TextView manualTextView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbarLayout;

    /**
     * The mode being edited, shared by every handler. It is never null once updateSwitchButtons
     * has run at the start of onViewCreated.
     */
    Mode customMode;
    /**
     * Cursor list of modes passed in by the caller and refreshed after a save so the caller's list
     * sees the change. It may be null, which onModeSaved tolerates.
     */
    com.raizlabs.android.dbflow.list.FlowCursorList dataModel;

    /**
     * True when customMode already exists in the database. Save then updates it directly and skips
     * the duplicate-name query.
     */
    private boolean isExisting;
    /**
     * Index of the circle last tapped or long-pressed. setCircleColor reads it later, after the
     * picker returns a color.
     */
    private int selectedIndex;

    /**
     * Wraps a given mode. customMode may be null here, in which case updateSwitchButtons puts the
     * default mode in its place when the view is created.
     */
    public static EditModeFragment newInstance(Mode customMode, boolean isExisting, com.raizlabs.android.dbflow.list.FlowCursorList dataModel) {

        EditModeFragment fragment = new EditModeFragment();
        fragment.customMode = customMode;
        fragment.isExisting = isExisting;
        fragment.dataModel = dataModel;
        return fragment;
    }

    /**
     * Starts a new, unsaved mode preset with three colors. Because isExisting is false, save goes
     * through the name check.
     */
    public static EditModeFragment newDefaultInstance(com.raizlabs.android.dbflow.list.FlowCursorList dataModel) {

        EditModeFragment fragment = new EditModeFragment();
        fragment.initDefaultMode();
        fragment.isExisting = false;
        fragment.dataModel = dataModel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_mode, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything else here reads customMode, because it is the step that
        // replaces a null mode with the default one.
        updateSwitchButtons();

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The speed never goes below 1
                int speed = progress == 0 ? 1 : progress;

                // Written straight into the model, so the chosen speed is what gets saved with no
                // further syncing.
                customMode.speed = speed;

                speedTextView.setText(getString(R.string.custom_speed, customMode.speed));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Logged once per drag, when the finger lifts, not on every progress step.
                logEvent("click", "button", "Change Speed");
            }
        });

        // getView() is non-null at this point, which applyTheme needs in order to set the
        // background.
        applyTheme();
        // Paints only as many circles as the mode has colors. For example, three colors fill
        // circles 0 to 2 and leave the rest with their layout background.
        if (customMode.getColors() != null) {

            for (int i = 0; i < customMode.colors.size(); i++) {
                updateCircleColor(i, customMode.colors.get(i));
            }
        }

        // The text is also set directly, because setProgress calls the listener only when it
        // actually changes the bar's value.
        speedTextView.setText(getString(R.string.custom_speed, customMode.speed));
        speedSeekBar.setProgress(customMode.speed);
        nameEditText.setText(customMode.name);
    }

    @Override
    public void onStart() {
        super.onStart();

        logEventWithValue("view", "screen", "Edit Custom Mode", "");
    }

    /**
     * Applies a picked color to the circle remembered in selectedIndex, then repaints that circle
     * from the stored value rather than from the argument.
     */
    public void setCircleColor(int color) {

        if (selectedIndex < customMode.colors.size()) {

            customMode.setColorAt(selectedIndex, color);
            updateCircleColor(selectedIndex, customMode.colors.get(selectedIndex));
        }
    }

    /**
     * Remembers which circle was tapped and opens a color picker preset with that circle's current
     * color. Circles past the end of the color list, and views with an unknown id, open nothing.
     */
    @OnClick
    protected void onCircleClicked(View view) {

        selectedIndex = getCircleIndex(view);
        if (selectedIndex < 0 || selectedIndex >= customMode.colors.size()) {
            return;
        }
        PickColorFragment fragment = PickColorFragment.newInstance(customMode.colors.get(selectedIndex));
        showFragment(fragment);
    }

    /**
     * Clears a circle by storing color 0 and painting it with no fill. Returning true consumes the
     * long press, so the tap handler does not also open the picker.
     */
    @OnLongClick
    protected boolean onCircleLongClicked(View view) {
        selectedIndex = getCircleIndex(view);
        if (selectedIndex < 0) {
            return true;
        }

        logEvent("click", "button", "Delete color");

        customMode.setColorAt(selectedIndex, 0);
        updateCircleColor(selectedIndex, null);
        return true;
    }

    /**
     * Stores one of three transition codes according to the button pressed, then re-marks the
     * buttons. Any other view id changes nothing.
     */
    @OnClick
    protected void onSwitchButtonClicked(Button view) {

        logEvent("click", "button", "Change Mode Type");

        if (view.getId() == R.id.btn_gradual) {

            customMode.transition = 58;

        } else if (view.getId() == R.id.btn_jump) {

            customMode.transition = 59;

        } else if (view.getId() == R.id.btn_strobe) {

            customMode.transition = 60;

        } else {

            return;
        }

        updateSwitchButtons();
    }

    @OnClick
    protected void onBackButtonClicked() {

        getActivity().onBackPressed();
    }

    /**
     * Rejects an empty name and copies the entered name into the mode. It then either saves an
     * existing mode directly or runs the duplicate-name check for a new one.
     */
    @OnClick
    protected void onSaveButtonClicked() {

        logEvent("click", "button", "Save Button");

        if (isNameEmpty(nameEditText)) {

            Toast.makeText(getActivity(), R.string.error_cant_empty, Toast.LENGTH_LONG).show();
            return;
        }

        customMode.name = nameEditText.getText().toString();
        if (isExisting) {

            updateExistingMode();

        } else {

            checkNameAndInsert();
        }
    }

    /**
     * Colors text and backgrounds according to DialogTheme.getMode(). Any value other than 0 or 1
     * leaves the layout's own colors in place.
     */
    protected void applyTheme() {

        if (DialogTheme.getMode() == 0) {
            speedTextView.setTextColor(DARK_TEXT_COLOR);
            nameTextView.setTextColor(DARK_TEXT_COLOR);
            manualTextView.setTextColor(DARK_TEXT_COLOR);
            getView().setBackgroundResource(R.color.dayBackground);
            toolbarLayout.setBackgroundResource(R.color.dayItemBackground);
        }
        if (DialogTheme.getMode() == 1) {
            speedTextView.setTextColor(LIGHT_TEXT_COLOR);
            nameTextView.setTextColor(LIGHT_TEXT_COLOR);
            manualTextView.setTextColor(LIGHT_TEXT_COLOR);
            getView().setBackgroundResource(R.color.nightBackground);
            toolbarLayout.setBackgroundResource(R.color.nightItemBackground);
        }
    }

    /**
     * Maps circle1 through circle16 to 0 through 15, the same order as circleViews and the mode's
     * color list. For example, circle5 gives 4, and any other id gives -1.
     */
    private int getCircleIndex(View view) {

        if (view.getId() == R.id.circle1) {

            return 0;
        }
        if (view.getId() == R.id.circle2) {

            return 1;
        }
        if (view.getId() == R.id.circle3) {

            return 2;
        }
        if (view.getId() == R.id.circle4) {

            return 3;
        }
        if (view.getId() == R.id.circle5) {

            return 4;
        }
        if (view.getId() == R.id.circle6) {

            return 5;
        }
        if (view.getId() == R.id.circle7) {

            return 6;
        }
        if (view.getId() == R.id.circle8) {

            return 7;
        }
        if (view.getId() == R.id.circle9) {

            return 8;
        }
        if (view.getId() == R.id.circle10) {

            return 9;
        }
        if (view.getId() == R.id.circle11) {

            return 10;
        }
        if (view.getId() == R.id.circle12) {

            return 11;
        }
        if (view.getId() == R.id.circle13) {

            return 12;
        }
        if (view.getId() == R.id.circle14) {

            return 13;
        }
        if (view.getId() == R.id.circle15) {

            return 14;
        }
        if (view.getId() == R.id.circle16) {

            return 15;
        }

        return -1;
    }

    private void updateExistingMode() {

        // Async save whose result goes to the listener built by EditModeDbHandler.create(this).
        customMode.async().withListener(EditModeDbHandler.create(this)).save();
    }

    /**
     * Refreshes the caller's cursor list, if there is one, so the saved mode appears there, then
     * closes this screen.
     */
    void onModeSaved(Model model) {
        if (dataModel != null) {
            dataModel.refresh();
        }
        getActivity().onBackPressed();
    }

    // Saves the mode only if no other mode already uses this name
    private void checkNameAndInsert() {

        // Selects the modes whose name equals the entered name exactly. The empty property array
        // selects whole rows, and the rows are handed asynchronously to
        // EditModeListHandler.create(this).
        com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Mode.class)
                .where(ModeAdapter.NAME.eq(customMode.name)).async()
                .queryListResultCallback(EditModeListHandler.create(this))
                .execute();
    }

    /**
     * Receives the rows that share the entered name. An empty list means the name is free, and the
     * mode is inserted asynchronously. One or more rows shows an error and leaves the mode
     * unsaved.
     */
    void onNamesChecked(QueryTransaction transaction, List modes) {
        if (modes.isEmpty()) {
            customMode.async().withListener(EditModeModelHandler.create(this)).save();
        } else {
            Toast.makeText(getActivity(), R.string.custom_name_exists, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * mutate() gives this circle its own drawable state, so recoloring it does not recolor other
     * circles that share the same background. A null color paints 0, which is fully transparent.
     */
    private void updateCircleColor(int index, ModeColor color) {

        if (index < circleViews.length) {

            GradientDrawable drawable = (GradientDrawable) circleViews[index].getBackground().mutate();
            if (drawable != null) {

                drawable.setColor(color == null ? 0 : color.color);
            }
        }
    }

    /**
     * Marks the one button whose code matches transition. A code other than 58, 59 or 60 leaves
     * all three buttons unmarked.
     */
    private void updateSwitchButtons() {

        if (customMode == null) {

            initDefaultMode();
        }

        gradualButton.setSelected(customMode.transition == 58);
        jumpButton.setSelected(customMode.transition == 59);
        strobeButton.setSelected(customMode.transition == 60);
    }

    /**
     * A name made only of spaces counts as non-empty, since only length zero is rejected.
     */
    private boolean isNameEmpty(EditText editText) {

        return editText == null || TextUtils.isEmpty(editText.getText());
    }

    // A new mode starts with red, green and blue
    private void initDefaultMode() {

        // Relies on a new Mode already holding at least three color entries for these lines to
        // fill in.
        customMode = new Mode();
        customMode.colors.get(0).color = 0xFFFF0000;
        customMode.colors.get(1).color = 0xFF00FF00;
        customMode.colors.get(2).color = 0xFF0000FF;
    }

    @Override
    public String getScreenName() {
        return "Edit Custom Mode";
    }
}
