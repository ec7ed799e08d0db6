/*
 * Shows the fixed set of moods in a three-column grid and turns taps into bulb commands. Selecting
 * a new mood sends it and remembers it. Tapping the remembered mood again clears the selection and
 * sends the id-based command built from deviceId, which is updated on each bulb state change. When
 * the host is a ControlActivity, both command builders target all of its bulbs; otherwise they use
 * the single-target form.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.MoodsAdapter;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class MoodsFragment extends BaseBulbFragment {

    public static final String TAG = MoodsFragment.class.getName();
    /**
     * Copied from bulb.info.type on every state change; stays 0 until the first one arrives.
     */
    int deviceId;

    @BindView(R.id.moods_list)
    protected RecyclerView moodsRecyclerView;

    protected MoodsAdapter adapter;
    /**
     * Backed by the Mood.ALL array, so the adapter gets a fixed-size list in that array's order.
     */
    private List<Mood> moods = Arrays.asList(Mood.ALL);
    /**
     * Null means nothing is selected; onMoodSelected compares against it with equals.
     */
    Mood selectedMood;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        moodsRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));

        moodsRecyclerView.setHasFixedSize(true);

        adapter = new MoodsAdapter(moods);
        adapter.setOnMoodSelectedListener(MoodsItemClickListener.create(this));

        moodsRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        trackEventOnScreen("view", "screen", "Moods", "");
    }

    @Override
    public String getScreenName() {
        return "Moods";
    }

    @Override
    protected void onBulbStateChanged(Bulb bulb) {
         deviceId = bulb.info.type;

    }


    /**
     * Calling equals on the tapped mood copes with a null selectedMood, so the first tap is always
     * a new selection. Example: tapping A sends A; tapping A again clears the selection and sends
     * the deviceId command; tapping B then sends B.
     */
    void onMoodSelected(Mood mood) {
        // Clicking the selected mood again deselects it
        if (!mood.equals(selectedMood)) {
            trackEvent("click", "button", "Selected moods");
            selectedMood = mood;
            sendCommand(sendMood(mood));
        } else {
            selectedMood = null;
            sendCommand(sendMoodById(deviceId));
        }
    }

    final Observable<byte[]> sendMoodById(int id) {
        FragmentActivity activity = getActivity();
        return activity instanceof ControlActivity
                ? ColorCommands.moodByIdForBulbs(id, ((ControlActivity) activity).getBulbs())
                : ColorCommands.moodById(id);
    }

    private Observable<byte[]> sendMood(Mood mood) {
        FragmentActivity activity = getActivity();
        return activity instanceof ControlActivity
                ? ColorCommands.moodForBulbs(mood, ((ControlActivity) activity).getBulbs())
                : ColorCommands.mood(mood);
    }

}
