/*
 * Shows one row per custom mode and then a single add-mode row. Each mode row shows the name,
 * speed, transition and an enabled mark, and sixteen circles filled from mode.colors in order.
 * Taps on the row, the indicator, edit and trash go to ModeActionListener with the bound mode, and
 * the add row calls onAddClicked. setItems stores the list by reference and does not notify, so
 * the caller must refresh after changes.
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
import com.brimedor.smartbulb2.model.Mode;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

/**
 * The custom modes: a row a mode with its sixteen colours, then the add-mode button. Tapping a row
 * switches the mode on or off on the bulbs.
 */
public class ModesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row itself calls onActiveToggled, while the indicator image calls onApplyClicked. A tap
     * on the indicator is handled by its own listener, so the row's toggle does not fire as well.
     */
    public interface ModeActionListener {
        void onApplyClicked(Mode mode);

        void onEditClicked(Mode mode);

        void onDeleteClicked(Mode mode);

        void onAddClicked();

        void onActiveToggled(Mode mode);
    }

    private static final int TYPE_MODE = 0;
    private static final int TYPE_ADD = 1;

    /**
     * A null list counts as empty in modeCount, so only the add row shows.
     */
    private List<Mode> items;
    private ModeActionListener listener;

    public void setListener(ModeActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Mode> items) {
        this.items = items;
    }

    private int modeCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 modes, positions 0 and 1 are mode rows and 2 is the add row.
        return position < modeCount() ? TYPE_MODE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-mode button, present even with no modes.
        return modeCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == TYPE_MODE
                ? new ModeViewHolder(inflater.inflate(R.layout.item_mode, parent, false))
                : new AddModeViewHolder(inflater.inflate(R.layout.item_mode_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModeViewHolder) {
            ((ModeViewHolder) holder).bindMode(items.get(position));
        }
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView nameTextView;
        @BindView(R.id.txt_speed)
        TextView speedTextView;
        @BindView(R.id.txt_transition)
        TextView transitionTextView;
        @BindView(R.id.btn_edit)
        Button editButton;
        @BindView(R.id.btn_trash)
        ImageButton removeButton;
        @BindView(R.id.img_indicator)
        ImageView indicatorImageView;
        /**
         * ButterKnife fills the array in the listed order, so circleViews[i] shows colour i of the
         * mode.
         */
        @BindViews({R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4, R.id.circle5, R.id.circle6,
                R.id.circle7, R.id.circle8, R.id.circle9, R.id.circle10, R.id.circle11, R.id.circle12,
                R.id.circle13, R.id.circle14, R.id.circle15, R.id.circle16})
        View[] circleViews;
        /**
         * Set on each bind and read by the click lambdas at tap time.
         */
        private Mode mode;

        public ModeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> listener.onActiveToggled(mode));
            indicatorImageView.setOnClickListener(view -> listener.onApplyClicked(mode));
            editButton.setOnClickListener(view -> listener.onEditClicked(mode));
            removeButton.setOnClickListener(view -> listener.onDeleteClicked(mode));
        }

        void bindMode(Mode mode) {
            this.mode = mode;
            nameTextView.setText(mode.name);
            speedTextView.setText(String.valueOf(mode.speed));
            transitionTextView.setText(String.valueOf(mode.transition));
            // The mark shows the mode's enabled flag as of the last bind, so after a toggle the
            // host must rebind the row to update it.
            indicatorImageView.setImageResource(mode.enabled ? R.drawable.check : R.drawable.checkclean);
            // Positions past the end of mode.colors, and null entries, get colour 0, which is
            // transparent. Other entries are ORed with 0xFF000000 for full opacity, so 0x00FF8800
            // is drawn as 0xFFFF8800. mode.colors itself must be non-null.
            for (int i = 0; i < circleViews.length; i++) {
                circleViews[i].setBackgroundColor(i < mode.colors.size() && mode.colors.get(i) != null
                        ? 0xFF000000 | mode.colors.get(i).color : 0);
            }
            // Mode 0 gives the day text colour and any other value the night one. Only the name
            // follows the theme.
            nameTextView.setTextColor(nameTextView.getResources().getColor(
                    DialogTheme.getMode() == 0 ? R.color.dayTextColor : R.color.nightTextColor));
        }
    }

    public class AddModeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_add_mode)
        Button addModeButton;

        public AddModeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            addModeButton.setOnClickListener(view -> listener.onAddClicked());
        }
    }
}
