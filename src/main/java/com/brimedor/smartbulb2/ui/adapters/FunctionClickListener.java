/*
 * Binds one LightEffect and the FunctionViewHolder it was created with to a click listener, so a
 * tap calls FunctionsAdapter.onClick with the effect, that holder and the tapped view.
 */
package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;

import com.brimedor.smartbulb2.model.LightEffect;

final class FunctionClickListener implements View.OnClickListener {

    private final FunctionsAdapter adapter;
    private final LightEffect function;
    private final FunctionsAdapter.FunctionViewHolder holder;

    private FunctionClickListener(FunctionsAdapter adapter, LightEffect function, FunctionsAdapter.FunctionViewHolder holder) {
        this.adapter = adapter;
        this.function = function;
        this.holder = holder;
    }

    /**
     * The holder given here is kept for the listener's lifetime, so every tap hands the adapter
     * this same holder.
     */
    public static View.OnClickListener create(FunctionsAdapter adapter, LightEffect function, FunctionsAdapter.FunctionViewHolder holder) {
        return new FunctionClickListener(adapter, function, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.onClick(function, holder, v);
    }
}
