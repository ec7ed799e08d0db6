package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.onCommandError for the bound fragment; any other type
 * fails the cast.
 */
final class CommandErrorAction implements rx.b.b_2 {

  private final BulbsFragment fragment;

  private CommandErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.b_2 create(BulbsFragment fragment) {
    return new CommandErrorAction(fragment);
  }

  @Override
  public void a(Object e) {
    BulbsFragment.onCommandError(fragment, (Throwable) e);
  }

}
