/*
 * Server group record that toGroup turns into a local Group, converting each listed RemoteBulb
 * into a member.
 */
package com.brimedor.smartbulb2.web.model;

import com.google.gson.annotations.SerializedName;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.Group;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemoteGroup {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("bulbs")
    public List<RemoteBulb> bulbs;

    @SerializedName("createdAt")
    public Date createdAt;

    /**
     * Marks the group as stored on the server and sets syncPending if any member reports on. The
     * bulbs list must be non-null, or the loop throws.
     */
    public Group toGroup() {
        Group g = new Group();
        g.type = 1;
        g.name = title;
        g.members = new ArrayList<>();
        g.remoteId = id;
        g.onServer = true;

        for (RemoteBulb bulb : bulbs) {
            Bulb tmp = bulb.convert();
            if (tmp.info.on)
                g.syncPending = true;

            g.members.add(tmp);
        }

        return g;
    }
}
