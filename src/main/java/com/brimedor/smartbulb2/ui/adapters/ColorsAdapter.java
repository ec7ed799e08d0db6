/*
 * Supplies a RecyclerView with color swatches, painting each item's image background in a
 * BulbColor's color. The row count is the larger of the color list size and the minimum set by
 * setMinItemCount. Each swatch gets click and long-click listeners built from this adapter and its
 * color. onClick and onLongClick pass a color to the OnColorActionListener if one is set.
 * setColors and setMinItemCount only store their values and do not notify the RecyclerView.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbColor;

import java.util.ArrayList;
import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorViewHolder> {
    private List<BulbColor> colors = new ArrayList<BulbColor>();
    /**
     * Stays 0 until setMinItemCount is called, and until then getItemCount is just the list size.
     */
    private int minItemCount;
    OnColorActionListener listener;

    @Override
    public ColorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return newViewHolder(parent, viewType);
    }

    public ColorViewHolder newViewHolder(final ViewGroup parent, final int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        bindColor(holder, position);
    }

    void onClick(BulbColor color, View v) {
    if (listener != null) {
        listener.onColorClick(color);
    }
    }

    /**
     * Returning true marks the long click as handled. With no listener it returns false so the
     * view can handle the long click itself.
     */
    boolean onLongClick(BulbColor color, View v) {
    if (listener != null) {
        listener.onColorLongClick(color);
        return true;
    }
    return false;
    }

    public void bindColor(ColorViewHolder holder, int position) {
        // Positions past the list (up to minItemCount) show the default color
        BulbColor color = this.colors == null || position >= this.colors.size() ?
                BulbColor.DEFAULT : colors.get(position);
        ((GradientDrawable) holder.colorImageView.getBackground()).setColor(color.color);
        // Listeners are rebuilt on every bind so a recycled view carries the color it now shows,
        // including BulbColor.DEFAULT for filler rows. The cast above requires the color image's
        // background to be a GradientDrawable.
        holder.colorImageView.setOnClickListener(ColorClickListener.create(this, color));
        holder.colorImageView.setOnLongClickListener(ColorLongClickListener.create(this, color));
    }

    @Override
    public int getItemCount() {
        int size = colors == null ? 0 : colors.size();
        return minItemCount > size ? minItemCount : size;
    }

    public void setMinItemCount(int minItemCount) {
        this.minItemCount = minItemCount;
    }

    /**
     * The list is stored as given, and the RecyclerView is not notified, so callers must refresh
     * it themselves.
     */
    public void setColors(List<BulbColor> colors) {
        this.colors = colors;
    }

    public void setListener(OnColorActionListener listener) {
        this.listener = listener;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.color_image)
        protected ImageView colorImageView;

        public ColorViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnColorActionListener {
        void onColorClick(BulbColor color);

        void onColorLongClick(BulbColor color);
    }
}
