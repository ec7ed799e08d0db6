/*
 * Shows moods, each as an image button with a localized title, and keeps at most one mood
 * selected. onBindViewHolder draws each row and attaches a click handler that flips the shared
 * selection fields, then reports the clicked mood to the listener. The selection is held in
 * selectedMood, while selectedButton points at whichever recycled button currently shows it.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Mood;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.ImageUtils;

import java.util.List;

public class MoodsAdapter extends RecyclerView.Adapter<MoodsAdapter.MoodsViewHolder> {
    private List<Mood> moods;
    private ImageButton selectedButton;
    private Mood selectedMood;

    private OnMoodSelectedListener listener;

    public MoodsAdapter(List<Mood> moods) { this.moods = moods; }

    /**
     * Leaves moods null, so getItemCount reports zero rows.
     */
    public MoodsAdapter() {}

    @Override
    public MoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood, parent, false));
    }

    @Override
    public void onBindViewHolder(final MoodsViewHolder holder, int position) {
        final Mood mood = moods.get(position);
        int resourceId = ImageUtils.getDrawableId(holder.itemView.getContext(), mood.image);
        Glide.with(holder.moodImageButton.getContext()).load(resourceId).into(holder.moodImageButton);
        // Mode 0 gives the day text color and mode 1 the night one; any other mode leaves the
        // color unchanged.
        if(DialogTheme.getMode() == 0) {
            holder.titleTextView.setTextColor(holder.titleTextView.getResources().getColor(R.color.dayTextColor));
        }
        if(DialogTheme.getMode() == 1) {
            holder.titleTextView.setTextColor(holder.titleTextView.getResources().getColor(R.color.nightTextColor));
        }
        // The title comes from the string resource named moods_m_ plus the mood name, so a mood
        // named x reads the string moods_m_x.
        holder.titleTextView.setText(getStringByName(holder.itemView.getContext(), "moods_m_" + mood.name));
        boolean isSelected = mood.equals(selectedMood);
        holder.moodImageButton.setSelected(isSelected);
        // Holders are recycled, so a button that showed the selected mood but is now bound to
        // another mood must be released from selectedButton, or a later click would clear the
        // wrong button.
        if (isSelected) {
            selectedButton = holder.moodImageButton;
        } else if (selectedButton == holder.moodImageButton) {
            selectedButton = null;
        }
        holder.moodImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedButton != null) {
                    selectedButton.setSelected(false);
                }
                // Clicking the mood that is already selected turns the selection off. The listener
                // below is still called with that mood, so it gets the same call for selecting and
                // deselecting.
                if (mood.equals(selectedMood)) {
                    selectedButton = null;
                    selectedMood = null;
                } else {
                    holder.moodImageButton.setSelected(true);
                    selectedButton = holder.moodImageButton;
                    selectedMood = mood;
                }
                if (listener != null) {
                    listener.onMoodSelected(mood);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moods == null ? 0 : moods.size();
    }

    public void setOnMoodSelectedListener(OnMoodSelectedListener listener) {
        this.listener = listener;
    }

    public static class MoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleTextView;
        @BindView(R.id.image)
        ImageButton moodImageButton;

        public MoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMoodSelectedListener {
        void onMoodSelected(Mood mood);
    }

    /**
     * Resolves a string resource by name. getIdentifier returns 0 when no such name exists and
     * getString then throws, so every mood needs a matching string.
     */
    private String getStringByName(Context activityContext, String aString) {
        String packageName = activityContext.getPackageName();
        int resId = activityContext.getResources().getIdentifier(aString, "string", packageName);
        return activityContext.getString(resId);
    }
}
