/*
 * Entry screen that checks Bluetooth, waits a fixed delay, and then either shows the first-launch
 * intro or moves on to MainActivity. onCreate builds a BluetoothEnabler and registers as its
 * listener, or shows an error dialog that closes the app when no adapter is available. Each
 * onStart schedules the launch directly if Bluetooth is on; otherwise it asks the helper to enable
 * Bluetooth and starts it. The enabled, disabled and permission-result callbacks also schedule the
 * launch. The launchScheduled flag allows only one delayed LaunchRunnable per instance, and
 * navigateNext does nothing once the activity is destroyed.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.BulbColor;
import com.brimedor.smartbulb2.device.ble.BluetoothEnabler;
import com.brimedor.smartbulb2.ui.fragments.IntroFragment;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Prefs;

public class SplashActivity extends BaseActivity implements BluetoothEnabler.StateListener {
  public static final String TAG = SplashActivity.class.getName();

  /**
   * Delay in milliseconds between scheduleLaunch and navigateNext.
   */
  private static int SPLASH_DELAY_MS = 1000;

  private BluetoothEnabler bluetoothHelper;

  /**
   * Lets a launch posted earlier do nothing once the activity is gone.
   */
  private boolean destroyed;

  /**
   * Never reset, so repeated triggers from several callbacks post only one launch.
   */
  private boolean launchScheduled;

  private com.afollestad.materialdialogs.MaterialDialog errorDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Intent intent = getIntent();

    // An intent that only brought an existing task to the front closes the splash immediately,
    // with no layout and no Bluetooth helper; bluetoothHelper stays null on this path.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
    } else {
      setContentView(R.layout.activity_splash);
      bluetoothHelper = new BluetoothEnabler(this);
      if (bluetoothHelper.isAvailable()) {
            bluetoothHelper.setListener(this);
        } else {
          // Without an adapter, no listener is set and onStart skips the state check, so the only
          // way forward is the dialog's button.
          showBluetoothError();
        }
    }
  }

  private void showBluetoothError() {
      dismissErrorDialog();
      errorDialog =
      DialogTheme.themedBuilder(this)
                  .content(R.string.error_no_bluetooth_adapter)
                  .positiveText(R.string.close_the_app)
                  .onPositive(DismissDialogCallback.create(this))
                  .build();
      errorDialog.show();
  }

  /**
   * Does nothing if no dialog was built; the field keeps the dismissed dialog.
   */
  final void dismissErrorDialog() {
    if (errorDialog != null) {
      errorDialog.dismiss();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every return to the foreground, but once a launch is scheduled, later triggers are
    // ignored.
    if (bluetoothHelper.isAvailable()) {
      checkBluetoothState();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Called on every onStop, whether or not checkBluetoothState started the helper.
    bluetoothHelper.stop();
  }

  @Override
  protected void onDestroy() {
    destroyed = true;
    // The null check covers the brought-to-front path, where onCreate never created the helper.
    if (bluetoothHelper != null) {
        bluetoothHelper.clearListener();
    }
    dismissErrorDialog();
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The launch goes ahead whatever the user granted or denied; the results are not inspected.
    scheduleLaunch();
  }

  @Override
  public void onBluetoothEnabled() {
    scheduleLaunch();
  }

  @Override
  public void onBluetoothDisabled() {
    // Bluetooth staying off does not block the launch; both outcomes continue to navigation.
    scheduleLaunch();
  }

  private void checkBluetoothState() {
    if (bluetoothHelper.isBluetoothOn()) {
      scheduleLaunch();
    } else {
      // When the adapter is off, the helper is asked to enable it and started; the listener
      // callbacks above schedule the launch when they are called.
      bluetoothHelper.enableBluetooth();
      bluetoothHelper.start();
    }
  }

  private void scheduleLaunch() {
    if (launchScheduled) {
      return;
    }
    launchScheduled = true;
    // A Handler created with no arguments posts to the current thread's looper, which is the main
    // thread when this is called from lifecycle callbacks.
    new Handler().postDelayed(LaunchRunnable.create(this), SPLASH_DELAY_MS);
  }

  final void navigateNext() {
    if (!destroyed) {
      // A launch count of zero is treated as the first launch.
      if (Prefs.getLaunchNum(this) == 0) {
        EventLogger.logEvent("AppFirstLaunched");
        deleteAllBulbs();
        // showFragment delays the commit through runWhenResumed if the activity's state has
        // already been saved.
        showFragment(new IntroFragment());
      } else {
        // Later launches open MainActivity and finish the splash so that Back does not return to
        // it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
      }
    }
  }

  private void deleteAllBulbs() {
    // Asynchronously selects every BulbColor row, where the empty property array means all
    // columns. DefaultBulbsCallback then stores the presets only if the table is empty.
    com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
        .from(BulbColor.class).async()
        .queryListResultCallback(DefaultBulbsCallback.getInstance())
        .execute();
  }
}
