/*
 * Lists bulbs in a dialog with a checkbox per row and collects the rows the user ticks. Each tap
 * flips the Bulb's pending flag and adds the bulb to or removes it from selectedBulbs, which
 * getSelectedBulbs hands to the caller. The adapter takes its type from the first bulb, and for
 * type 0 it caps the selection. Once the cap is reached, unselected rows are greyed out and ignore
 * taps until a bulb is unticked. Row colors follow DialogTheme's day or night mode.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Compat.ApiLevel;

import java.util.ArrayList;
import java.util.List;

public class DialogBulbsAdapter extends RecyclerView.Adapter<DialogBulbsAdapter.BulbInfoViewHolder> {
    public static final String className = DialogBulbsAdapter.class.getName();
    /**
     * Held by reference from the constructor. A null list is allowed and counts as no rows.
     */
    private List<Bulb> bulbs;
    private List<Bulb> selectedBulbs = new ArrayList<>();
    /**
     * A value of -1 means the type is unknown. It stays -1 when the list is null or empty, and
     * then updateLimit never caps the selection.
     */
    private int type = -1;
    /**
     * Shared by every holder, since toggleSelection and bindBulb both read it to decide whether
     * unselected rows are locked.
     */
    private boolean limitReached = false;

    @Override
    public BulbInfoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BulbInfoViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public DialogBulbsAdapter(List<Bulb> bulbs) {
        this.bulbs = bulbs;
        initType();
    }

    public BulbInfoViewHolder newViewHolder(final ViewGroup parent, final int viewType) {
        return new BulbInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_bulb, parent, false));
    }

    public void bindItem(BulbInfoViewHolder holder, int position) {
        holder.bindBulb(bulbs.get(position));
    }

    @Override
    public int getItemCount() {
        return bulbs == null ? 0 : bulbs.size();
    }

    /**
     * Returns the live list, so later taps keep changing what the caller holds.
     */
    public List<Bulb> getSelectedBulbs() {
        return selectedBulbs;
    }

    private void initType() {
        if (type < 0 && bulbs != null && bulbs.size() > 0) {
            type = bulbs.get(0).type;
        }
    }

    /**
     * The contains check keeps each bulb in the list at most once. The limit is rechecked only
     * when the list actually grows.
     */
    private void selectBulb(Bulb bulb) {
        if (!selectedBulbs.contains(bulb)) {
            selectedBulbs.add(bulb);
            updateLimit();
        }
    }

    private void deselectBulb(Bulb bulb) {
        if (selectedBulbs.contains(bulb)) {
            selectedBulbs.remove(bulb);
            updateLimit();
        }
    }

    private void updateLimit() {
        // Only bulbs of type 0 have a limit on how many can be selected
        if (type == 0) {
            // The cap is the value returned by ApiLevel.getSdkLevel(). With a cap of 3, selecting
            // the third bulb sets limitReached and redraws all rows so the rest grey out.
            // Unticking one then drops the count to 2, clears the flag and redraws once more.
            if (selectedBulbs.size() < ApiLevel.getSdkLevel()) {
                if (limitReached) {
                    limitReached = false;
                    notifyDataSetChanged();
                }
            } else {
                limitReached = true;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Non-static so it can read limitReached and selectedBulbs and call selectBulb and
     * deselectBulb on the owning adapter.
     */
    public class BulbInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.img_checkbox)
        ImageView checkboxImageView;
        private Bulb bulb;

        public BulbInfoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The whole row is the tap target, not just the checkbox.
            v.setOnClickListener(view -> toggleSelection());
        }

        final void toggleSelection() {
            // While the cap is reached, only bulbs that are already selected can be toggled, so
            // the user can untick but cannot add.
            if (limitReached && !selectedBulbs.contains(bulb)) return;
            // pending lives on the Bulb object, so the ticked state survives view recycling and is
            // read back in bindBulb.
            bulb.pending = !bulb.pending;
            checkboxImageView.setImageResource(bulb.pending ? R.drawable.check : R.drawable.checkclean);
            if (bulb.pending) selectBulb(bulb);
            else deselectBulb(bulb);
        }

        public void bindBulb(Bulb bulb) {
            this.bulb = bulb;

            // Locked rows get a transparent background, grey text and a hidden checkbox.
            if(limitReached && !selectedBulbs.contains(bulb)) {
                itemView.setBackgroundResource(R.color.color_transparent);
                nameTextView.setTextColor(nameTextView.getResources().getColor(R.color.color_grey));
                checkboxImageView.setVisibility(View.INVISIBLE);
            } else {
                if (DialogTheme.getMode() == 0) {
                    itemView.setBackgroundResource(R.color.dayItemBackground);
                    nameTextView.setTextColor(nameTextView.getResources().getColor(R.color.dayTextColor));
                }
                // Modes other than 0 and 1 leave the background and text color untouched, so a
                // recycled row keeps whatever its previous bind set.
                if (DialogTheme.getMode() == 1) {
                    itemView.setBackgroundResource(R.color.nightItemBackground);
                    nameTextView.setTextColor(nameTextView.getResources().getColor(R.color.nightTextColor));
                }
                checkboxImageView.setVisibility(View.VISIBLE);
                checkboxImageView.setImageResource(bulb.pending ? R.drawable.check : R.drawable.checkclean);
            }

            // A null or empty name falls back to the bulb's sessionKey.
            if (TextUtils.isEmpty(bulb.name)) nameTextView.setText(bulb.sessionKey);
            else nameTextView.setText(bulb.name);
        }
    }
}
