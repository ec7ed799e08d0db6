/*
 * Shows each bulb as a RecyclerView row and sends taps on the row, the on/off switch, the edit
 * button and the add button to one BulbClickListener, along with the bulb bound to that row.
 * setBulbs and setListener only store references, so the caller must set both, and call a notify
 * method after changing the list, before rows bind or are tapped. On each bind, firstNewBulb finds
 * the first unnamed bulb, so the "new bulbs" header appears on that row alone. Colours and shadows
 * are read from DialogTheme.getMode() at bind time, so a theme change shows only once rows are
 * rebound.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The bulbs tab's list: one row a bulb, in the order of the list it is given. A bulb that has no
 * name yet is new: its row offers the add button, and the first new bulb heads its row with the
 * "new bulbs" line.
 */
public class BulbsAdapter extends RecyclerView.Adapter<BulbsAdapter.BulbInfoViewHolder> {

    /**
     * The view holders call these with their bound bulb and never check for null, so setListener
     * must run before the first tap.
     */
    public interface BulbClickListener {
        void onBulbClicked(Bulb bulb);

        void onBulbSwitchClicked(Bulb bulb);

        void onBulbSettingsClicked(Bulb bulb);

        void onBulbRenameRequested(Bulb bulb);
    }

    /**
     * Held by reference, not copied, and setBulbs does not notify, so edits to the caller's list
     * show only after the caller notifies the adapter.
     */
    private List<Bulb> bulbs;
    private BulbClickListener listener;
    private boolean wifiMode;

    public void setListener(BulbClickListener listener) {
        this.listener = listener;
    }

    public void setBulbs(List<Bulb> bulbs) {
        this.bulbs = bulbs;
    }

    public void setWifiMode(boolean wifiMode) {
        this.wifiMode = wifiMode;
    }

    public boolean isWifiMode() {
        return wifiMode;
    }

    @Override
    public BulbInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BulbInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bulb, parent, false));
    }

    @Override
    public void onBindViewHolder(BulbInfoViewHolder holder, int position) {
        // The header position is computed again on every bind. For example, names ["Desk", "",
        // null] give 1, so row 1 gets the header and row 2, though also new, does not.
        holder.bindBulb(bulbs.get(position), position == firstNewBulb());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can attach before setBulbs is called.
        return bulbs == null ? 0 : bulbs.size();
    }

    /**
     * Returns the index of the first bulb whose name is null or empty, or -1 when all are named;
     * -1 matches no position, so no header shows. It is reached only through onBindViewHolder,
     * which runs only when getItemCount is above zero, so bulbs is non-null here.
     */
    private int firstNewBulb() {
        for (int i = 0; i < bulbs.size(); i++) {
            if (TextUtils.isEmpty(bulbs.get(i).name)) {
                return i;
            }
        }
        return -1;
    }

    public class BulbInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_on_off)
        ImageButton onOffButton;
        @BindView(R.id.btn_add)
        ImageButton addBulbButton;
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.bulb_container)
        ViewGroup bulbViewGroup;
        @BindView(R.id.btn_edit)
        ImageButton editImageButton;
        @BindView(R.id.img_shadow)
        ImageView shadowImageView;
        @BindView(R.id.container_new_bulbs)
        ViewGroup newBulbsContainer;
        @BindView(R.id.txt_new_bulbs)
        TextView newBulbsTextView;
        @BindView(R.id.img_shadow_new_bulbs)
        ImageView newBulbsShadowImageView;
        @BindView(R.id.img_icon)
        ImageView iconImageView;
        /**
         * Reassigned on every bind and read by the click lambdas at tap time, so a recycled holder
         * reports the bulb it shows now, not the one it was created for.
         */
        private Bulb bulb;

        public BulbInfoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            bulbViewGroup.setOnClickListener(view -> listener.onBulbClicked(bulb));
            onOffButton.setOnClickListener(view -> listener.onBulbSwitchClicked(bulb));
            editImageButton.setOnClickListener(view -> listener.onBulbSettingsClicked(bulb));
            addBulbButton.setOnClickListener(view -> listener.onBulbRenameRequested(bulb));
        }

        public void bindBulb(Bulb bulb, boolean firstNew) {
            this.bulb = bulb;
            boolean isNew = TextUtils.isEmpty(bulb.name);
            // Falls back to the session key when the name is null or empty, as the dialogs do.
            nameTextView.setText(isNew ? bulb.sessionKey : bulb.name);
            // Set on every bind, because a recycled holder could still be showing the header from
            // an earlier row.
            newBulbsContainer.setVisibility(firstNew ? View.VISIBLE : View.GONE);
            // A new bulb can only be added: it shows the add button and hides the switch and edit
            // buttons. A named bulb gets the reverse.
            addBulbButton.setVisibility(isNew ? View.VISIBLE : View.GONE);
            onOffButton.setVisibility(isNew ? View.GONE : View.VISIBLE);
            editImageButton.setVisibility(isNew ? View.GONE : View.VISIBLE);
            // bulb.info must be non-null even for new bulbs, because the switch state is set while
            // the switch is hidden.
            onOffButton.setSelected(bulb.info.on);
            onOffButton.setImageResource(bulb.info.on ? R.drawable.onallbulbs : R.drawable.offallbulbs);
            // Type 0 gets bluetoorhhelp_white and any other type gets wifiset_white. A
            // disconnected bulb's icon is drawn at 40% opacity.
            iconImageView.setImageResource(bulb.type == 0 ? R.drawable.bluetoorhhelp_white : R.drawable.wifiset_white);
            iconImageView.setAlpha(bulb.connected ? 1f : 0.4f);
            // Mode 0 picks the day colours. Any other value picks the night ones.
            boolean day = DialogTheme.getMode() == 0;
            int text = nameTextView.getResources().getColor(day ? R.color.dayTextColor : R.color.nightTextColor);
            nameTextView.setTextColor(text);
            newBulbsTextView.setTextColor(text);
            bulbViewGroup.setBackgroundResource(day ? R.color.dayItemBackground : R.color.nightItemBackground);
            shadowImageView.setImageResource(day ? R.drawable.shadow_white : R.drawable.shadow_dark);
            newBulbsShadowImageView.setImageResource(day ? R.drawable.shadow_white : R.drawable.shadow_dark);
        }
    }
}
