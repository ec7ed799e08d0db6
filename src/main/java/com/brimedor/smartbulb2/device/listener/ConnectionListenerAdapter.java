/*
 * Gives every ConnectionListener callback an empty body, so a subclass overrides only the events
 * it needs, as RemoteBulbDevice does for its Wi-Fi listener.
 */
package com.brimedor.smartbulb2.device.listener;

import com.brimedor.smartbulb2.model.Bulb;

public class ConnectionListenerAdapter implements ConnectionListener {
    @Override
    public void onConnected(Bulb bulb) {

    }

    @Override
    public void onDisconnected(Bulb bulb) {

    }

    @Override
    public void onData(Bulb bulb, byte[] data) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
