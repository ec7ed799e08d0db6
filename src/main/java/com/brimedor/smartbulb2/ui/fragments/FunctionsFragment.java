/*
 * Shows the preset light effects in a four-column grid with a speed seek bar, and turns each
 * selection or speed change into a byte command passed to handleBytes. selectedMode holds the
 * effect currently running, and speed holds the bulb's last reported speed from
 * onBulbStateChanged. Tapping the running effect again clears selectedMode and sends that stored
 * speed instead of an effect. Seek-bar positions are inverted by toSpeedValue before use, and
 * commands target the host ControlActivity's bulbs when there is one.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.FunctionsAdapter;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class FunctionsFragment extends BaseBulbFragment {
	@BindView(R.id.functions_list) protected RecyclerView functionsRecyclerView;
	@BindView(R.id.speed_seekbar) protected SeekBar     speedSeekBar;
	private FunctionsAdapter adapter;
	private List<LightEffect> functionTypes = Arrays.asList(LightEffect.PRESETS);
	/**
	 * Null when no effect is running; moving the seek bar sends a command only while this is set.
	 */
	LightEffect selectedMode;
	/**
	 * Last speed reported by the bulb, sent back when the running effect is deselected.
	 */
	int speed;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_functions, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ButterKnife.bind(this, view);
		
		speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Position 0 is raised to 1 so the speed never becomes max; with max 100, position
				// 0 sends 99, the same as position 1.
				if(progress == 0) {
					progress = 1;
				}
				progress = toSpeedValue(seekBar.getMax(), progress);
				if(selectedMode != null) {
					// The speed is cast to byte, so only its low 8 bits are sent.
					handleBytes(buildModeCommand(selectedMode, (byte)progress));
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				trackEvent("click", "button", "Changed Speed");
			}
		});
		
		functionsRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
		functionsRecyclerView.setHasFixedSize(true);
		adapter = new FunctionsAdapter(functionTypes);
		functionsRecyclerView.setAdapter(adapter);
		adapter.setListener(FunctionsItemClickListener.create(this));
	}
	
	void onFunctionSelected(LightEffect lightEffect) {
		// Unlike the seek-bar listener, position 0 is not raised here, so it yields max; position
		// max still yields 1.
		int speedValue = toSpeedValue(speedSeekBar.getMax(), speedSeekBar.getProgress());
		if (!lightEffect.equals(selectedMode)) {
			trackEvent("click", "button", "Selected mode");
			selectedMode = lightEffect;
			handleBytes(buildModeCommand(lightEffect, (byte) speedValue));
		} else {
			// selecting the active mode again turns it off
			selectedMode = null;
			handleBytes(buildSpeedCommand(speed));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		trackEventWithValue("view", "screen", "Functions", "");
	}
	
	@Override
	public String getScreenName() {
		return "Functions";
	}
	
	@Override
	protected void onBulbStateChanged(Bulb bulb) {
		speed = bulb.info.speed;
	}
	
	/**
	 * With max 100: position 30 gives 70, 99 gives 1, and 100 also gives 1 through the special
	 * case.
	 */
	private int toSpeedValue(int max, int progress) {
		// inverts the seek bar position; the end position maps to 1
		return (progress == max ? 1 : max - progress);
	}
	
	final Observable<byte[]> buildSpeedCommand(int speed) {
		FragmentActivity act = getActivity();
		if (act instanceof ControlActivity) {
			return ColorCommands.valueCommandForBulbs(speed, ((ControlActivity) act).getBulbs());
		} else {
			return ColorCommands.valueCommand(speed);
		}
	}
	
	private Observable<byte[]> buildModeCommand(LightEffect lightEffect, byte speed) {
		FragmentActivity act = getActivity();
		if (act instanceof ControlActivity) {
			return ColorCommands.effectCommandForBulbs(lightEffect, speed, ((ControlActivity) act).getBulbs());
		} else {
			return ColorCommands.effectCommand(lightEffect, speed);
		}
	}
}
