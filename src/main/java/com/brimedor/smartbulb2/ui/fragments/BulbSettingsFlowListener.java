/*
 * Relays the list result of a DBFlow query transaction to the BulbSettingsFragment given to
 * create, so that fragment handles query results in its onFlowUpdated method.
 */
package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

final class BulbSettingsFlowListener implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {

  /**
   * Final and set once, so every result this listener receives goes to the same fragment instance.
   */
  private final BulbSettingsFragment fragment;

  private BulbSettingsFlowListener(BulbSettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a new listener on each call, so each fragment gets its own callback rather than a
   * shared one.
   */
  public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback create(BulbSettingsFragment fragment) {
    return new BulbSettingsFlowListener(fragment);
  }

  @Override
  public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction transaction, final List objects) {
    // Passes the transaction and its untyped result list on unchanged; element types are not
    // checked here.
    fragment.onFlowUpdated(transaction, objects);
  }
}
