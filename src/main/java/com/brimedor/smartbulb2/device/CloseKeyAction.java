/*
 * Consumer bound to one DeviceGroup that closes the device mapped to each streamed Bulb and skips
 * bulbs with no mapping. DeviceGroup.closeAll drives it. Unlike DisconnectKeyAction, it leaves the
 * bulb registered in the group.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.function.Consumer;
import com.brimedor.smartbulb2.model.Bulb;

final class CloseKeyAction implements Consumer {
    private final DeviceGroup group;

    private CloseKeyAction(DeviceGroup device) {
        group = device;
    }

    public static Consumer create(DeviceGroup group) {
        return new CloseKeyAction(group);
    }

    @Override
    public void accept(Object o) {
        Bulb bulb = (Bulb) o;
        if (group.devices.get(bulb) != null) {
            group.devices.get(bulb).close();
        }
    }
}
