/*
 * Callback contract for a bulb connection: connect, disconnect, incoming bytes tagged with their
 * bulb, and errors.
 */
package com.brimedor.smartbulb2.device.listener;

import com.brimedor.smartbulb2.model.Bulb;

public interface ConnectionListener {

    void onConnected(Bulb bulb);

    void onDisconnected(Bulb bulb);

    void onData(Bulb bulb, byte[] data);

    void onError(Throwable e);
}
