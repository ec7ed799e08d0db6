/*
 * Runnable that calls onFetchTimeout on the stored TimersFragment each time it runs. It keeps only
 * the fragment reference.
 */
package com.brimedor.smartbulb2.ui.fragments;

final class RefreshRunnableFactory implements Runnable {

  private final TimersFragment fragment;

  private RefreshRunnableFactory(TimersFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(TimersFragment fragment) {
    return new RefreshRunnableFactory(fragment);
  }

  @Override
  public void run() {
    fragment.onFetchTimeout();
  }
}
