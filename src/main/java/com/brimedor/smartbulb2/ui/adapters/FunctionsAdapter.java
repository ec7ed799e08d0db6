/*
 * Shows LightEffect entries as image buttons in a RecyclerView and keeps one shared selection in
 * selectedItem and selectedButton. bindViewHolder gives each button a state drawable built from
 * the effect's name plus a "_h" variant, and attaches the listener returned by
 * FunctionClickListener.create for the adapter, effect and holder. onClick updates the selection
 * and then passes the clicked effect to the FunctionSelectionListener, if one is set.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.util.ImageUtils;

import java.util.List;

public class FunctionsAdapter extends RecyclerView.Adapter {
    public static final String className = FunctionsAdapter.class.getName();

    /**
     * Example: with A selected, clicking A unselects A's button and leaves nothing selected, while
     * clicking B unselects A's button and selects B. The listener receives the clicked effect in
     * both cases, including a deselection.
     */
    void onClick(LightEffect function, FunctionViewHolder holder, View view) {
    if (selectedButton != null) {
        selectedButton.setSelected(false);
    }
    if (function.equals(selectedItem)) {
        selectedItem = null;
        selectedButton = null;
    } else {
        holder.functionImageButton.setSelected(true);
        selectedButton = holder.functionImageButton;
        selectedItem = function;
    }
    if (listener != null) {
        listener.onFunctionSelected(function);
    }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((FunctionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return this.createFunctionViewHolder(parent, i);
    }

    public static class FunctionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        protected ImageButton functionImageButton;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<LightEffect> functions;
    FunctionSelectionListener listener;
    /**
     * The selected effect and the button that shows it; onClick sets both together or clears both
     * together.
     */
    protected LightEffect selectedItem;
    protected ImageButton selectedButton;

    public FunctionsAdapter(List<LightEffect> functions) {
        this.functions = functions;
    }

    /**
     * Leaves functions null, which getItemCount reports as zero rows, so bindViewHolder never
     * indexes a missing list.
     */
    public FunctionsAdapter() {
    }

    public FunctionViewHolder createFunctionViewHolder(ViewGroup parent, int i) {
        return new FunctionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_function, parent, false));
    }

    public void bindViewHolder(FunctionViewHolder holder, int i) {
        final LightEffect function = this.functions.get(i);

        StateListDrawable stateListDrawable = this.createStateDrawable(holder.itemView.getContext(), function.name, function.name + "_h");

        holder.functionImageButton.setImageDrawable(stateListDrawable);
        // Toggles the selection: clicking the selected function again clears it
        holder.functionImageButton.setOnClickListener(FunctionClickListener.create(this, function, holder));
    }


    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    public void setListener(FunctionSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * StateListDrawable uses the first entry whose states match, so pressed and selected come
     * first and the empty state set, which matches anything, comes last as the fallback. Example:
     * an effect named x shows x normally and x_h while pressed or selected.
     */
    public StateListDrawable createStateDrawable(Context context, String imgName, String pngPressedName) {
        final StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(ImageUtils.getDrawableId(context, pngPressedName)));
        states.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(ImageUtils.getDrawableId(context, pngPressedName)));
        states.addState(new int[]{},
                context.getResources().getDrawable(ImageUtils.getDrawableId(context, imgName)));
        return states;
    }


    public interface FunctionSelectionListener {
        void onFunctionSelected(LightEffect function);
    }
}
