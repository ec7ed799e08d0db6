/*
 * Command body that sends one byte payload, hex-encoded into cmd, to the groups or bulbs named in
 * the to list.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class SendCommandRequest {

    @SerializedName("cmd") public String cmd;
    @SerializedName("to") public List<String> to;

    /**
     * Raw payload kept for local use. It is transient, so Gson leaves it out of the body.
     */
    public transient byte[] bytes;

    /**
     * Each group becomes "group:" plus its remote id. With no groups the list is empty.
     */
    public SendCommandRequest(byte[] bytes, Group... groups) {
        this.bytes = bytes;
        this.cmd = ByteUtils.bytesToHex(bytes);
        to = new ArrayList<>();
        for (Group g : groups)
            to.add("group:" + g.remoteId);
    }

    /**
     * Bulbs are addressed by MAC instead, as "mac:" plus the address.
     */
    public SendCommandRequest(byte[] bytes, Bulb... bulbs) {
        this.bytes = bytes;
        this.cmd = ByteUtils.bytesToHex(bytes);
        to = new ArrayList<>();
        for (Bulb b : bulbs)
            to.add("mac:" + b.mac);
    }

    @Override
    public String toString() {
        return "SendCommandRequest{" +
                "cmd='" + cmd + '\'' +
                ", to=" + to +
                '}';
    }
}
