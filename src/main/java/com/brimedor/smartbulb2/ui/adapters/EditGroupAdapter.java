/*
 * Builds a group editor: a top row with the group's name, one checkable row per candidate bulb,
 * and a bottom row with save, cancel and delete. setData stores the context, the bulb list and the
 * group, and checks the bulbs already in group.members. Bulb rows toggle entries in selectedBulbs,
 * toggleAll checks or clears them all, and the host reads getSelectedBulbs when onSave fires. The
 * list stays empty until setData supplies a group. Cancel casts the stored context to Activity, so
 * setData needs an Activity.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A group's settings: the name on top, then every bulb that can join the group with a check mark
 * (the group's members checked at first), then save, cancel and delete.
 */
public class EditGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holders call these without a null check. onToggleAll only reports the tap, so the host
     * decides whether to call toggleAll.
     */
    public interface Listener {
        void onChangeName(Group group);

        void onSave();

        void onToggleAll();

        void onDelete(Group group);
    }

    private static final int TYPE_TOP = 0;
    private static final int TYPE_BULB = 1;
    private static final int TYPE_BOTTOM = 2;

    private Listener listener;
    private Context context;
    /**
     * The top row takes position 0, so position p shows bulbs[p - 1].
     */
    private List<Bulb> bulbs = new ArrayList<>();
    /**
     * Final and cleared in place, so a reference from getSelectedBulbs stays current across
     * setData and toggleAll.
     */
    private final List<Bulb> selectedBulbs = new ArrayList<>();
    private Group group;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(Context context, List<Bulb> allBulbs, Group group) {
        this.context = context;
        this.bulbs = allBulbs;
        this.group = group;
        // Cleared first so the checks from a previous group do not carry over.
        selectedBulbs.clear();
        // A null member list leaves everything unchecked. Only bulbs in allBulbs can be checked,
        // matched with contains and so with Bulb.equals, even if members holds other bulbs.
        if (group.members != null) {
            for (Bulb bulb : allBulbs) {
                if (group.members.contains(bulb)) {
                    selectedBulbs.add(bulb);
                }
            }
        }
    }

    public List<Bulb> getSelectedBulbs() {
        return selectedBulbs;
    }

    /**
     * Checks every bulb, or unchecks them all when all are checked already.
     */
    public void toggleAll() {
        // Compares counts only. With 3 bulbs and 3 selected, everything is unchecked; with 2 of 3
        // selected, all three become checked.
        boolean all = selectedBulbs.size() == bulbs.size();
        selectedBulbs.clear();
        if (!all) {
            selectedBulbs.addAll(bulbs);
        }
        // A full refresh, because every bulb row's mark may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 bulbs, position 0 is the top row, 1 to 3 are bulbs and 4 is the bottom row.
        return position == 0 ? TYPE_TOP : position <= bulbs.size() ? TYPE_BULB : TYPE_BOTTOM;
    }

    @Override
    public int getItemCount() {
        // The 2 extra rows are top and bottom. A null group shows nothing, so the binds, which
        // read group.name, never run without a group.
        return group == null ? 0 : bulbs.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TOP) {
            return new TopViewHolder(inflater.inflate(R.layout.item_edit_group_top, parent, false));
        } else if (viewType == TYPE_BULB) {
            return new BulbViewHolder(inflater.inflate(R.layout.item_edit_group_bulb, parent, false));
        }
        return new BottomViewHolder(inflater.inflate(R.layout.item_edit_group_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).bind();
        } else if (holder instanceof BulbViewHolder) {
            ((BulbViewHolder) holder).bindBulb(bulbs.get(position - 1));
        } else {
            ((BottomViewHolder) holder).bind();
        }
    }

    /**
     * Mode 0 gives the day text colour and any other value the night one. It is shared by all
     * three row types.
     */
    private int textColor(View view) {
        return view.getResources().getColor(DialogTheme.getMode() == 0 ? R.color.dayTextColor : R.color.nightTextColor);
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_about)
        TextView aboutTextView;
        @BindView(R.id.txt_header)
        TextView headerTextView;
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.txt_bulbs_in_group)
        TextView bulbsInGroupTextView;
        @BindView(R.id.img_shadow)
        ImageView shadowImageView;
        @BindView(R.id.container_name)
        ViewGroup containerViewGroup;
        @BindView(R.id.btn_next)
        ImageButton nextImageButton;

        public TopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The name container and the arrow button both ask the host to rename the group.
            containerViewGroup.setOnClickListener(view -> listener.onChangeName(group));
            nextImageButton.setOnClickListener(view -> listener.onChangeName(group));
            // Tapping the bulbs-in-group label asks the host to check or clear all.
            bulbsInGroupTextView.setOnClickListener(view -> listener.onToggleAll());
        }

        void bind() {
            nameTextView.setText(group.name);
            int text = textColor(itemView);
            aboutTextView.setTextColor(text);
            headerTextView.setTextColor(text);
            nameTextView.setTextColor(text);
            bulbsInGroupTextView.setTextColor(text);
            shadowImageView.setImageResource(DialogTheme.getMode() == 0 ? R.drawable.shadow_white : R.drawable.shadow_dark);
        }
    }

    public class BulbViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView bulbNameTextView;
        @BindView(R.id.img_checkbox)
        ImageView checkboxImageView;
        private Bulb bulb;

        public BulbViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> {
                // remove returns false for an unchecked bulb, which is then added, so one tap
                // flips the state.
                if (!selectedBulbs.remove(bulb)) {
                    selectedBulbs.add(bulb);
                }
                // Rebinding this row alone redraws its mark from selectedBulbs.
                notifyItemChanged(getAdapterPosition());
            });
        }

        void bindBulb(Bulb bulb) {
            this.bulb = bulb;
            // An unnamed bulb shows its mac here.
            bulbNameTextView.setText(TextUtils.isEmpty(bulb.name) ? bulb.mac : bulb.name);
            bulbNameTextView.setTextColor(textColor(itemView));
            checkboxImageView.setImageResource(selectedBulbs.contains(bulb) ? R.drawable.check : R.drawable.checkclean);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_cancel)
        Button cancelButton;
        @BindView(R.id.btn_save)
        Button saveButton;
        @BindView(R.id.container_delete)
        ViewGroup deleteViewGroup;
        @BindView(R.id.container_actions)
        ViewGroup actionsViewGroup;
        @BindView(R.id.txt_delete)
        TextView deleteTextView;
        @BindView(R.id.btn_next)
        ImageButton nextButton;
        @BindView(R.id.img_shadow)
        ImageView shadowImageView;

        public BottomViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            saveButton.setOnClickListener(view -> listener.onSave());
            // Cancel backs out through the activity without telling the listener, so the selection
            // is not saved.
            cancelButton.setOnClickListener(view -> ((Activity) context).onBackPressed());
            // The delete container and its arrow both call onDelete with the current group.
            deleteViewGroup.setOnClickListener(view -> listener.onDelete(group));
            nextButton.setOnClickListener(view -> listener.onDelete(group));
        }

        void bind() {
            deleteTextView.setTextColor(textColor(itemView));
            shadowImageView.setImageResource(DialogTheme.getMode() == 0 ? R.drawable.shadow_white : R.drawable.shadow_dark);
        }
    }
}
