/*
 * Lists bulbs with a check mark each, followed by a single OK row. The checked set is
 * enabledBulbs, a copy made by setEnabledBulbs. Tapping a bulb row toggles that bulb in the set,
 * redraws that row's mark and calls onBulbCheckClicked. getEnabledBulbs hands back the same live
 * list for the host to read when onOkClicked fires. Every position past the last bulb is the OK
 * row.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The bulbs that can be linked to the cloud account, each with a check mark for "linked", then
 * the OK button that sends the choice.
 */
public class CloudBulbsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface BulbCheckListener {
        void onOkClicked();

        void onBulbCheckClicked(Bulb bulb);
    }

    private static final int TYPE_BULB = 0;
    private static final int TYPE_ACTIONS = 1;

    private List<Bulb> bulbs;
    /**
     * Starts empty, so if setEnabledBulbs is never called, every row binds unchecked. Membership
     * is tested with contains and remove, so Bulb.equals decides what counts as checked.
     */
    private List<Bulb> enabledBulbs = new ArrayList<>();
    private BulbCheckListener listener;

    public void setListener(BulbCheckListener listener) {
        this.listener = listener;
    }

    public void setBulbs(List<Bulb> bulbs) {
        this.bulbs = bulbs;
    }

    public void setEnabledBulbs(List<Bulb> enabledBulbs) {
        // A copy, so taps here do not change the caller's list; the caller sees the result only
        // through getEnabledBulbs.
        this.enabledBulbs = new ArrayList<>(enabledBulbs);
    }

    public List<Bulb> getEnabledBulbs() {
        // Returns the internal list itself, so changes the caller makes to it show on the next
        // bind.
        return enabledBulbs;
    }

    private int bulbCount() {
        return bulbs == null ? 0 : bulbs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three bulbs, positions 0 to 2 are bulb rows and position 3 is the OK row.
        return position < bulbCount() ? TYPE_BULB : TYPE_ACTIONS;
    }

    @Override
    public int getItemCount() {
        // The extra row is the OK row, so the button shows even when there are no bulbs.
        return bulbCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_BULB
                ? new RemoteBulbViewHolder(inflater.inflate(R.layout.item_cloud_bulb, parent, false))
                : new ActionsViewHolder(inflater.inflate(R.layout.item_cloud_bulbs_actions, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RemoteBulbViewHolder) {
            ((RemoteBulbViewHolder) holder).bindBulb(bulbs.get(position));
        }
    }

    public class RemoteBulbViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView bulbNameTextView;
        @BindView(R.id.img_checkbox)
        ImageView checkboxImageView;
        private Bulb bulb;

        public RemoteBulbViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> {
                // remove returns false when the bulb was not checked, and the bulb is then added,
                // so one pass flips the state.
                if (!enabledBulbs.remove(bulb)) {
                    enabledBulbs.add(bulb);
                }
                // The image is set directly instead of calling notifyItemChanged, so only this
                // row's mark is redrawn before the listener runs.
                checkboxImageView.setImageResource(enabledBulbs.contains(bulb) ? R.drawable.check : R.drawable.checkclean);
                listener.onBulbCheckClicked(bulb);
            });
        }

        void bindBulb(Bulb bulb) {
            this.bulb = bulb;
            // An unnamed bulb shows its session key.
            bulbNameTextView.setText(TextUtils.isEmpty(bulb.name) ? bulb.sessionKey : bulb.name);
            bulbNameTextView.setTextColor(bulbNameTextView.getResources().getColor(
                    DialogTheme.getMode() == 0 ? R.color.dayTextColor : R.color.nightTextColor));
            checkboxImageView.setImageResource(enabledBulbs.contains(bulb) ? R.drawable.check : R.drawable.checkclean);
        }
    }

    public class ActionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_ok)
        Button okButton;

        public ActionsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            okButton.setOnClickListener(view -> listener.onOkClicked());
        }
    }
}
