/*
 * Keeps one process-wide helper that connects a Google Play services client, checks the device
 * location settings and then receives fused location updates for a single listener. start builds
 * and connects the client, and the onConnected callback runs the settings check. Its asynchronous
 * result leads to registering this object for updates, asking the user to change settings through
 * the remembered activity, or reporting onNoLocation. Each fix is cached with the wall-clock time
 * it arrived and forwarded to the listener. stop removes updates, disconnects and drops both the
 * client and the listener, so a later start needs setListener again to get callbacks.
 */
package com.brimedor.smartbulb2.util;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.ref.WeakReference;

/**
 * Manages location request and update.
 */
public class LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String TAG = LocationHelper.class.getName();
    /**
     * Created lazily by getInstance and never set back to null, so the cached location, settings
     * and listener live as long as the process.
     */
    private static LocationHelper instance;

    /**
     * Null before start and after stop; the settings callback checks it again because stop may run
     * while a check is still pending.
     */
    private GoogleApiClient client;
    private Location lastLocation;
    /**
     * The System.currentTimeMillis value when the fix reached this helper, not the time the fix
     * was taken.
     */
    private long lastLocationTime;
    private int intervalMs = 600000; // 10 min
    private int fastestIntervalMs = 120000; // 2 min
    /**
     * Rebuilt on every settings check and read again inside the settings callback when updates are
     * requested.
     */
    private LocationRequest locationRequest;
    /**
     * Weak so the helper does not keep an activity alive; it starts with a null referent, so any
     * get before start returns null.
     */
    private WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    private LocationCallback listener;

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Connecting finishes asynchronously after start, so the settings check is started from here
     * rather than from start.
     */
    @Override
    public void onConnected(Bundle bundle) {
        requestLocationUpdates(true);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        lastLocationTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLocation(lastLocation, lastLocationTime);
        }
    }

    /**
     * Reconnects the same client at once; when that succeeds, onConnected runs the settings check
     * again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        client.connect();
    }

    /**
     * Only failures that carry a resolution are handled. With a live activity the resolution
     * screen is started and the listener is not told; if the activity is gone or the intent cannot
     * be sent, the listener gets onNoLocation.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            Activity activity = activityRef.get();
            try {
                if (activity != null) {
                    connectionResult.startResolutionForResult(activity, 9000);
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                // fall through and tell the listener
            }
            if (listener != null) {
                listener.onNoLocation();
            }
        }
    }

    /**
     * Start location updates, given a caller activity.
     *
     * @param activity To provide location
     */
    public void start(Activity activity) {
        // The activity is needed both as the context the client is built with and as the host for
        // resolution screens.
        if (activity == null) {
            throw new IllegalArgumentException("Activity can't be null");
        }
        activityRef = new WeakReference<Activity>(activity);

        // The client is built once and reused across start calls until stop clears it, so a
        // repeated start only replaces the activity reference.
        if (client == null) {
            client = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // An already connected client is left alone, so a second start does not trigger a new
        // settings check.
        if (!client.isConnected()) {
            client.connect();
        }
    }

    /**
     * Stop the location updates and disconnect the google client
     */
    public void stop() {
        // Updates are removed only while connected; the client is then disconnected and nulled so
        // the next start builds a fresh one.
        if (client != null) {
            if (client.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            }
            client.disconnect();
            client = null;
        }
        listener = null;
    }

    /**
     * allowResolution sets both setAlwaysShow on the settings request and whether a
     * RESOLUTION_REQUIRED result may open the resolution screen; onConnected passes true.
     */
    private void requestLocationUpdates(final boolean allowResolution) {
        // Without a client no settings check can run, so the listener is told there is no
        // location.
        if (client == null) {
            if (listener != null) {
                listener.onNoLocation();
            }
            return;
        }

        locationRequest = new LocationRequest();
        locationRequest.setInterval((long) intervalMs)
                .setFastestInterval(fastestIntervalMs)
                .setPriority(104);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .setAlwaysShow(allowResolution)
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> pending =
                LocationServices.SettingsApi.checkLocationSettings(client, builder.build());
        pending.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                if (client == null) {
                    return;
                }
                Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Request location updates.
                        if (listener != null) {
                            listener.onNoLocation();
                        }
                        // Registers this object with the request built above, so each fix then
                        // arrives through onLocationChanged.
                        LocationServices.FusedLocationApi
                                .requestLocationUpdates(client, locationRequest, LocationHelper.this);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            Activity activity = activityRef.get();
                            // If the activity has already been collected, this case ends without
                            // any callback to the listener.
                            if (activity != null) {
                                if (allowResolution) {
                                    Log.d(TAG, "Starting for resolution");
                                    // The user's answer is delivered to the activity's own result
                                    // handling, not to this helper.
                                    status.startResolutionForResult(activity, 1000);
                                } else {
                                    // Get the last known location.
                                    if (listener != null) {
                                        // Reads the last known fix once instead of registering for
                                        // updates, sends it with the current time, then follows it
                                        // with onNoLocation.
                                        lastLocation = LocationServices.FusedLocationApi
                                                .getLastLocation(client);
                                        lastLocationTime = System.currentTimeMillis();
                                        listener.onLocation(lastLocation, lastLocationTime);
                                        listener.onNoLocation();
                                    }
                                }
                            }
                        } catch (IntentSender.SendIntentException e) {
                            if (listener != null) {
                                listener.onNoLocation();
                            }
                        }
                        break;
                    // Settings cannot be fixed here, so the listener is told there is no location;
                    // status codes other than these three cases produce no callback.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (listener != null) {
                            listener.onNoLocation();
                        }
                        break;
                }
            }
        });
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Callback interface for the location helper class.
     */
    public interface LocationCallback {

        void onNoLocation();

        /**
         * timestamp is the wall-clock time at which this helper received the location.
         */
        void onLocation(Location location, long timestamp);
    }
}
