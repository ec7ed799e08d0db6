/*
 * Shows one row per group and then a single add-group row. Group rows send taps to
 * GroupActionListener with the group they are bound to. The add button bypasses that listener and
 * casts the view's context to BulbsFragment.AddGroupListener. setGroups stores the caller's list
 * by reference and does not notify, so the caller must refresh the adapter after setting or
 * changing it.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The groups tab's list: a row a group, then the add-group button. A group's syncPending flag is
 * its on/off state.
 */
public class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taps map as follows: the whole row calls onGroupConnectClicked, the on/off switch calls
     * onGroupClicked and the preferences button calls onGroupEditClicked.
     */
    public interface GroupActionListener {
        void onGroupClicked(Group group);

        void onGroupConnectClicked(Group group);

        void onGroupEditClicked(Group group);
    }

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ADD = 1;

    private List<Group> groups;
    private GroupActionListener listener;

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 groups, positions 0 and 1 are group rows and 2 is the add row.
        return position < groupCount() ? TYPE_GROUP : TYPE_ADD;
    }

    private int groupCount() {
        // A null list counts as empty, so only the add row shows.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_GROUP
                ? new GroupInfoViewHolder(inflater.inflate(R.layout.item_group, parent, false))
                : new AddGroupViewHolder(inflater.inflate(R.layout.item_group_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupInfoViewHolder) {
            ((GroupInfoViewHolder) holder).bindGroup(groups.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-group button, present even with no groups.
        return groupCount() + 1;
    }

    public class GroupInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_container)
        ViewGroup groupContainer;
        @BindView(R.id.img_shadow)
        ImageView shadowImageView;
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.txt_quantity)
        TextView amountTextView;
        @BindView(R.id.btn_on_off)
        ImageButton onOffButton;
        @BindView(R.id.btn_preferences)
        ImageButton prefButton;
        /**
         * Reassigned on each bind and read by the click lambdas at tap time, so a recycled holder
         * reports its current group.
         */
        private Group group;

        public GroupInfoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            groupContainer.setOnClickListener(view -> listener.onGroupConnectClicked(group));
            onOffButton.setOnClickListener(view -> listener.onGroupClicked(group));
            prefButton.setOnClickListener(view -> listener.onGroupEditClicked(group));
        }

        void bindGroup(Group group) {
            this.group = group;
            nameTextView.setText(group.name);
            // Shows the member count, with null members shown as 0.
            amountTextView.setText(String.valueOf(group.members == null ? 0 : group.members.size()));
            // The switch's selected state and image both come from syncPending, so the row
            // reflects that flag as of the last bind.
            onOffButton.setSelected(group.syncPending);
            onOffButton.setImageResource(group.syncPending ? R.drawable.onallbulbs : R.drawable.offallbulbs);
            // Mode 0 picks the day text, background and shadow. Any other value picks the night
            // ones.
            boolean day = DialogTheme.getMode() == 0;
            int text = nameTextView.getResources().getColor(day ? R.color.dayTextColor : R.color.nightTextColor);
            nameTextView.setTextColor(text);
            amountTextView.setTextColor(text);
            groupContainer.setBackgroundResource(day ? R.color.dayItemBackground : R.color.nightItemBackground);
            shadowImageView.setImageResource(day ? R.drawable.shadow_white : R.drawable.shadow_dark);
        }
    }

    public class AddGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_group)
        Button addGroupButton;

        /**
         * The context of the view must implement BulbsFragment.AddGroupListener, or the cast
         * throws on the first tap.
         */
        public AddGroupViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The host that shows the groups adds them, as the groups tab's add menu does.
            addGroupButton.setOnClickListener(view ->
                    ((BulbsFragment.AddGroupListener) view.getContext()).addGroup());
        }
    }
}
