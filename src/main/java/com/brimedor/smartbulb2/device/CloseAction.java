/*
 * Shared Consumer that casts each streamed element to BulbDevice and closes it; DeviceGroup.close
 * applies it to every member device.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.function.Consumer;

final class CloseAction implements Consumer {
    private static final CloseAction INSTANCE = new CloseAction();

    private CloseAction() {}

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) {
        ((BulbDevice) o).close();
    }
}
