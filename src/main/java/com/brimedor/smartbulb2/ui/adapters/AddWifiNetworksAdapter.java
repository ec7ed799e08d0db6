/*
 * Feeds a RecyclerView with a list of Item entries, one row per entry, showing each label in a day
 * or night style chosen from DialogTheme. Callers grow the list with addDevice, check membership
 * with containsDevice and empty it with clear, and each of these tells the RecyclerView what
 * changed. Each title click gets a WifiNetworkClickListener built from this adapter and the row's
 * Item. onTitleClicked passes an Item to the registered OnDeviceClickListener when one is set.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.ArrayList;
import java.util.List;

public class AddWifiNetworksAdapter extends RecyclerView.Adapter<AddWifiNetworksAdapter.WifiDeviceViewHolder> {
    private static final String TAG = AddWifiNetworksAdapter.class.getSimpleName();
    private List<Item> devices = new ArrayList<Item>();
    OnDeviceClickListener listener;

    @Override
    public WifiDeviceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return newViewHolder(parent, viewType);
    }

    public WifiDeviceViewHolder newViewHolder(final ViewGroup parent, final int viewType) {
        return new WifiDeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final WifiDeviceViewHolder holder, final int position) {
        bindDevice(holder, position);
    }

    /**
     * Does nothing while no listener is registered, so clicks that arrive before setListener is
     * called are dropped.
     */
    void onTitleClicked(Item device, View v) {
    if (listener != null) {
        listener.onDeviceClick(device);
    }
    }

    /**
     * Reads the Item at position, so position must be below getItemCount. Mode 0 selects day
     * colors and drawables, and every other mode selects night ones. The click listener is
     * replaced on every bind because a recycled holder would otherwise keep the previous row's
     * Item.
     */
    public void bindDevice(WifiDeviceViewHolder holder, int position) {
        Item device = devices.get(position);
        Context context = holder.titleTextView.getContext();

        holder.titleTextView.setText(device.label);

        if (DialogTheme.getMode() == 0) {
            holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.dayTextColor));
            holder.shadowImageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_white));
        } else {
            holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.nightTextColor));
            holder.shadowImageView.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_dark));
        }

        holder.titleTextView.setOnClickListener(WifiNetworkClickListener.create(this, device));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * Notifying only the new last index lets the RecyclerView insert one row instead of redrawing
     * them all. For example, a list of size 3 after the add means index 2 is announced.
     */
    public void addDevice(Item device) {
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    /**
     * Membership is decided by Item's equals, so callers can skip duplicates before calling
     * addDevice, which itself accepts them.
     */
    public boolean containsDevice(Item device) {
        return devices.contains(device);
    }

    public static class WifiDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shadow)
        protected ImageView shadowImageView;

        @BindView(R.id.txt_title)
        protected TextView titleTextView;

        public WifiDeviceViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(Item device);
    }
}
