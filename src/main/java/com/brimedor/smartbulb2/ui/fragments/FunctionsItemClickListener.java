package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.LightEffect;
import com.brimedor.smartbulb2.ui.adapters.FunctionsAdapter;

final class FunctionsItemClickListener implements FunctionsAdapter.FunctionSelectionListener {
  private final FunctionsFragment fragment;

  private FunctionsItemClickListener(FunctionsFragment fragment) {
    this.fragment = fragment;
  }

  public static FunctionsAdapter.FunctionSelectionListener create(FunctionsFragment fragment) {
    return new FunctionsItemClickListener(fragment);
  }

  /**
   * The selected BulbFunction is passed on as given. A null selection is not filtered here and
   * reaches onFunctionSelected.
   */
  @Override public void onFunctionSelected(LightEffect p1) {
    fragment.onFunctionSelected(p1);
  }
}
