package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.onUploadFailed for the bound fragment; any other type
 * fails the cast.
 */
final class CommandErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private CommandErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new CommandErrorAction(fragment);
  }

  @Override
  public void call(Object e) {
    fragment.onUploadFailed((Throwable) e);
  }

}
