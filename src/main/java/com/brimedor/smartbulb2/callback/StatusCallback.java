/*
 * Callback for reporting a device's status code; one variant also passes the device type.
 */
package com.brimedor.smartbulb2.callback;

public interface StatusCallback {

    void onDeviceUpdate(String deviceName, String statusCode, String remoteId);

    void onDeviceUpdateDetailed(String deviceName, String statusCode, String deviceType, String remoteId);

}
