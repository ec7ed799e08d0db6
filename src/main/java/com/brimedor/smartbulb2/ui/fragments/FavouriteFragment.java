/*
 * Shows the saved favourite colours from the local database in a three-column grid and lets the
 * user send one to the bulb or delete it. A tap turns the colour into a command through the
 * inherited bulb device and passes the bytes to handleBytes. A long press deletes the row and
 * reloads the whole list. Views are bound in onViewCreated, which also creates the adapter that
 * loadColors needs.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.ui.adapters.ColorsAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class FavouriteFragment extends BaseBulbFragment {

    public static final String TAG = FavouriteFragment.class.getName();
    private ColorsAdapter adapter;

    @BindView(R.id.colors_list)
    protected RecyclerView colorsRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so colorsRecyclerView is null until
        // this line runs.
        ButterKnife.bind(this, view);
        colorsRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        colorsRecyclerView.setHasFixedSize(true);
        adapter = new ColorsAdapter();
        adapter.setListener(new ColorsAdapter.OnColorActionListener() {
            @Override
            public void onColorClick(BulbColor color) {
                FavouriteFragment.this.handleBytes(FavouriteFragment.this.bulbDevice.buildColorCommand(color.color));
            }

            @Override
            public void onColorLongClick(BulbColor color) {
                // The row is deleted first, so the reload that follows no longer contains it.
                color.delete();
                loadColors();
            }
        });
        colorsRecyclerView.setAdapter(adapter);
        loadColors();
    }

    /**
     * Connection state changes are ignored by this screen.
     */
    @Override
    protected void onBluetoothStateChanged(int state) {
    }

    @Override
    protected void onWifiStateChanged(int state) {

    }

    /**
     * Requires onViewCreated to have run, because the adapter is created there. The query runs on
     * the calling thread, and notifyDataSetChanged rebinds every cell.
     */
    public void loadColors() {
        adapter.setColors(SQLite.select().from(BulbColor.class).queryList());
        adapter.notifyDataSetChanged();
    }
}
