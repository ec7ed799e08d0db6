/*
 * Screen for editing one bulb group: its name, its member bulbs and its deletion. The group
 * arrives serialized in the arguments and is read in onCreate. onActivityCreated wires the
 * EditGroupAdapter listener to the rename, save, toggle and delete actions, then loads data
 * through two chained asynchronous database queries. Depending on the remote id, the login state
 * or connectivity, a change goes through the server API before the local database, or only to the
 * local database. Completed changes post RefreshGroupsEvent and refresh the shared cursor list.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.model.BulbGroupMember;
import com.brimedor.smartbulb2.model.BulbGroupMemberAdapter;
import com.brimedor.smartbulb2.model.Group;
import com.brimedor.smartbulb2.events.RefreshGroupsEvent;
import com.brimedor.smartbulb2.ui.adapters.EditGroupAdapter;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.util.Prefs.AccountStore;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.GroupBulbsRequest;
import com.brimedor.smartbulb2.web.model.GroupRequest;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

public class EditGroupFragment extends BaseFragment {
    @BindView(R.id.list_bulbs) protected RecyclerView bulbsRecyclerView;
    @BindView(R.id.toolbar) protected ViewGroup toolbar;
    @BindView(R.id.img_shadow) protected ImageView shadowImageView;
    @BindView(R.id.container) protected ViewGroup containerViewGroup;
    private SmartBulbApi apiClient = SmartBulbApiProvider.getApi();

    // others
    com.raizlabs.android.dbflow.list.FlowCursorList<Group> groupModel;
    EditGroupAdapter adapter;
    Group group;
    public static final String TAG = EditGroupFragment.class.getName();

    public static EditGroupFragment newInstance(Group group, com.raizlabs.android.dbflow.list.FlowCursorList<Group> model) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        final EditGroupFragment mainFragment = new EditGroupFragment();
        mainFragment.groupModel = model;
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.group = (Group) getArguments().getSerializable("group");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.bulbsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new EditGroupAdapter();
        this.adapter.setListener(new EditGroupAdapter.Listener() {
            @Override
            public void onChangeName(Group group) {
                trackEvent("view", "screen", "Change Name PopUp", "");
                showRenameDialog(group);
            }

            @Override
            public void onSave() {
                trackEvent("click", "button", "Save Bulbs Button", "Settings Group");
                saveBulbs();
            }

            @Override
            public void onToggleAll() {
                adapter.toggleAll();
                trackEvent("click", "button", "CheckMark/UnCheck Bulbs", "Settings Group");
             }

            @Override
            public void onDelete(Group group) {
                trackEvent("click", "menu", "Delete Group", "Settings Group");
                showDeleteDialog(group);
            }
        });

        this.bulbsRecyclerView.setAdapter(this.adapter);
        loadBulbs();
        // applyTheme must come after the adapter is created, because it ends with
        // notifyDataSetChanged on it.
        applyTheme();
    }

    private void saveBulbs() {
        this.showWaitDialog();

        List<Bulb> bulbList = adapter.getSelectedBulbs();

        // Logged-in users go through the API first. The wait dialog opened above is closed by
        // saveBulbsLocally, which rewrites the membership rows afterwards.
        if (AccountStore.isLoggedIn(getActivity())) {
            // the local copy is updated whether or not the request succeeds
            apiClient.updateGroupBulbs(new GroupBulbsRequest(this.group, bulbList))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(EditGroupCommandCallback.create(this), EditGroupErrorHandler.create(this));
        } else {
           saveBulbsLocally();
        }
    }

    /**
     * Replaces the group's membership: every BulbGroupMember row with this group's id is deleted,
     * then one row is saved per selected bulb. Three selected bulbs yield three new rows unless a
     * save throws, and an empty selection leaves the group with none. A row whose save throws
     * SQLiteException is skipped, and the remaining rows are still saved.
     */
    final void saveBulbsLocally() {
        List<Bulb> bulbList = this.adapter.getSelectedBulbs();

        com.raizlabs.android.dbflow.sql.language.SQLite.delete().from(BulbGroupMember.class)
                .where(BulbGroupMemberAdapter.GROUP_ID.eq((this.group.id)))
                .execute();

        for (Bulb b : bulbList) {
            BulbGroupMember bgm = new BulbGroupMember();
            bgm.setBulb(b);
            bgm.setGroup(this.group);
            try { bgm.save(); } catch (SQLiteException e) { /* no op */ }
        }

        this.dismissWaitDialog();

        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshGroupsEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Settings Group", "");
    }

    @Override
    protected void onThemeChanged(final int value) {
        this.applyTheme();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked(){
        trackEvent("click", "button", "Back Button", "Settings Group");
        getActivity().onBackPressed();
    }

    private void changeGroupName(Group group) {
        trackEvent("click", "menu", "Change Group name", "Settings Group");

        // A group with a non-empty remoteId is renamed through the API; one without it is only
        // saved to the local database.
        if (!TextUtils.isEmpty(group.remoteId))
            this.updateGroupRemotely(group);
        else
            this.saveGroup(group);
    }

    private void deleteGroup(Group group) {
        // Remote deletion needs both a remoteId and a connection; otherwise only the local row is
        // deleted, asynchronously. Because observeOn comes first, the doOnError and doOnNext
        // handlers and the subscriber all run on the main thread, while the network call is
        // subscribed on the io scheduler.
        if (!TextUtils.isEmpty(group.remoteId) && Analytics.isOnline(getActivity())) {
            apiClient.deleteGroup(group.remoteId)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .doOnError(EditGroupFailureHandler.create(this))
                    .doOnNext(EditGroupBulbResponseHandler.create(this, group))
                    .subscribe(EditGroupSyncResponseHandler.create(this), EditGroupErrorCallback.create(this));
        } else {
            group.async().withListener(EditGroupModelHandler.create(this)).delete();
        }
    }

    void onBulbsSynced(CommandResponse response) {
        saveBulbsLocally();
    }

    void onBulbsSyncFailed(Throwable error) {
        saveBulbsLocally();
    }

    void onDeleteFailed(Throwable error) {
        dismissWaitDialog();
    }

    void onDeletedRemotely(Group group, BaseControllerResponse response) {
        // Runs once the server confirms the deletion; the local row is then removed
        // asynchronously.
        group.async().withListener(EditGroupDbHandler.create(this)).delete();
    }

    /**
     * Refreshes the shared list if it is present, closes the wait dialog and leaves the screen
     * through the back action.
     */
    void onGroupDeleted(Model model) {
        if (groupModel != null) groupModel.refresh();
        dismissWaitDialog();
        getActivity().onBackPressed();
    }

    private void saveGroup(Group group) {
        this.showWaitDialog();
        group.async().withListener(EditGroupModelSaveHandler.create(this)).save();
    }

    void onGroupSaved(Model model) {
        dismissWaitDialog();
        if (groupModel != null) groupModel.refresh();
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshGroupsEvent());
        adapter.notifyItemChanged(0);
    }

    private void updateGroupRemotely(final Group group) {
        this.showWaitDialog();
        // The local save sits in doOnNext before observeOn. It therefore runs on the io thread,
        // ahead of the main-thread subscriber, and only when the server answers ok, so a refused
        // rename is not written to the database.
        this.apiClient.updateGroup(new GroupRequest(group))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new rx.functions.Action1<BaseControllerResponse>() {
                    @Override
                    public void call(BaseControllerResponse response) {
                        if (response.ok) group.save();
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(EditGroupControllerResponseHandler.create(this), EditGroupThrowableHandler.create(this));
    }

    void handleSaveResponse(BaseControllerResponse baseControllerResponse) {
        this.dismissWaitDialog();
        // Position 0 is rebound before the ok check, so it refreshes even when the server refuses
        // the change. Only an ok response posts RefreshGroupsEvent and refreshes the shared list.
        adapter.notifyItemChanged(0);
        if (!baseControllerResponse.ok) return;
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshGroupsEvent());
        if (this.groupModel != null) this.groupModel.refresh();
    }

    void handleError(Throwable throwable) {
        this.dismissWaitDialog();
        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // loads the group's bulbs, then all bulbs of the group's type
    private void loadBulbs() {
        // Bulbs are matched to membership rows by MAC and limited to this group's id.
        com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Bulb.class)
                .join(BulbGroupMember.class, com.raizlabs.android.dbflow.sql.language.Join.JoinType.INNER)
                .on(BulbAdapter.MAC.eq(BulbGroupMemberAdapter.BULB_MAC))
                .where(BulbGroupMemberAdapter.GROUP_ID.eq(this.group.id)).async()
                .queryListResultCallback(EditGroupDbListCallback.create(this)).execute();
    }

    void onMembersLoaded(QueryTransaction transaction, List groupBulbs) {
        // Stores the member list on the group, then queries every bulb of the group's type, so
        // bulbs of other types are not in this second result.
        this.group.members = groupBulbs;
        com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Bulb.class)
                .where(BulbAdapter.TYPE.eq(this.group.type)).async()
                .queryListResultCallback(EditGroupListCallback.create(this)).execute();
    }

    void onBulbsLoaded(QueryTransaction transaction, List allBulbs) {
        // The group's members field was filled before this second query started, so the adapter
        // receives the candidate bulbs together with the current members.
        this.adapter.setData(getActivity(), allBulbs, this.group);
        this.adapter.notifyDataSetChanged();
    }

    private void applyTheme() {
        // Mode 0 applies day colors and mode 1 night colors; any other mode leaves the backgrounds
        // unchanged. Every row is then rebound.
        if (DialogTheme.getMode() == 0) {
            this.toolbar.setBackgroundResource(R.color.dayItemBackground);
            this.containerViewGroup.setBackgroundResource(R.color.dayBackground);
            this.shadowImageView.setBackgroundResource(R.drawable.shadow_white);
        }
        if (DialogTheme.getMode() == 1) {
            this.toolbar.setBackgroundResource(R.color.nightItemBackground);
            this.containerViewGroup.setBackgroundResource(R.color.nightBackground);
            this.shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(Group group) {
        new InfoDialog.Builder(this.getActivity())
                .setInfoTextRes(R.string.groups_remove_dialog_info)
                .setOkTextRes(R.string.groups_remove_dialog_yes)
                .setOkListener(EditGroupInfoDialogCallback.create(this, group))
                .setCancelTextRes(R.string.groups_remove_dialog_no)
                .setCancelListener(EditGroupInfoDismissCallback.create(this))
                .build().show();
    }

    void onDeleteConfirmed(Group group, InfoDialog dialog) {
        dialog.dismiss();
        deleteGroup(group);
    }

    void onDeleteCancelled(InfoDialog dialog) {
        trackEvent("click", "button", "Cancel Delete Bulbs Button", "Settings Group");
        dialog.dismiss();
    }

    private void showRenameDialog(Group group) {
        new  InputDialog.InputDialogBuilder(this.getActivity())
                .setHeaderText(R.string.groups_dialog_add_hint)
                .setInitialText(group.name)
                .setOkText(android.R.string.ok)
                .setOkListener(EditGroupInputDialogCallback.create(this, group))
                .setNeutralText(android.R.string.cancel)
                .setNeutralListener(EditGroupInputDismissCallback.create(this)).build().show();
    }

    void onRenameConfirmed(Group group, InputDialog dialog) {
        trackEvent("click", "button", "OK Button", "Change Name PopUp");
        String name = dialog.getInputText();
        dialog.dismiss();
        // The Group object is changed in place before changeGroupName persists it, so it keeps the
        // new name in memory even when the server refuses the rename.
        group.name = name;
        changeGroupName(group);
    }

    void onRenameCancelled(InputDialog dialog) {
        trackEvent("click", "button", "Cancel Button", "Change Name PopUp");
        dialog.dismiss();
    }
}
