/*
 * Runs the custom modes tab and a bulb's timer editor against the bulb state returned by played,
 * and checks both the database rows and the bytes the bulb ends up holding. The modes test goes
 * through one mode's whole life (create, apply, edit, delete) and polls the DBFlow tables with
 * await after each step. The timer tests first fill the bulb's timer slots with a known timer,
 * open the timer list from the colour tab, add timers through the editor's buttons, and then
 * compare slot bytes. Helpers share the order of steps: seed slots, open the list, add a timer,
 * reach its pages; each tap is followed by idle so fragments finish their transactions.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.SeekBar;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.ModeColor;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.EditTimerPagerAdapter;
import com.brimedor.smartbulb2.ui.fragments.ColorFragment;
import com.brimedor.smartbulb2.ui.fragments.EditModeFragment;
import com.brimedor.smartbulb2.ui.fragments.EditTimerFragment;
import com.brimedor.smartbulb2.ui.fragments.ModesFragment;
import com.brimedor.smartbulb2.ui.fragments.PickColorFragment;
import com.brimedor.smartbulb2.ui.fragments.TimersFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.BulbState;

/** The control screen's custom modes tab and a bulb's timers, with the stand-in bulbs. */
public class ModesTimersTest extends AppScreens {

    private static List<ModeColor> savedColors() {
        // Every ModeColor row, whatever mode it belongs to; the checks below rely on a single mode
        // existing at a time.
        return SQLite.select(new IProperty[0]).from(ModeColor.class).queryList();
    }

    @Test
    public void aModeIsMadeAppliedEditedAndDeleted() throws Exception {
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        ModesFragment modes = tab(control, 8);
        RecyclerView list = modes.getView().findViewById(R.id.list_modes);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_mode).performClick();
        idle(1);

        // A new mode starts red, green, blue; the twelfth circle, in the second row, is picked yellow.
        EditModeFragment edit = control.findFragment(EditModeFragment.class);
        ((EditText) edit.getView().findViewById(R.id.edit_name)).setText("Party");
        // Tapping the twelfth circle opens the colour picker for it, which is why it is index 11
        // in the saved colours below.
        fingerTap(control.getWindow().getDecorView(), edit.getView().findViewById(R.id.circle12));
        idle(1);
        PickColorFragment pick = control.findFragment(PickColorFragment.class);
        pick.onColorChanged(Color.YELLOW);
        pick.getView().findViewById(R.id.btn_pick).performClick();
        idle(1);
        edit.getView().findViewById(R.id.btn_save).performClick();
        // Saving is polled rather than assumed; 16 rows means the single mode's colours are all
        // written.
        await(() -> savedColors().size() == 16);
        Mode saved = SQLite.select(new IProperty[0]).from(Mode.class).querySingle();
        assertEquals("Party", saved.name);
        List<ModeColor> colors = savedColors();
        assertEquals(Color.RED, colors.get(0).color);
        // Alpha is forced on both sides, so only the RGB of yellow is compared.
        assertEquals(Color.YELLOW | 0xFF000000, colors.get(11).color | 0xFF000000);

        // Tapping the listed mode sends it to the bulb.
        await(() -> {
            layout(list);
            // The fragment's view is checked too, since the list refreshes after saving and the
            // test needs the refreshed rows.
            return modes.getView() != null && list.getAdapter().getItemCount() == 2;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first byte must be 0x51 and the next three 0xFF, 0, 0, the mode's first colour; byte
        // 1 is masked because 0xFF is -1 as a signed byte.
        await(() -> state.preset != null && state.preset[0] == 0x51
                && (state.preset[1] & 0xFF) == 0xFF && state.preset[2] == 0 && state.preset[3] == 0);

        // Its yellow is cleared by a long tap and the change kept.
        idle(1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit).performClick();
        idle(1);
        EditModeFragment change = control.findFragment(EditModeFragment.class);
        // A long press on circle 12 clears that colour instead of opening the picker.
        fingerPress(control.getWindow().getDecorView(), change.getView().findViewById(R.id.circle12), 1);
        change.getView().findViewById(R.id.btn_save).performClick();
        // The mode keeps all 16 rows; only row 11's colour becomes 0.
        await(() -> savedColors().size() == 16 && savedColors().get(11).color == 0);

        idle(1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_trash).performClick();
        // Deleting must remove both the mode and its colour rows.
        await(() -> SQLite.select(new IProperty[0]).from(Mode.class).queryList().isEmpty()
                && savedColors().isEmpty());
    }

    /** A Monday 07:30 timer that sets red, as the bulb keeps it; colour timers are 0x61 over Wi-Fi, 0x41 over Bluetooth. */
    private static byte[] redAtHalfSeven(int colourType) {
        // The first and last bytes are 0xF0, and the tests below poll byte 0 of a slot for 0xF0 to
        // see that a timer landed there.
        return new byte[]{(byte) 0xF0, 26, 12, 15, 7, 30, 0, 0x02, (byte) colourType, (byte) 0xFF, 0, 0, 0, (byte) 0xF0};
    }

    /** How many times the Wi-Fi bulb was given its timers. */
    private static long timersSent(BulbState state) {
        synchronized (state) {
            // Counts the frames whose first byte is 0x21, read under the state's lock.
            return state.frames.stream().filter(frame -> frame.length > 0 && frame[0] == 0x21).count();
        }
    }

    /** Gives the stand-in one timer, then opens the timers list from the colour tab. */
    private TimersFragment openTimers(ControlActivity control, BulbState state, byte[] timer) throws Exception {
        synchronized (state) {
            // Slot 0 gets a copy, so later changes to the slot cannot alter the caller's array;
            // every other slot is filled with a 14-byte entry starting 0x0F.
            for (int i = 0; i < state.timers.length; i++) {
                state.timers[i] = i == 0 ? timer.clone()
                        : new byte[]{0x0F, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            }
        }
        ColorFragment colour = tab(control, 0);
        colour.getView().findViewById(R.id.container_timer).performClick();
        idle(1);
        TimersFragment timers = control.findFragment(TimersFragment.class);
        RecyclerView list = timers.getView().findViewById(R.id.list_timers);
        // Exactly one listed timer shows that only slot 0 is read as a timer.
        await(() -> list.getAdapter().getItemCount() == 1);
        return timers;
    }

    /** Opens a new timer that switches the bulb on, for the given day, on the page the given button opens. */
    private static EditTimerFragment addTimer(ControlActivity control, TimersFragment timers, int day, int page) {
        idle(1);
        timers.getView().findViewById(R.id.btn_add_timer).performClick();
        idle(1);
        EditTimerFragment edit = control.findFragment(EditTimerFragment.class);
        // Taps the bulbs-on button, then the day, then the page button, in that order, idling
        // after each so every click is handled before the next.
        for (int button : new int[]{R.id.btn_bulbs_on, day, page}) {
            edit.getView().findViewById(button).performClick();
            idle(1);
        }
        return edit;
    }

    private static EditTimerPagerAdapter pages(EditTimerFragment edit) {
        // Reaches the editor's pager adapter to get at its colour, white and sunset pages.
        return (EditTimerPagerAdapter) ((ViewPager) edit.getView().findViewById(R.id.view_pager)).getAdapter();
    }

    @Test
    public void wifiBulbTimersAreReadAndAColourAndAWhiteTimerSet() throws Exception {
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        TimersFragment timers = openTimers(control, state, redAtHalfSeven(0x61));

        EditTimerFragment colour = addTimer(control, timers, R.id.btn_tuesday, R.id.btn_color);
        pages(colour).getColorFragment().onColorChanged(Color.GREEN);
        colour.getView().findViewById(R.id.btn_ok).performClick();
        // The first new timer must land in slot 1, the first slot not in use.
        await(() -> state.timers[1][0] == (byte) 0xF0);
        idle(1);
        EditTimerFragment white = addTimer(control, timers, R.id.btn_wednesday, R.id.btn_white);
        pages(white).getWhiteFragment().setBrightness(200);
        white.getView().findViewById(R.id.btn_ok).performClick();
        await(() -> state.timers[2][0] == (byte) 0xF0);
        // Adding timers must leave the seeded one byte for byte unchanged.
        assertArrayEquals(redAtHalfSeven(0x61), state.timers[0]);
        // Tuesday's timer sets a colour, Wednesday's a white level with the colour black.
        assertEquals(0x04, state.timers[1][7]);
        // Byte 7 is 0x04 for Tuesday's timer where Monday's seeded one has 0x02; byte 8 carries
        // the Wi-Fi colour type 0x61.
        assertEquals(0x61, state.timers[1][8]);
        assertEquals(0, state.timers[1][9]);
        assertTrue(state.timers[1][10] != 0);
        // Wednesday's byte 7 is 0x08, and bytes 8 to 12 hold the colour type, three zero colour
        // bytes and the white level 200.
        assertEquals(0x08, state.timers[2][7]);
        assertArrayEquals(new byte[]{0x61, 0, 0, 0, (byte) 200}, Arrays.copyOfRange(state.timers[2], 8, 13));

        // Without a day the editor stays open and nothing is sent.
        long sent = timersSent(state);
        // Tuesday and Wednesday are taken, so Thursday is chosen and then tapped again below,
        // leaving the timer with no day.
        EditTimerFragment noDay = addTimer(control, timers, R.id.btn_thursday, R.id.btn_color);
        noDay.getView().findViewById(R.id.btn_thursday).performClick();
        idle(1);
        noDay.getView().findViewById(R.id.btn_ok).performClick();
        idle(1);
        assertEquals(control.getString(R.string.error_choose_day), ShadowToast.getTextOfLatestToast());
        assertTrue(noDay.isResumed());
        // The count of timer frames taken before the attempt must not have grown.
        assertEquals(sent, timersSent(state));
    }

    @Test
    public void bluetoothBulbTimersAreReadAndASunsetTimerSet() throws Exception {
        // Protocol 0 opens the control screen for a Bluetooth bulb, whose colour type is 0x41.
        ControlActivity control = openControl(0);
        BulbState state = played(control);
        TimersFragment timers = openTimers(control, state, redAtHalfSeven(0x41));
        EditTimerFragment sunset = addTimer(control, timers, R.id.btn_friday, R.id.btn_sunset);
        // It dims from full brightness, the start slider at its far end, to 90.
        SeekBar start = pages(sunset).getSunsetFragment().getView().findViewById(R.id.seekbar_brightness_begin);
        // The slider's maximum gives 0xFF in byte 10 below, and the end slider's 90 gives byte 11.
        start.setProgress(start.getMax());
        ((SeekBar) pages(sunset).getSunsetFragment().getView().findViewById(R.id.seekbar_brightness_end)).setProgress(90);
        sunset.getView().findViewById(R.id.btn_ok).performClick();
        await(() -> state.timers[1][0] == (byte) 0xF0);
        assertArrayEquals(redAtHalfSeven(0x41), state.timers[0]);
        assertEquals(0x20, state.timers[1][7]);
        // Byte 7 is 0x20 for Friday.
        assertArrayEquals(new byte[]{(byte) 0xA2, 60, (byte) 0xFF, 90}, Arrays.copyOfRange(state.timers[1], 8, 12));

        // Opened again, swiped to its sunset page (the button shows for new timers only) and
        // saved there, it keeps the stored sunset.
        byte[] kept = state.timers[1].clone();
        // Frames sent before the reopen are skipped below, so only a send from this save counts.
        int sent = state.frames.size();
        RecyclerView list = timers.getView().findViewById(R.id.list_timers);
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 2;
        });
        // Position 1 is the sunset timer just added, after the seeded one at 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1);
        EditTimerFragment again = control.findFragment(EditTimerFragment.class);
        ((ViewPager) again.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        idle(1);
        again.getView().findViewById(R.id.btn_ok).performClick();
        // Waits for a frame starting 0x23 sent after the reopen; the stored timer must then equal
        // the copy taken before.
        await(() -> state.frames.stream().skip(sent).anyMatch(frame -> frame.length > 0 && frame[0] == 0x23));
        assertArrayEquals(kept, state.timers[1]);
    }
}
