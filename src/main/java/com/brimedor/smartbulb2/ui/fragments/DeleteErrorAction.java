package com.brimedor.smartbulb2.ui.fragments;

/**
 * Routes each Throwable to BulbsFragment.onUploadFailed; a value that is not a Throwable fails the
 * cast.
 */
final class DeleteErrorAction implements rx.functions.Action1 {

  private final BulbsFragment fragment;

  private DeleteErrorAction(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(BulbsFragment fragment) {
    return new DeleteErrorAction(fragment);
  }

  @Override
  public void call(Object e) {
    fragment.onUploadFailed((Throwable) e);
  }

}
