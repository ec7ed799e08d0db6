/*
 * Consumer bound to one DeviceGroup. For each streamed Bulb that has a mapped device, it
 * disconnects the device, then detaches it, which removes the map entry and any connection slot.
 * DeviceGroup.disconnectAll and disconnectType drive it.
 */
package com.brimedor.smartbulb2.device;

import com.annimon.stream.function.Consumer;
import com.brimedor.smartbulb2.model.Bulb;

final class DisconnectKeyAction implements Consumer {
    private final DeviceGroup group;

    private DisconnectKeyAction(DeviceGroup device) {
        group = device;
    }

    public static Consumer create(DeviceGroup group) {
        return new DisconnectKeyAction(group);
    }

    @Override
    public void accept(Object o) {
        Bulb bulb = (Bulb) o;
        if (group.devices.get(bulb) != null) {
            group.devices.get(bulb).disconnect();
            group.detachDevice(bulb);
        }
    }
}
