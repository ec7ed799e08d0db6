/*
 * Rx map function that discards each CommandResponse and returns the command bytes it was built
 * with, so a web send echoes what was sent.
 */
package com.brimedor.smartbulb2.device.remote;

import com.brimedor.smartbulb2.web.model.CommandResponse;

import rx.functions.Func1;

final class ResponseBytesMapper implements Func1 {

    private final byte[] command;

    private ResponseBytesMapper(byte[] command) {
        this.command = command;
    }

    public static Func1 create(byte[] command) {
        return new ResponseBytesMapper(command);
    }

    @Override
    public Object call(Object o) {
        // Throws ClassCastException if upstream emits anything else.
        CommandResponse response = (CommandResponse) o;
        return command;
    }
}
