/*
 * Drives the bulb control screen through its tabs under Robolectric and checks that taps, seek-bar
 * changes, RGB entries and wheel touches reach a bulb, by reading back the BulbState of the Wi-Fi
 * bulb, or of the Bluetooth bulb in one test. Each test opens a ControlActivity with openControl,
 * which is given 0 in the Bluetooth test and 1 in the others, and then takes a tab's fragment by
 * its pager position with tab. Bulb state and the DBFlow BulbColor table change after the action,
 * so those checks go through await instead of direct asserts. The colour tab writes favourites
 * into that table, and the favourites tab lists them from it.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.ui.adapters.TabsPagerAdapter;
import com.brimedor.smartbulb2.ui.fragments.BrightnessFragment;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.FavouriteFragment;
import com.brimedor.smartbulb2.ui.fragments.FunctionsFragment;
import com.brimedor.smartbulb2.ui.fragments.MoodsFragment;
import com.brimedor.smartbulb2.ui.fragments.WhiteFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.StartedApplication;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.MainActivity;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BulbState;
import standin.WifiBulbs;

/** The control screen, opened from the bulbs tab for a stand-in bulb. */
public class ControlTest extends AppScreens {

    @Test
    public void powerButtonSwitchesTheWifiBulb() throws Exception {
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        // Keeps the starting power state so that the wait passes on a change in either direction,
        // whichever way the bulb started.
        boolean wasOn = state.on;
        control.findViewById(R.id.btn_on_off).performClick();
        await(() -> state.on != wasOn);
    }

    @Test
    public void eachTabShowsItsArtWhole() throws Exception {
        ControlActivity control = openControl(1);
        // The tab layout's first child is the strip that holds one view per tab. Ten are expected,
        // and tab(control, 9) elsewhere reaches the last one.
        ViewGroup strip = (ViewGroup) ((ViewGroup) control.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(10, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                // Only a visible TextView in each tab is checked. Its text is cast to Spanned and
                // must carry at least one ImageSpan, because index 0 is read.
                if (tab.getChildAt(j) instanceof TextView && tab.getChildAt(j).getVisibility() == View.VISIBLE) {
                    TextView title = (TextView) tab.getChildAt(j);
                    Spanned text = (Spanned) title.getText();
                    ImageSpan art = text.getSpans(0, text.length(), ImageSpan.class)[0];
                    // The art's drawable bounds must fit inside the title's content width, which
                    // is its width less the total left and right padding. For example, a 100-wide
                    // title with 8 padding on each side allows art up to 84 wide.
                    assertTrue("tab " + i, art.getDrawable().getBounds().width()
                            <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());
                }
            }
        }
    }

    @Test
    public void colourTabSendsTheWheelColourAnRgbEntryAndAFavourite() throws Exception {
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        // Pager position 0 is the colour tab.
        ColorFragment colour = tab(control, 0);

        // Pure white is a colour too, not the white level.
        enterRgb(colour, "255", "255", "255");
        await(() -> state.red == 255 && state.green == 255 && state.blue == 255);
        // This second entry differs from white in every channel, so the wait cannot pass on the
        // earlier state.
        enterRgb(colour, "200", "100", "0");
        await(() -> state.red == 200 && state.green == 100 && state.blue == 0);

        // The current colour saved as a favourite is listed; its tap sends it again, and its
        // deletion removes it.
        idle(1);
        colour.getView().findViewById(R.id.btn_save).performClick();
        // The wait expects exactly one BulbColor row, the colour just saved, which is 200,100,0.
        await(() -> SQLite.select(new IProperty[0]).from(BulbColor.class).queryList().size() == 1);

        // The wheel sends the colour under the finger: its placeholder is all blue.
        touchWheel(colour.getView().findViewById(R.id.colorPickerView));
        await(() -> state.blue > 0 && state.red == 0 && state.green == 0);

        // The list is idled and laid out before its first holder is fetched, because
        // findViewHolderForAdapterPosition only returns holders that a layout pass has bound.
        RecyclerView favourites = colour.getView().findViewById(R.id.list_colors);
        idle(1);
        layout(favourites);
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_image).performClick();
        // Tapping the favourite must bring back red 200 and green 100, replacing the all-blue
        // colour the wheel sent, so this wait proves the favourite was sent.
        await(() -> state.red == 200 && state.green == 100);
        // A long tap opens a confirmation MaterialDialog. Its custom view's OK confirms the
        // deletion, and an empty table proves the deletion happened.
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_image).performLongClick();
        idle(1);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getCustomView().findViewById(R.id.btn_ok).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(BulbColor.class).queryList().isEmpty());
    }

    @Test
    public void anRgbEntryAndTheWheelReachTheBluetoothBulb() throws Exception {
        ControlActivity control = openControl(0);
        // The Bluetooth bulb is found by matching the control screen's first bulb's MAC against
        // the application's BLE bulbs. get() throws if none matches.
        String mac = control.getBulbs().get(0).mac;
        BulbState state = ((StartedApplication) app).bleBulbs.bulbs.stream()
                .filter(bulb -> bulb.mac.equals(mac)).findFirst().get().state;
        ColorFragment colour = tab(control, 0);
        enterRgb(colour, "0", "80", "160");
        await(() -> state.red == 0 && state.green == 80 && state.blue == 160);
        touchWheel(colour.getView().findViewById(R.id.colorPickerView));
        // The entered colour had green 80, so no green with some blue left tells the wheel's send
        // apart from the RGB entry.
        await(() -> state.green == 0 && state.blue > 0);
    }

    @Test
    public void favouritesTabSendsASavedColourAndItsLongTapDeletesIt() throws Exception {
        // A favourite stored before the screen opens is expected at position 0 of the favourites
        // tab.
        new BulbColor(Color.rgb(10, 200, 30)).save();
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        // Position 9 is the last of the ten tabs.
        FavouriteFragment favourites = tab(control, 9);
        RecyclerView grid = favourites.getView().findViewById(R.id.colors_list);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_image).performClick();
        await(() -> state.red == 10 && state.green == 200 && state.blue == 30);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_image).performLongClick();
        // No dialog is confirmed here, and the checks run at once with no wait, so the long tap
        // itself is expected to delete the row and empty the adapter.
        assertTrue(SQLite.select(new IProperty[0]).from(BulbColor.class).queryList().isEmpty());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void aDigitThatTakesAChannelPast255IsUndone() throws Exception {
        ControlActivity control = openControl(1);
        ColorFragment colour = tab(control, 0);
        // Tapping the RGB container opens the entry dialog, which is taken as the latest
        // MaterialDialog after idling.
        colour.getView().findViewById(R.id.container_rgb).performClick();
        idle(1);
        MaterialDialog rgb = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText red = rgb.getCustomView().findViewById(R.id.edit_r);
        red.setText("25");
        // Appending 9 to 25 would make 259, above 255, so the text must stay 25. Appending 5 then
        // gives 255, the highest value accepted.
        red.append("9");
        assertEquals("25", red.getText().toString());
        red.append("5");
        assertEquals("255", red.getText().toString());
        // A number too long for an int is undone the same way.
        red.append("99999999999");
        assertEquals("255", red.getText().toString());
    }

    @Test
    public void aWheelColourPickedInWhiteModeIsTheOneSaved() throws Exception {
        ControlActivity control = openControl(1);
        ColorFragment colour = tab(control, 0);
        ViewGroup wheel = colour.getView().findViewById(R.id.colorPickerView);
        // The wheel's centre button enters white mode, and the wheel leaves it.
        View centre = null;
        // The centre button is taken as the wheel's ImageButton child. If there are several, the
        // loop keeps the last one.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof android.widget.ImageButton) {
                centre = wheel.getChildAt(i);
            }
        }
        fingerTap(control.getWindow().getDecorView(), centre);
        touchWheel(wheel);
        idle(1);
        colour.getView().findViewById(R.id.btn_save).performClick();
        await(() -> SQLite.select(new IProperty[0]).from(BulbColor.class).queryList().size() == 1);
        int saved = SQLite.select(new IProperty[0]).from(BulbColor.class).querySingle().color;
        // The saved colour must be the wheel's all-blue colour rather than a white, which shows
        // the wheel touch left white mode before the save.
        assertTrue(Color.blue(saved) > 0 && Color.red(saved) == 0 && Color.green(saved) == 0);
    }

    @Test
    public void whiteBrightnessEffectAndMoodTabsReachTheBulb() throws Exception {
        ControlActivity control = openControl(1);
        BulbState state = played(control);

        // Position 2 is the white tab. Its maximum button is expected to set the bulb's warm value
        // to 252.
        WhiteFragment white = tab(control, 2);
        fingerTap(control.getWindow().getDecorView(), white.getView().findViewById(R.id.set_maximum_buton));
        await(() -> state.warm == 252);

        BrightnessFragment brightness = tab(control, 1);
        SeekBar level = brightness.getView().findViewById(R.id.seekbar_brightness);
        // Calls the seek bar's registered listener directly with progress 40 and fromUser true,
        // the way a user's drag reports it.
        shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 40, true);
        // Any warm value other than the 252 set by the white tab shows that the brightness change
        // arrived.
        await(() -> state.warm != 252);
        // The warm wheel's placeholder is all amber.
        touchWheel(brightness.getView().findViewById(R.id.brightnessPickerView));
        // Red above green above blue is how this test recognises amber.
        await(() -> state.red > state.green && state.green > state.blue);

        FunctionsFragment effects = tab(control, 3);
        RecyclerView list = effects.getView().findViewById(R.id.functions_list);
        layout(list);
        // Tapping the effect at list position 1 is expected to set mode 0x26.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        await(() -> state.mode == 0x26);
        SeekBar speed = effects.getView().findViewById(R.id.speed_seekbar);
        // The speed before the change is kept, so the wait accepts any new value. Half the bar's
        // maximum is sent as the user's progress.
        int expected = state.speed;
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, speed.getMax() / 2, true);
        await(() -> state.speed != expected);

        MoodsFragment moods = tab(control, 5);
        RecyclerView moodList = moods.getView().findViewById(R.id.moods_list);
        layout(moodList);
        moodList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        // Any non-null preset shows that the first mood reached the bulb.
        await(() -> state.preset != null);
    }
}
