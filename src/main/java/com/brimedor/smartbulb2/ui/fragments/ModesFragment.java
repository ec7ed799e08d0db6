/*
 * Lists the saved custom modes from the database, lets the user add, edit, delete and activate
 * them, and sends the active mode's colours to the bulbs through handleBytes. Loading happens in
 * two async stages: one query fetches all Mode rows, then one query per mode fetches its ModeColor
 * rows, and the shown list is swapped only after the last of these returns. The list reloads on
 * every resume and whenever the cursor list opened in onViewCreated reports a refresh. That cursor
 * is closed in onDestroy and is also handed to the edit screen.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.model.ModeColor;
import com.brimedor.smartbulb2.model.ModeColorAdapter;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.adapters.ModesAdapter;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

/**
 * Lists saved custom modes. At most one is marked active and sent to the bulbs. a(FlowCursorList) reloads the
 * list when modesCursor calls back.
 */
public class ModesFragment extends BaseBulbFragment implements ModesAdapter.ModeActionListener, FlowCursorList.OnCursorRefreshListener {
	public static final String TAG = ModesFragment.class.getName();
	@BindView(R.id.list_modes) protected RecyclerView   modesRecyclerView;
	List<Mode> modes = new ArrayList<>();
	ModesAdapter                             modesAdapter;
	private FlowCursorList modesCursor;
	/**
	 * The mode currently marked enabled; turning another mode on first turns this one off.
	 */
	private Mode                             activeMode;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modes, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		modesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		modesAdapter = new ModesAdapter();
		modesAdapter.setListener(this);
		modesAdapter.setItems(modes);
		modesRecyclerView.setAdapter(modesAdapter);
		
		subscribeModes();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		trackEventWithValue("view", "screen", "Customs Mode", "");
	}
	
	@Override
	public String getScreenName() {
		return "Customs Mode";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		loadModes();
	}
	
	@Override
	public void onDestroy() {
		unsubscribeModes();
		
		super.onDestroy();
	}
	
	@Override
	public void onApplyClicked(Mode item) {
		trackEvent("click", "button", "Apply Button");
		openFragment(EditModeFragment.newInstance(item, true, modesCursor));
	}
	
	@Override
	public void onEditClicked(Mode item) {
		trackEvent("click", "button", "Edit Button");
		openFragment(EditModeFragment.newInstance(item, true, modesCursor));
	}
	
	@Override
	public void onDeleteClicked(Mode item) {
		trackEvent("click", "button", "Delete Button");
		// Nothing happens for a mode not in the list; otherwise the row goes at once, and the mode
		// and its colour rows are deleted in the background.
		int indexToRemove = modes.indexOf(item);
		if (indexToRemove >= 0) {
			modes.remove(indexToRemove);
			modesAdapter.notifyItemRemoved(indexToRemove);
			item.async().delete();
			SQLite.delete().from(ModeColor.class).where(new SQLOperator[]{ModeColorAdapter.MODE_ID.eq(item.id)}).async().execute();
		}
	}
	
	@Override
	public void onAddClicked() {
		trackEvent("click", "button", "Add Mode Button");
		openFragment(EditModeFragment.newInstance(null, false, modesCursor));
	}
	
	@Override
	public void onActiveToggled(Mode item) {
		int index = modes.indexOf(item);
		if (index >= 0) {
			// Turning a mode off only clears the flags; no command is sent to the bulbs.
			if (item.enabled) {
				//deactivating mode
				item.enabled = false;
				activeMode = null;
			} else {
				//switching from one active mode to another
				if (item.equals(activeMode)) {return;}
				if (activeMode != null) {
					activeMode.enabled = false;
					int previousIndex = modes.indexOf(activeMode);
					if (previousIndex >= 0) {
						modes.get(previousIndex).enabled = false;
						modesAdapter.notifyItemChanged(previousIndex);
					}
				}
				item.enabled = true;
				activeMode = item;
				// If the copy fails, the error is only logged, and the mode stays marked active
				// without a command being sent.
				try {
					handleBytes(buildApplyCommand(copyWithRepeats(item)));
				} catch (CloneNotSupportedException exception) {
					Log.e(TAG, exception.toString());
				}
			}
			// The toggled row is redrawn.
			modesAdapter.notifyItemChanged(index);
		}
	}
	
	@Override
	public void onCursorRefreshed(FlowCursorList cursor) {
		loadModes();
	}
	
	public void loadModes() {
		SQLite
				.select(new IProperty[0])
				.from(Mode.class)
				.async()
				.queryListResultCallback(ModesListHandler.create(this))
				.execute();
	}
	
	void onModesLoaded(QueryTransaction transaction, List<Mode> loadedModes) {
		if (isAdded()) {
			// the list is replaced once the colors of every mode have been loaded
			AtomicInteger pending = new AtomicInteger(loadedModes.size());
			for (Mode mode : loadedModes) {
				SQLite
						.select(new IProperty[0])
						.from(ModeColor.class)
						.where(new SQLOperator[]{ModeColorAdapter.MODE_ID.eq(mode.id)})
						.async()
						.queryListResultCallback(ModesSyncListHandler.create(this, mode, pending, loadedModes))
						.execute();
			}
		}
	}
	
	void onModeColorsLoaded(Mode mode, AtomicInteger pending, List<Mode> loadedModes,
			QueryTransaction transaction, List<ModeColor> colors) {
		// A callback arriving after the fragment is detached returns without counting down, so
		// that batch never replaces the list.
		if (isAdded()) {
			mode.setColors(colors);
			if (pending.decrementAndGet() == 0 && isAdded()) {
				modes.clear();
				modes.addAll(loadedModes);
				modesAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Trailing zero colours are filled by repeating the colours before them. For [A, B, 0, 0, 0],
	 * epos ends at 1 and slots 2, 3 and 4 take A, B, A. At least two trailing zeros are needed:
	 * [A, B, 0] is left as it is, and so is an all-zero list, where epos ends at -1.
	 */
	private Mode copyWithRepeats(Mode item) throws CloneNotSupportedException {
		Mode itemCopy = item.deepCopy();
		int epos = itemCopy.colors.size()-1;
		while(epos >= 0 && itemCopy.colors.get(epos).color == 0) { epos--;}
		if(epos >= 0 && epos+1 < itemCopy.colors.size()-1) {
			for(int k=epos+1; k<itemCopy.colors.size(); k++) {
				itemCopy.colors.get(k).color = itemCopy.colors.get(k % (epos + 1)).color;
			}
		}
		return itemCopy;
	}
	
	private Observable<byte[]> buildApplyCommand(Mode item) {
		FragmentActivity act = getActivity();
		// Inside ControlActivity the command targets that activity's bulbs; elsewhere the
		// single-target form is used.
		if (act instanceof ControlActivity) {
			return ColorCommands.modeCommandForBulbs(item, ((ControlActivity)act).getBulbs());
		} else {
			return ColorCommands.modeCommand(item);
		}
	}
	
	private void subscribeModes() {
		// Any earlier cursor is unhooked and closed before a new one is opened.
		if (modesCursor != null) {
			unsubscribeModes();
		}
		modesCursor = SQLite
				.select(new IProperty[0])
				.from(Mode.class)
				.cursorList();
		modesCursor.addOnCursorRefreshListener(this);
	}
	
	private void unsubscribeModes() {
		if (modesCursor != null) {
			modesCursor.removeOnCursorRefreshListener(this);
			modesCursor.close();
		}
	}
}
