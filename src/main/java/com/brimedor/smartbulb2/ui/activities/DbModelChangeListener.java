package com.brimedor.smartbulb2.ui.activities;

/**
 * Stateless, so one instance is shared. Each change is cast and passed to the static
 * MainActivity.onBulbChanged.
 */
final class DbModelChangeListener implements com.raizlabs.android.dbflow.structure.a_2.a_3 {
  private static final DbModelChangeListener INSTANCE = new DbModelChangeListener();

  private DbModelChangeListener() {
  }

  public static com.raizlabs.android.dbflow.structure.a_2.a_3 get() {
    return INSTANCE;
  }

  @Override public void a(Object p1) {
    MainActivity.onBulbChanged((com.raizlabs.android.dbflow.structure.e) p1);
  }
}
