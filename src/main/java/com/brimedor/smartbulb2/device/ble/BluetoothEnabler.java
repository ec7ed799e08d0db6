/*
 * Turns Bluetooth on from an Activity: enableBluetooth first requests any missing Bluetooth or
 * coarse-location permissions, then enables the adapter if it is off, or tells the listener at
 * once if it is on. Adapter changes arrive through a broadcast receiver that start registers and
 * stop removes, and that receiver reports STATE_OFF and STATE_ON to the listener. The activity
 * must pass permission results to onRequestPermissionsResult, which re-runs enableBluetooth on
 * success. The manager and adapter fields are filled by the application's injection component in
 * the constructor.
 */
package com.brimedor.smartbulb2.device.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.EventLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BluetoothEnabler {

    public static final String TAG = BluetoothEnabler.class.getName();

    public static interface StateListener {

        void onBluetoothDisabled();

        void onBluetoothEnabled();
    }

    /**
     * Set to 0 once Bluetooth is seen on, and to 1 while it is off, being enabled or waiting on
     * permissions.
     */
    private int state;

    @Inject
    protected BluetoothManager bluetoothManager;

    @Inject
    protected BluetoothAdapter bluetoothAdapter;

    private Activity activity;
    private StateListener listener;

    public BluetoothEnabler(Activity activity) {

        this.activity = activity;

        // Fills bluetoothManager and bluetoothAdapter; both stay null until this call.
        ApplicationLoader.getComponent().inject(this);
    }

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

                // The default -1, used when the extra is missing, matches neither check below, so
                // transitional states such as turning on are ignored.
                final int value = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                if (value == BluetoothAdapter.STATE_OFF) {

                    state = 1;

                    if (listener != null) {
                        listener.onBluetoothDisabled();
                    }
                }

                if (value == BluetoothAdapter.STATE_ON) {

                    state = 0;

                    if (listener != null) {
                        listener.onBluetoothEnabled();
                    }
                }
            }
        }
    };

    public void enableBluetooth() {

        List<String> permissions = new ArrayList<String>();

        if (needsPermission(android.Manifest.permission.BLUETOOTH)) {

            permissions.add(android.Manifest.permission.BLUETOOTH);
        }

        if (needsPermission(android.Manifest.permission.BLUETOOTH_ADMIN)) {

            permissions.add(android.Manifest.permission.BLUETOOTH_ADMIN);
        }

        if (needsPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

            permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!permissions.isEmpty()) {

            // 12 is the permission request code checked in onRequestPermissionsResult
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 12);

            state = 1;

        } else {

            // Re-reads the adapter from the manager, replacing the injected one. When Bluetooth is
            // off, enable() only starts the switch, and the listener hears of it only through
            // stateReceiver, so start must already have been called.
            bluetoothAdapter = bluetoothManager.getAdapter();

            if (!bluetoothAdapter.isEnabled()) {

                state = 1;

                bluetoothAdapter.enable();

            } else {

                state = 0;

                if (listener != null) {
                    Log.d(TAG, "Listener not null");
                    listener.onBluetoothEnabled();
                } else {
                    Log.d(TAG, "Listener null");
                }
            }
        }
    }

    public boolean needsPermission(String permission) {

        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public void start() {

        registerReceiver();
    }

    public void stop() {

        unregisterReceiver();
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first grant result is checked, and 0 equals PackageManager.PERMISSION_GRANTED.
        // Returns true when the request was ours and enableBluetooth has been retried.
        if (requestCode == 12 && grantResults.length > 0 && grantResults[0] == 0) {

            enableBluetooth();

            return true;
        }

        return false;
    }

    public void setListener(StateListener listener) {

        this.listener = listener;
    }

    public void clearListener() {

        listener = null;
    }

    public boolean isAvailable() {

        return bluetoothAdapter != null;
    }

    private void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        activity.registerReceiver(stateReceiver, intentFilter);
    }

    private void unregisterReceiver() {

        try {

            // Android throws if the receiver is not registered, for example after stop without
            // start; the error is logged instead of propagating.
            activity.unregisterReceiver(stateReceiver);

        } catch (Exception error) {

            EventLogger.logError(TAG, error);
        }
    }


    public boolean isBluetoothOn() {
        // Only STATE_ON counts, so an adapter that is still turning on reports false.
        return bluetoothAdapter != null
                && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }
}
