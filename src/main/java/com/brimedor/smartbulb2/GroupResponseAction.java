/*
 * Success callback for one group's upload. It marks the group as stored on the server, saves it
 * asynchronously and posts RefreshGroupsEvent on greenrobot's default EventBus. That bus is
 * separate from the app's own util.EventBus. The response value is never read.
 */
package com.brimedor.smartbulb2;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.events.RefreshGroupsEvent;

import org.greenrobot.eventbus.EventBus;

final class GroupResponseAction implements rx.functions.Action1 {
    private final Group group;

    private GroupResponseAction(Group group) {
        this.group = group;
    }

    public static rx.functions.Action1 create(Group group) {
        return new GroupResponseAction(group);
    }

    @Override
    public void call(Object o) {
        // Setting onServer before saving keeps the group out of ApplicationLoader's next query for
        // groups with ON_SERVER false, so the group is not uploaded again.
        group.onServer = true;
        group.async().save();
        EventBus.getDefault().post(new RefreshGroupsEvent());
    }
}
