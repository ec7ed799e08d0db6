/*
 * Receives the rows from ApplicationLoader's query for groups not yet on the server and starts one
 * createGroup request for each group. Each request runs on the io scheduler and reports on the
 * main thread. On success, GroupResponseAction marks that group as uploaded; on failure,
 * GroupErrorAction ignores the error. The requests are independent, so one failure leaves the
 * others untouched, and an empty list sends nothing.
 */
package com.brimedor.smartbulb2;

import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

final class GroupsLoadedListener implements QueryTransaction.QueryResultListCallback {
    private static final GroupsLoadedListener INSTANCE = new GroupsLoadedListener();

    private GroupsLoadedListener() {
    }

    public static QueryTransaction.QueryResultListCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onListQueryResult(QueryTransaction transaction, List list) {
        // Unchecked cast of DBFlow's raw List; the query selects from Group.class, so each row is
        // a Group.
        for (Group group : (List<Group>) list) {
            // SmartBulbApiProvider already holds the user token here, because
            // ApplicationLoader.onCreate sets it before starting this query. subscribeOn moves the
            // request to io even though it comes after observeOn.
            SmartBulbApiProvider.getApi()
                    .createGroup(new GroupRequest(group))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(GroupResponseAction.create(group), GroupErrorAction.getInstance());
        }
    }
}
