/*
 * Holds the networks found by a scan in an owned list, followed by a single row for a network that
 * is not listed. addNetwork appends and notifies one insertion, and the caller can check contains
 * first to skip a network it has already seen. clear empties the list and redraws everything,
 * leaving just the other-network row. Taps go to Listener: a network row passes its bound Item,
 * and the other row passes nothing.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The home networks found by a scan, a row each, then the button for a network that is not listed.
 * Rows are added one at a time and removed only all at once, as in AddWifiNetworksAdapter.
 */
public class NetworksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onNetworkClicked(Item profile);

        void onOtherNetworkClicked();
    }

    private static final int TYPE_NETWORK = 0;
    private static final int TYPE_OTHER = 1;

    /**
     * Final and owned by the adapter. Rows show the Item objects as given, and contains matches
     * them with Item.equals.
     */
    private final List<Item> networks = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addNetwork(Item network) {
        networks.add(network);
        // The insertion index is the new last network. For example, with two networks the new one
        // lands at 2, and the other-network row shifts from 2 to 3.
        notifyItemInserted(networks.size() - 1);
    }

    public boolean contains(Item network) {
        // Matches with Item.equals, so it can only spot a repeat if Item defines equality that
        // way.
        return networks.contains(network);
    }

    public void clear() {
        networks.clear();
        // A full refresh, because every network row goes at once. The other-network row stays in
        // place.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 networks, positions 0 to 2 are networks and 3 is the other-network row.
        return position < networks.size() ? TYPE_NETWORK : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // The extra row lets the user pick a network that is not listed, even before the scan
        // finds any.
        return networks.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_NETWORK
                ? new NetworkViewHolder(inflater.inflate(R.layout.item_network, parent, false))
                : new InfoViewHolder(inflater.inflate(R.layout.item_network_other, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NetworkViewHolder) {
            ((NetworkViewHolder) holder).bindNetwork(networks.get(position));
        }
    }

    public class NetworkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.img_wifi)
        ImageView wifiImageView;
        /**
         * Set on each bind and read by the click lambda at tap time, so a recycled holder reports
         * the network it shows now.
         */
        private Item network;

        public NetworkViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> listener.onNetworkClicked(network));
        }

        void bindNetwork(Item network) {
            this.network = network;
            Context context = nameTextView.getContext();
            nameTextView.setText(network.label);
            // Mode 0 gives the day text colour and any other value the night one.
            nameTextView.setTextColor(ContextCompat.getColor(context,
                    DialogTheme.getMode() == 0 ? R.color.dayTextColor : R.color.nightTextColor));
            // An open network (level 4) shows the open lock, a secured one the closed lock.
            wifiImageView.setImageResource(network.level == 4 ? R.drawable.lock_open : R.drawable.lock);
        }
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_other)
        Button otherButton;

        public InfoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            otherButton.setOnClickListener(view -> listener.onOtherNetworkClicked());
        }
    }
}
