package com.brimedor.smartbulb2;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.raizlabs.android.dbflow.structure.b.a.f;

import java.util.List;

/**
 * Receives the query result from ApplicationLoader.loadGroups. One stateless instance serves every
 * load.
 */
final class GroupsLoadedListener implements f.c {
    private static final GroupsLoadedListener INSTANCE = new GroupsLoadedListener();

    private GroupsLoadedListener() {
    }

    public static f.c getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(f transaction, List list) {
        // Sends one upload request per group, each independent of the others. An empty list sends
        // nothing.
        for (Group group : (List<Group>) list) {
            SmartBulbApiProvider.getApi()
                    .createGroup(new GroupRequest(group))
                    .a(rx.a.b.a_2.a())
                    .b(rx.g.a_2.c())
                    .a(GroupResponseAction.create(group), GroupErrorAction.getInstance());
        }
    }
}
