/*
 * Server-side view of a bulb that converts both ways with the local Bulb model. The constructor
 * builds an upload body from a local bulb. convert turns a downloaded record into a local Bulb and
 * decodes statusHex through BulbProtocol when it is present.
 */
package com.brimedor.smartbulb2.web.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbInfo;
import com.brimedor.smartbulb2.device.wifi.BulbProtocol;
import com.brimedor.smartbulb2.util.ByteUtils;

import java.util.Date;

public class RemoteBulb {

    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String YES = "yes";
    public static final String NO = "no";
    public static final String LOG_TAG = RemoteBulb.class.getName();

    @SerializedName("id")
    public String id;

    @SerializedName("mac")
    public String mac;

    @SerializedName("title")
    public String title;

    @SerializedName("status")
    public String status;

    @SerializedName("statusHex")
    public String statusHex;

    @SerializedName("online")
    public String online;

    @SerializedName("createdAt")
    public Date createdAt;

    /**
     * Sets only mac, title and status, so id, statusHex and online stay null. Status is enabled
     * when the bulb already has a remote id and disabled otherwise.
     */
    public RemoteBulb(Bulb bulb) {
        this.mac = bulb.mac;
        this.title = bulb.name;
        this.status = TextUtils.isEmpty(bulb.remoteId) ? DISABLED : ENABLED;
    }

    /**
     * Fills a new Bulb from id, mac and title. A null or empty statusHex gives a default BulbInfo,
     * so a bulb that this method returns has a non-null info.
     */
    public Bulb convert() {
        Bulb b = new Bulb();
        b.remoteId = this.id;
        b.mac = this.mac;
        b.name = this.title;

        Log.d(LOG_TAG, "Status hex: " + statusHex);
        if (!TextUtils.isEmpty(statusHex)) {
            b.info = BulbProtocol.parseStatus(ByteUtils.hexToBytes(statusHex));
            Log.d(LOG_TAG, "After parse: " + b.info.toString());
        } else
            b.info = new BulbInfo();

        // Every converted bulb is pinned, set to type 1 and starts disconnected.
        b.type = 1;
        b.pinned = true;
        b.connected = false;
        return b;
    }

    @Override
    public String toString() {
        return "RemoteBulb{" +
                "mac='" + mac + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
