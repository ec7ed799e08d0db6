package com.brimedor.smartbulb2.ui.fragments;

final class EditTimerColorRunnable implements Runnable {
  private final EditTimerColorFragment fragment;

  private EditTimerColorRunnable(EditTimerColorFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(EditTimerColorFragment fragment) {
    return new EditTimerColorRunnable(fragment);
  }

  /**
   * Takes no arguments and keeps no state of its own, so every run makes the same setPickerRadius
   * call.
   */
  @Override public void run() {
    fragment.setPickerRadius();
  }
}
