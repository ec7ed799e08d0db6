/*
 * Bridges a Bluetooth monitor and a Wifi monitor to subclasses: both are created in onCreate with
 * this activity as listener, started in onStart and stopped in onStop. Their enable and disable
 * callbacks become BluetoothEvent or WifiEvent posts on the greenrobot default bus, followed by
 * calls to overridable hooks. onStart chooses what to prompt for from the protocol stored in
 * Prefs. Permission results are offered to the monitors first, and an AllPermissionsGrantedRxEvent
 * goes on the injected rxBus when one of them returns true.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.os.Bundle;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.ble.BluetoothEnabler;
import com.brimedor.smartbulb2.device.listener.ConnectionMarker;
import com.brimedor.smartbulb2.device.wifi.WifiStateMonitor;
import com.brimedor.smartbulb2.events.BluetoothEvent;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.events.ModeEvent;
import com.brimedor.smartbulb2.events.ThemeEvent;
import com.brimedor.smartbulb2.events.WifiEvent;
import com.brimedor.smartbulb2.events.rx_bus.AllPermissionsGrantedRxEvent;
import com.brimedor.smartbulb2.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity that tracks Bluetooth and Wifi state.
 */
public abstract class BulbBaseActivity extends BaseActivity implements
    BluetoothEnabler.StateListener, ConnectionMarker, WifiStateMonitor.WifiStateListener {

  public static final String TAG = BulbBaseActivity.class.getName();
  /**
   * Separate from the greenrobot default bus used for the state events; here it only carries
   * AllPermissionsGrantedRxEvent.
   */
  protected com.brimedor.smartbulb2.util.EventBus rxBus;
  /**
   * Injected alongside rxBus from the DeviceGroup provider, for subclasses to use.
   */
  protected DeviceGroup bluetoothController;

  protected BluetoothEnabler bluetoothMonitor;
  protected WifiStateMonitor wifiMonitor;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills rxBus and bluetoothController. This has to happen in onCreate because
    // onRequestPermissionsResult posts to rxBus later.
    ApplicationLoader.getComponent().inject(this);
    // The monitors must exist before onStart and onStop use them, or those calls throw
    // NullPointerException.
    bluetoothMonitor = new BluetoothEnabler(this);
    bluetoothMonitor.setListener(this);
    wifiMonitor = new WifiStateMonitor(this);
    wifiMonitor.setListener(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The global bus reaches the @Subscribe methods below only while the activity is started.
    EventBus.getDefault().register(this);
    // Protocol 0 enables Bluetooth only, 1 asks the Wifi monitor for location permission only, 3
    // does both; any other value prompts for nothing. Each check reads Prefs again.
    if (isModeZero()) {
      bluetoothMonitor.enableBluetooth();
    }

    if (isModeOne()) {
      wifiMonitor.requestLocationPermission();
    }

    if (isModeThree()) {
      bluetoothMonitor.enableBluetooth();
      wifiMonitor.requestLocationPermission();
    }
    // Both monitors start regardless of protocol.
    bluetoothMonitor.start();
    wifiMonitor.startListening();
  }

  @Override
  protected void onStop() {
    // Unregistering first reverses onStart, so no @Subscribe method runs on an activity that is
    // stopping; super.onStop comes last.
    EventBus.getDefault().unregister(this);
    bluetoothMonitor.stop();
    wifiMonitor.stopListening();
    super.onStop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The || short-circuits: if the Bluetooth monitor returns true, the Wifi monitor never sees
    // this result. The superclass gets the result only when both return false.
    if (bluetoothMonitor.onRequestPermissionsResult(requestCode, permissions, grantResults) ||
        wifiMonitor.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      rxBus.post(new AllPermissionsGrantedRxEvent());
    }
    else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onBluetoothEnabled() {
    // Posts state 0 on the global bus, then calls this activity's own hook. The disabled callbacks
    // use 1, as BluetoothEnabler's state and the hooks' handlers read them.
    final BluetoothEvent event = new BluetoothEvent(0);
    EventBus.getDefault().post(event);
    // The hook receives the same value that was posted, so bus subscribers and subclasses see the
    // same state.
    onBluetoothStateChanged(event.state);
  }

  @Override
  public void onBluetoothDisabled() {
    final BluetoothEvent event = new BluetoothEvent(1);
    EventBus.getDefault().post(event);
    onBluetoothStateChanged(event.state);
  }

  @Override
  public void onWifiEnabled() {
    // Wifi uses the opposite encoding to Bluetooth: enabled is 1 and disabled is 0.
    final WifiEvent event = new WifiEvent(1);
    EventBus.getDefault().post(event);
    onWifiStateChanged(event.state);
  }

  @Override
  public void onWifiDisabled() {
    final WifiEvent event = new WifiEvent(0);
    EventBus.getDefault().post(event);
    onWifiStateChanged(event.state);
  }

  /**
   * With the default thread mode, greenrobot calls this on the posting thread, so
   * onBulbStateUpdated overrides may run off the main thread.
   */
  @Subscribe
  public final void onBulbStateChangedEvent(final BulbEvent event) {
    onBulbStateUpdated(event.bulb);
  }

  /**
   * MAIN delivers on the UI thread, so onThemeChanged overrides can touch views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onThemeChangedEvent(final ThemeEvent event) {
    onThemeChanged(event.theme);
  }

  /**
   * Theme change hook, as in BaseFragment.
   */
  protected void onThemeChanged(int theme) {
  }

  @Subscribe
  public void onModeChanged(final ModeEvent event) {
    // A newProtocol of true gives 1 and false gives 0, the same values the Bluetooth disabled and
    // enabled callbacks pass. Nothing is posted on the bus here.
    onBluetoothStateChanged(event.newProtocol ? 1 : 0);
  }

  /**
   * Subclass hook: 0 from onBluetoothEnabled, 1 from onBluetoothDisabled, or the mapped value from
   * onModeChanged.
   */
  protected void onBluetoothStateChanged(final int state) {

  }

  /**
   * Subclass hook: 1 when Wifi is enabled, 0 when it is disabled.
   */
  protected void onWifiStateChanged(final int state) {

  }

  protected void onBulbStateUpdated(final Bulb bulb) {

  }

  protected void onConnectionChanged(final boolean connected) {

  }

  /**
   * The protocol is read from Prefs on every call, so a change made while the activity is stopped
   * takes effect at the next onStart.
   */
  protected boolean isModeOne() {
    return 1 == Prefs.getProtocol(this);
  }

  protected boolean isModeZero() {
    return Prefs.getProtocol(this) == 0;
  }

  protected boolean isModeThree() {
    return 3 == Prefs.getProtocol(this);
  }
}
