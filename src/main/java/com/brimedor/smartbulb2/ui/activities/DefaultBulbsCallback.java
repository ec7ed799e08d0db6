/*
 * A single stateless listener for an asynchronous DBFlow list query. It stores the preset
 * BulbColor rows when the queried table returns nothing.
 */
package com.brimedor.smartbulb2.ui.activities;

import com.brimedor.smartbulb2.model.BulbColor;

import java.util.List;

final class DefaultBulbsCallback implements com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback {
  private static final DefaultBulbsCallback INSTANCE = new DefaultBulbsCallback();

  private DefaultBulbsCallback() {
  }

  public static com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultListCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onListQueryResult(com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction transaction, List tResult) {
    // Seed red, green and blue presets when none are stored yet.
    if (tResult.isEmpty()) {
      new BulbColor(-65536).save();
      new BulbColor(-16711936).save();
      new BulbColor(-16776961).save();
    }
  }
}
