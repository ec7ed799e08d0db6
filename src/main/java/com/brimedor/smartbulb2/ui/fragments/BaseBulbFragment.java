/*
 * Abstract base for fragments that talk to bulbs. Its five connectivity fields are filled by the
 * application component in onActivityCreated, before the superclass method runs, and the host
 * activity is held as a ConnectionMarker between onAttach and onDetach. EventBus subscriber
 * methods unwrap bluetooth, wifi and bulb events and pass the payload to empty hooks that
 * subclasses override. The command helpers hand a byte Observable to RxUtils.subscribe, and the
 * isState checks compare the stored protocol preference with 0, 1 or 3.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.listener.ConnectionMarker;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;
import com.brimedor.smartbulb2.events.BluetoothEvent;
import com.brimedor.smartbulb2.events.BulbEvent;
import com.brimedor.smartbulb2.events.WifiEvent;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.RxUtils;

import rx.Observable;

/**
 * Base fragment for bulb connectivity
 */

public abstract class BaseBulbFragment extends BaseFragment implements
    ConnectionMarker {

  public static final String TAG = BaseBulbFragment.class.getName();

  /**
   * These fields are set by the component injection, not by a constructor, so they are null until
   * onActivityCreated has run.
   */
  protected com.polidea.rxandroidble.RxBleClient rxBleClient;
  protected WifiManager wifiManager;
  protected BluetoothAdapter bluetoothAdapter;
  protected BulbDiscovery deviceManager;
  protected DeviceGroup bulbDevice;

  protected ConnectionMarker activityListener;

  /*==============================================================================================
  LIFECYCLE
  ==============================================================================================*/

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Inject dependencies
    ApplicationLoader.getComponent().inject(this);

    // Call super
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException at attach time unless the hosting activity implements
    // ConnectionMarker.
    activityListener = (ConnectionMarker) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared on detach so the fragment stops referring to the activity; any use after detach must
    // expect null.
    activityListener = null;
  }

  /*==============================================================================================
  LISTENERS
  ==============================================================================================*/

  /**
   * Bluetooth state change callback
   */
  @org.greenrobot.eventbus.Subscribe public final void onBluetoothStateChangedEvent(final BluetoothEvent event) {
    // The subscriber is final, so subclasses react through the protected hook. Only the event's
    // int state is passed on.
    onBluetoothStateChanged(event.state);
  }

  /**
   * Wifi state change callback
   */
  @org.greenrobot.eventbus.Subscribe public final void onWifiStateChangedEvent(final WifiEvent event) {
    onWifiStateChanged(event.state);
  }

  /**
   * Bulb state change callback
   */
  @org.greenrobot.eventbus.Subscribe public final void onBulbStateChangedEvent(final BulbEvent event) {
    // Only the event's Bulb reaches the hook; the event object itself is not kept.
    onBulbStateChanged(event.bulb);
  }

  /**
   * Override these in actual subclasses
   */
  protected void onBluetoothStateChanged(int newState) {
  }

  /**
   * Empty defaults mean a subclass overrides only the hooks it cares about, and unhandled events
   * are dropped silently.
   */
  protected void onWifiStateChanged(int newState) {
  }

  protected void onBulbStateChanged(Bulb bulb) {
  }

  /*==============================================================================================
  UTILS
  ==============================================================================================*/

  protected void handleBytes(final Observable<byte[]> observable) {
    // The Observable does nothing until it is subscribed here; how its bytes and errors are
    // consumed is left to RxUtils.subscribe.
    RxUtils.subscribe(observable);
  }

  // The tabs send their commands under these names.
  protected void sendCommand(final Observable<byte[]> observable) {
    handleBytes(observable);
  }

  /**
   * Handled exactly like sendCommand; the plural name carries no different behaviour.
   */
  protected void sendCommands(final Observable<byte[]> observable) {
    handleBytes(observable);
  }

  protected boolean isStateOne() {
    // Each check reads the preference again through getActivity() on every call, so a protocol
    // change takes effect on the next call.
    return 1 == Prefs.getProtocol(getActivity());
  }

  protected boolean isStateZero() {
    // At most one of these checks is true at a time; a stored value of 2, for example, makes all
    // three false.
    return Prefs.getProtocol(getActivity()) == 0;
  }

  protected boolean isStateThree() {
    return 3 == Prefs.getProtocol(getActivity());
  }
}
