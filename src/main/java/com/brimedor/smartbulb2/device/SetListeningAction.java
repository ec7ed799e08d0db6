/*
 * Consumer holding one enabled flag and one ConnectionListener, which it passes to setListening on
 * each BulbDevice it receives. DeviceGroup.setListening builds a fresh instance per call, so every
 * member gets the same flag and listener.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.function.Consumer;
import com.brimedor.smartbulb2.device.listener.ConnectionListener;

final class SetListeningAction implements Consumer {
    private final boolean enabled;
    private final ConnectionListener device;

    private SetListeningAction(boolean enabled, ConnectionListener device) {
        this.enabled = enabled;
        this.device = device;
    }

    public static Consumer create(boolean enabled, ConnectionListener device) {
        return new SetListeningAction(enabled, device);
    }

    @Override
    public void accept(Object o) {
        ((BulbDevice) o).setListening(enabled, device);
    }
}
