/*
 * Screen for choosing a bulb's color or white level and keeping a list of saved favorite colors.
 * The picker, favorites list, RGB dialog and brightness seek bar all update currentColor, mode and
 * brightness, refresh the preview through showColor, and pass a command from buildSetColorCommand
 * or buildWhiteCommand to handleBytes. In color mode the seek bar runs to 100 and scales the
 * picked color; in white mode it runs to 255 and is sent as the white level, and setMode converts
 * between the two scales. A bulb state handed in early waits in pendingState until onStart.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.ColorsAdapter;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;
import com.brimedor.smartbulb2.ui.dialogs.RGBDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.ui.views.ColorPickerView;
import com.brimedor.smartbulb2.util.ColorUtils;
import com.brimedor.smartbulb2.util.DisplayUtils;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import rx.Observable;

public class ColorFragment extends BaseBulbFragment implements ColorPickerView.ColorPickerListener {

    public static final String TAG = ColorFragment.class.getName();
    /**
     * Neutral gray used as the base preview color in white mode; ColorUtils.setBrightness scales
     * it by the seek bar level.
     */
    private static final int defaultColor = Color.parseColor("#C0C0C0");
    // In color mode the seek bar scales the picked color, in white mode it drives the white level
    private final int colorMode = 0;
    private final int whiteMode = 1;
    @BindView(R.id.color)
    protected ImageView currentColorImageView;


    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    @BindView(R.id.seekbar_brightness)
    protected SeekBar brightnessSeekBar;
    @BindView(R.id.list_colors)
    protected RecyclerView colorsRecyclerView;
    @BindView(R.id.txt_r)
    protected TextView rTextView;
    @BindView(R.id.txt_g)
    protected TextView gTextView;
    @BindView(R.id.txt_b)
    protected TextView bTextView;
    @BindView(R.id.txt_a)
    protected TextView aTextView;
    @BindView(R.id.img_white)
    protected ImageView whiteImageView;
    @BindView(R.id.txt_timer_mode)
    protected TextView timerTextView;
    @BindView(R.id.img_timer)
    protected ImageView timerImageView;
    @BindView(R.id.btn_left)
    protected ImageButton leftButton;
    @BindView(R.id.btn_right)
    protected ImageButton rightButton;
    @BindView(R.id.scroll)
    protected ScrollView scrollView;

    ColorsAdapter colorsAdapter;

    /**
     * Number of favorite swatches that fit across the list, measured by computeColumnCount; 0
     * while the list has no width or no context is available.
     */
    int columnCount;
    /**
     * Changed directly by applyState, the favorites click and the RGB dialog, or through setMode,
     * which also sends a command to the bulb.
     */
    int mode = colorMode;
    private LinearLayoutManager layoutManager;
    /**
     * Bulb state received before onStart; applied once there and then cleared.
     */
    private BulbInfo pendingState = null;
    /**
     * In color mode the unscaled picked color; in white mode the gray or white already scaled to
     * the white level.
     */
    int currentColor;
    /**
     * Color-mode brightness on the 0..100 seek bar scale, applied to currentColor when a command
     * is built.
     */
    int brightness;
    private int savedColor;
    private final int maxBrightness = 100;
    private final int minBrightness = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        // Binding has to happen before the view is returned, since onViewCreated and
        // onActivityCreated use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        colorPickerView.setScrollView(scrollView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        colorPickerView.setColorListener(this);

        // The picker's inner radius depends on the laid out size of the white button
        whiteImageView.post(ColorRefreshRunnable.create(this));

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user send commands; the setProgress calls in
                // applyState, setMode and the click handlers report fromUser false and just move
                // the thumb.
                if (fromUser) {
                    if (mode == colorMode) {
                        // Progress 0 is raised to minBrightness, so a user drag never sends level
                        // 0. The scaled color is sent, while currentColor keeps the unscaled pick
                        // so the next scaling starts from the original.
                        if (progress < minBrightness) progress = minBrightness;
                        brightness = progress;
                        aTextView.setText("" + brightness);

                        int color = ColorUtils.setBrightness(currentColor, progress);
                        showColor(color);
                        handleBytes(buildSetColorCommand(color));
                    }
                    if (mode == whiteMode) {
                        if (progress < minBrightness) progress = minBrightness;
                        GradientDrawable currentColorDrawable = (GradientDrawable) currentColorImageView.getBackground();
                        int color = ColorUtils.setBrightness(defaultColor, progress);
                        currentColorDrawable.setColor(color);
                        currentColor = color;
                        // The preview shows defaultColor scaled to the level, and currentColor is
                        // overwritten with that gray, which a favorite save or the RGB dialog then
                        // uses. Progress 200 goes out as (byte) 200, which is -56 as a signed Java
                        // byte but keeps the bit pattern 0xC8.
                        handleBytes(buildWhiteCommand((byte) progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics are logged once per drag, on release, not on every progress step.
                trackEvent("click", "button", "Changed Brightness");
            }
        });


        // Starts at the seek bar's maximum, so color-mode commands begin at full brightness.
        brightness = brightnessSeekBar.getMax();

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With reverse layout the items are placed from the end edge of the horizontal list toward
        // the start.
        layoutManager.setReverseLayout(true);
        colorsRecyclerView.setLayoutManager(layoutManager);
        colorsRecyclerView.setHasFixedSize(true);

        colorsAdapter = new ColorsAdapter();
        colorsAdapter.setListener(new ColorsAdapter.OnColorActionListener() {
            @Override
            public void onColorClick(BulbColor bulbColor) {
                // Entries equal to BulbColor.DEFAULT are ignored here and on long click.
                if (!bulbColor.equals(BulbColor.DEFAULT)) {
                    trackEvent("click", "button", "Selected Favorites color");
                    currentColor = bulbColor.color;
                    colorPickerView.setColor(currentColor);
                    colorPickerView.showSelector();
                    // Choosing a favorite returns to color mode at full brightness and sends the
                    // color unscaled; mode is set directly, so setMode's conversion and its extra
                    // command do not run.
                    mode = 0;
                    brightness = 100;
                    brightnessSeekBar.setMax(100);
                    brightnessSeekBar.setProgress(100);
                    showColor(bulbColor.color);
                    handleBytes(buildSetColorCommand(bulbColor.color));
                }
            }

            @Override
            public void onColorLongClick(final BulbColor bulbColor) {
                if (!bulbColor.equals(BulbColor.DEFAULT)) {
                    trackEvent("click", "button", "Delete Favorites color");
                    confirmDelete(bulbColor);
                }
            }
        });


        // The number of visible colors is only known once the list has been laid out
        colorsRecyclerView.post(ColorUpdateRunnable.create(this));
        colorsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the arrows are rechecked once any
                // scroll, including the smooth scrolls started by the arrow buttons, comes to
                // rest.
                if (newState == 0) {
                    updateArrowVisibility();
                }
            }
        });

        aTextView.setText("" + brightness);
        applyTheme();

        // Favorites load asynchronously, so the list can stay empty until their query completes.
        loadFavorites();


    }

    @Override
    public void onStart() {
        super.onStart();

        trackEvent("view", "screen", "Change color", "");

        // State passed earlier through setPendingState is applied here, where the bound views
        // exist; clearing it makes the next onStart skip it.
        if (pendingState != null) {
            applyState(pendingState);
        }
        pendingState = null;
    }

    @Override
    public void onColorChanged(int color) {
        currentColor = color;
        // colorB uses the stored brightness, so dragging the picker keeps the level set on the
        // seek bar, while the preview shows the unscaled color.
        int colorB = ColorUtils.setBrightness(color, brightness);

        showColor(color);
        // Dragging on the picker leaves white mode. setMode then sends the picked currentColor
        // at the carried-over brightness.
        if (mode == whiteMode) {
            setMode(colorMode);
        }
        // Sent in both modes; after a switch out of white mode it follows the command that setMode
        // has already sent.
        handleBytes(buildSetColorCommand(colorB));
    }

    @Override
    public void onPickerClicked() {
        trackEvent("click", "button", "White Button");
        // The white button only switches into white mode; tapping it while already in white mode
        // only logs the event.
        if (mode == colorMode) {
            setMode(whiteMode);
        }
    }

    @Override
    public void onTouchReleased() {
        trackEvent("click", "button", "Change color", "Change color");
    }

    @Override
    public String getScreenName() {
        return "Change color";
    }

    void setPickerRadius() {
        // Falls back to the application context so this posted call still works when the fragment
        // has no context.
        int intrinsicWidth = (getContext() == null
                ? ApplicationLoader.getAppContext().getResources().getDrawable(R.drawable.color_picker)
                : getContext().getResources().getDrawable(R.drawable.color_picker)).getIntrinsicWidth();
        int halfWhiteWidth = whiteImageView.getWidth() / 2;
        // Example: a 400 px wide picker drawable and a 120 px white button give an inner radius of
        // 400 / 4 + 60 = 160 px.
        colorPickerView.setInnerRadius(intrinsicWidth / 4 + halfWhiteWidth);
        colorPickerView.setIndicatorEnabled(true);
    }

    void attachColors() {
        // The column count is measured first so the adapter receives it as its minimum item count
        // before it is attached.
        columnCount = computeColumnCount();
        colorsAdapter.setMinItemCount(columnCount);
        colorsRecyclerView.setAdapter(colorsAdapter);
    }

    @OnClick
    protected void onFavouriteClick() {
        trackEvent("click", "button", "Save Button");
        // Saves currentColor as a new favorite in a background transaction; in white mode this is
        // the scaled gray, not a picked color.
        new BulbColor(currentColor)
                .async().withListener(ColorDbCallback.create(this))
                .save();
    }


    @OnClick
    protected void onTimerClick() {
        trackEvent("click", "button", "Timer Button");
        openFragment(new TimersFragment());
    }

    @OnClick
    protected void onRgbClicked() {
        trackEvent("click", "button", "RGB Button");
        showRgbDialog();
    }

    @OnClick
    protected void onPrevColorClicked() {
        // Scrolls one item past the first visible swatch; the arrows are updated now and again by
        // the scroll listener once the smooth scroll settles.
        int pos = layoutManager.findFirstVisibleItemPosition() - 1;
        colorsRecyclerView.smoothScrollToPosition(pos);
        updateArrowVisibility();
    }

    @OnClick
    protected void onNextColorClicked() {
        // Same as onPrevColorClicked, one item past the last visible swatch.
        int pos = layoutManager.findLastVisibleItemPosition() + 1;
        colorsRecyclerView.smoothScrollToPosition(pos);
        updateArrowVisibility();
    }

    public void setPendingState(BulbInfo state) {
        // Only stores the state; it takes effect on the next onStart.
        this.pendingState = state;
    }

    public void applyState(BulbInfo state) {
        // Defaults are filled first because warm is unboxed in the comparison below and would
        // throw on null.
        fillDefaults(state);

        // A nonzero warm level means white mode: the seek bar switches to the 0..255 scale at the
        // warm value. The max is set before the progress so a value like 200 is not clamped by an
        // old max of 100.
        if (state.warm != 0) {
            if (mode == colorMode) {
                mode = whiteMode;
            }
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setProgress(state.warm);
            currentColor = ColorUtils.setBrightness(Color.WHITE, state.warm);
        } else {
            if (mode == whiteMode) {
                mode = colorMode;
            }
            currentColor = state.color;
            // isStateOne chooses between brightness derived from the color itself and the
            // brightness field carried in the state.
            if (isStateOne()) {
                brightness = ColorUtils.getBrightness(currentColor);
            } else {
                brightness = state.brightness;
            }
            aTextView.setText("" + brightness);
            brightnessSeekBar.setMax(100);
            brightnessSeekBar.setProgress(brightness);
        }
        // Only the on-screen controls change here; no command goes to the bulb, and the picker
        // selector is shown in both branches.
        colorPickerView.setColor(currentColor);
        colorPickerView.showSelector();
        showColor(currentColor);
    }

    private void fillDefaults(BulbInfo state) {
        // Replaces nulls in place, so the caller's object changes too.
        if (state.deviceName == null) {
            state.deviceName = "";
        }
        if (state.warm == null) {
            state.warm = 0;
        }
        if (state.color == null) {
            state.color = Color.WHITE;
        }
    }


    final Observable<byte[]> buildSetColorCommand(int color) {
        FragmentActivity activity = getActivity();
        // Inside ControlActivity the command targets that activity's bulb list; otherwise the
        // single-argument overload is used.
        return activity instanceof ControlActivity ?
                ColorCommands.setColor(color, ((ControlActivity) activity).getBulbs())
                : ColorCommands.setColor(color);
    }

    /**
     * Same host check as buildSetColorCommand; the level travels as a signed byte, so values
     * 128..255 arrive negative but keep their bit pattern.
     */
    private Observable<byte[]> buildWhiteCommand(byte color) {
        FragmentActivity activity = getActivity();
        return activity instanceof ControlActivity ?
                ColorCommands.setWhite(color, ((ControlActivity) activity).getBulbs())
                : ColorCommands.setWhite(color);
    }

    final void loadFavorites() {
        // An empty property array selects all columns of the BulbColor table; the query runs
        // asynchronously and hands its list to a callback built around this fragment.
        com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(BulbColor.class)
                .async().queryListResultCallback(ColorDbListCallback.create(this)).execute();
    }

    void onFavoritesChanged(Model model) {
        // The saved or deleted model is ignored; the whole list is queried again.
        loadFavorites();
    }

    void onFavoritesLoaded(QueryTransaction transaction, List colors) {
        // The loaded list replaces the adapter's colors, and the arrows are recomputed for the new
        // count.
        colorsAdapter.setColors(colors);
        colorsAdapter.notifyDataSetChanged();
        updateArrowVisibility();
    }

    final void updateArrowVisibility() {
        int count = colorsAdapter.getItemCount();
        // Arrows appear only when there are more swatches than fit. Example: 8 colors in 5 columns
        // show the right arrow while the last visible position is below 7, and the left arrow
        // while the first visible position is above 0. INVISIBLE keeps their layout space.
        if (count > columnCount) {
            int last = count - 1;
            if (layoutManager.findLastVisibleItemPosition() < last) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.INVISIBLE);
            }

            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.INVISIBLE);
            }
        } else {
            leftButton.setVisibility(View.INVISIBLE);
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setMode(int newMode) {
        mode = newMode;
        // White mode starts from savedColor, which is written only when entering white mode.
        // Color mode keeps the picked currentColor.
        if (newMode == whiteMode) {
            currentColor = savedColor;
        }
        int colorB;

        if (newMode == colorMode) {
            // Carry the relative brightness over from the 0..255 white scale to 0..100
            int progressBrightness = (int) (((float) brightnessSeekBar.getProgress() / (float) brightnessSeekBar.getMax()) * 100);
            brightnessSeekBar.setMax(100);
            brightnessSeekBar.setProgress(progressBrightness);
            colorB = ColorUtils.setBrightness(currentColor, progressBrightness);
            handleBytes(buildSetColorCommand(colorB));
        }
        if (newMode == whiteMode) {
            // Entering white mode here restarts at level 255 with the selector hidden; the max is
            // raised before the progress so 255 is not clamped. (byte) 255 is -1 as a signed byte,
            // bit pattern 0xFF.
            colorPickerView.hideSelector();
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setProgress(255);
            colorB = ColorUtils.setBrightness(defaultColor, brightnessSeekBar.getProgress());
            savedColor = colorB;
            currentColor = colorB;
            showColor(colorB);
            handleBytes(buildWhiteCommand((byte) 255));
        }
    }

    private void showRgbDialog() {
        final RGBDialog dialog = new RGBDialog(getActivity());
        dialog.setColor(new BulbColor(currentColor));
        dialog.setListener(new RGBDialog.Listener() {
            @Override
            public void onSet(BulbColor bulbColor) {
                // As with a favorite click, mode changes directly and the color is sent unscaled,
                // but brightness is derived from the chosen color instead of reset to 100.
                if (mode == whiteMode) {
                    mode = colorMode;
                }
                currentColor = bulbColor.color;
                brightness = ColorUtils.getBrightness(currentColor);
                aTextView.setText("" + brightness);
                brightnessSeekBar.setMax(100);
                brightnessSeekBar.setProgress(brightness);
                colorPickerView.setColor(currentColor);
                colorPickerView.showSelector();
                showColor(currentColor);
                handleBytes(buildSetColorCommand(bulbColor.color));

                dialog.dismiss();
            }

            @Override
            public void onSave(BulbColor bulbColor) {
                // The dialog closes and the favorites reload only after the save completes.
                bulbColor.async().withListener(model -> {
                    dialog.dismiss();
                    loadFavorites();
                }).save();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    final void showColor(int color) {
        // mutate gives this view its own drawable state, so setting the color does not tint other
        // users of the same background resource.
        GradientDrawable backgroundDrawable = (GradientDrawable) currentColorImageView.getBackground().mutate();
        backgroundDrawable.setColor(color);

        // Only the channel labels change here; aTextView keeps showing the brightness.
        rTextView.setText(Integer.toString(Color.red(color)));
        gTextView.setText(Integer.toString(Color.green(color)));
        bTextView.setText(Integer.toString(Color.blue(color)));

    }

    private void confirmDelete(final BulbColor bulbColor) {
        // The OK listener is built from this fragment and the chosen color; cancel uses one shared
        // listener instance.
        new InfoDialog.Builder(getActivity())
                .setInfoTextRes(R.string.color_dialog_delete_content)
                .setOkTextRes(R.string.color_dialog_delete_yes)
                .setOkListener(ColorInfoDialogCallback.create(this, bulbColor))
                .setCancelTextRes(R.string.color_dialog_delete_no)
                .setCancelListener(ColorInfoDialogDismissCallback.getInstance())
                .build().show();
    }

    void onDeleteConfirmed(BulbColor bulbColor, InfoDialog infoDialog) {
        infoDialog.dismiss();
        // The dialog closes before the asynchronous delete starts; its listener is built around
        // this fragment.
        bulbColor.async().withListener(ColorDbErrorCallback.create(this)).delete();
    }

    /**
     * Static because refusing touches no fragment state.
     */
    static void onDeleteRefused(InfoDialog infoDialog) {
        infoDialog.dismiss();
    }

    final int computeColumnCount() {
        Context context = getActivity();
        // When there is no activity, activityListener from the base fragment is tried as the
        // context; with no context at all the count is 0.
        if (context == null && activityListener instanceof Context) {
            context = (Context) activityListener;
        }
        if (context == null) {
            return 0;
        }
        try {
            int recyclerViewWidth = colorsRecyclerView.getWidth();
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_color, null, false);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the item's natural
            // width, and 4 dp is added on each side. Example: a 1080 px list and a 120 px item at
            // density 3 give 1080 / (120 + 24) = 7 columns.
            itemView.measure(0, 0);
            int itemWidth = itemView.getMeasuredWidth() + 2 * (int) DisplayUtils.dpToPx(4.0F, context);
            return (int) (recyclerViewWidth / itemWidth);
        } catch (Exception e) {
            EventLogger.logError(TAG, e);
            return 0;
        }
    }

    @Override
    protected void onThemeChanged(int which) {
        applyTheme();
    }

    private void applyTheme() {
        ColorStateList stateList;
        int colorText;
        // Mode 0 selects the day resources, any other value the night ones; the picker then
        // refreshes its inner image for the new theme.
        if (DialogTheme.getMode() == 0) {
            stateList = ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day);
            colorText = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            whiteImageView.setImageResource(R.drawable.underbuttonwhitewhite);
            timerImageView.setImageResource(R.drawable.icontimerwhite);
            leftButton.setImageResource(R.drawable.backfavor_white);
            rightButton.setImageResource(R.drawable.forvardfavor_white);
        } else {
            stateList = ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night);
            colorText = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            whiteImageView.setImageResource(R.drawable.underbuttonwhitedark);
            timerImageView.setImageResource(R.drawable.icontimerdark);
            leftButton.setImageResource(R.drawable.backfavor_dark);
            rightButton.setImageResource(R.drawable.forvardfavor_dark);
        }
        colorPickerView.updateInnerImage();
        timerTextView.setTextColor(stateList);
        rTextView.setTextColor(colorText);
        gTextView.setTextColor(colorText);
        bTextView.setTextColor(colorText);
        aTextView.setTextColor(colorText);
    }
}
