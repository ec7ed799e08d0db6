/*
 * Rx map function that decodes the data of the first entry in a web CommandResponse with
 * ByteUtils. It passes the bytes to the device's listener, if one is set, and also returns them.
 */
package com.brimedor.smartbulb2.device.remote;

import com.brimedor.smartbulb2.util.ByteUtils;
import com.brimedor.smartbulb2.web.model.CommandResponse;

import rx.functions.Func1;

final class ResponseDataMapper implements Func1 {

    private final RemoteBulbDevice device;

    private ResponseDataMapper(RemoteBulbDevice device) {
        this.device = device;
    }

    public static Func1 create(RemoteBulbDevice device) {
        return new ResponseDataMapper(device);
    }

    @Override
    public Object call(Object o) {
        CommandResponse response = (CommandResponse) o;

        byte[] bytes = new byte[0];

        // A null or not-ok response, or a missing or empty list, yields an empty array and no
        // listener call.
        if (response != null && response.responses != null && response.ok && !response.responses.isEmpty()) {
            bytes = ByteUtils.decodeData(response.responses.get(0).data);

            if (device.listener != null)
                device.listener.onData(this.device.bulb, bytes);
        }

        return bytes;
    }
}
