/*
 * Shared Consumer that casts each streamed element to BulbDevice and disconnects it;
 * DeviceGroup.disconnect applies it to every member without changing the map.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.function.Consumer;

final class DisconnectAction implements Consumer {
    private static final DisconnectAction INSTANCE = new DisconnectAction();

    private DisconnectAction() {}

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
        ((BulbDevice) o).disconnect();
    }
}
