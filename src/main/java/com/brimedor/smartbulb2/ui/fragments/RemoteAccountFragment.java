/*
 * Shows the signed-in remote account: the stored account email in the toolbar, and three menu rows
 * for adding bulbs to the cloud, changing the password and logging out. ButterKnife binds the
 * views in onCreateView. onViewCreated then applies the day or night colours, and onThemeChanged
 * applies them again while the screen is up. The first two rows open further fragments. The logout
 * row opens a confirm dialog whose positive callback is created from this fragment.
 * onLogoutConfirmed tells the server, clears the stored account, notifies EventBus subscribers,
 * deletes matching bulb rows and leaves the screen.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Remote account information
 */
public class RemoteAccountFragment extends BaseFragment {
    // Widget binds
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.txt_toolbar)
    protected TextView toolbarTextView;
    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3})
    protected ImageView[] shadowImageViews;
    @BindView(R.id.txt_cloud_title)
    protected TextView cloudTextView;

    @BindView(R.id.container_add_bulbs)
    protected ViewGroup addBulbsContainer;
    @BindView(R.id.img_add_bulbs)
    protected ImageView addBulbsImageView;
    @BindView(R.id.txt_add_bulbs)
    protected TextView addBulbsTextView;
    @BindView(R.id.btn_add_bulbs_next)
    protected ImageButton addBulbsButton;

    @BindView(R.id.container_change_password)
    protected ViewGroup changePasswordContainer;
    @BindView(R.id.img_change_password)
    protected ImageView changePasswordImageView;
    @BindView(R.id.txt_change_password)
    protected TextView changePasswordTextView;
    @BindView(R.id.btn_change_password_next)
    protected ImageButton changePasswordButton;

    @BindView(R.id.container_logout)
    protected ViewGroup logoutContainer;
    @BindView(R.id.img_logout)
    protected ImageView logoutImageView;
    @BindView(R.id.txt_logout)
    protected TextView logoutTextView;
    @BindView(R.id.btn_logout_next)
    protected ImageButton logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_account, container, false);

        // bind widgets
        ButterKnife.bind(this, view);

        // Binding before returning means the fields are already filled when onViewCreated calls
        // applyTheme.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyTheme();

        // Takes the email from the stored account, so the toolbar shows whichever account is
        // currently saved.
        toolbarTextView.setText(Prefs.AccountStore.getAccountEmail(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();

        trackEvent("view", "screen",
                "Account", "");
    }

    @Override
    protected void onThemeChanged(int mode) {
        // Recolours the whole screen in place through applyTheme, so a mode change while this
        // screen is shown takes effect without recreating it.
        applyTheme();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.container_add_bulbs)
    protected void onAddBulbsClicked() {
        trackEvent("click", "menu",
                "Add bulbs to cloud",
                "Account screen");

        openFragment(new RemoteAddBulbsFragment());
    }

    @OnClick(R.id.container_change_password)
    protected void onChangePasswordClicked() {
        trackEvent("click", "menu",
                "Change Password",
                "Account screen");

        openFragment(new RemoteChangePasswordFragment());
    }

    @OnClick(R.id.container_logout)
    protected void onLogoutClicked() {
        trackEvent("click", "menu",
                "LogOut",
                "Account screen");

        // show logout dialog
        InfoDialog.Builder builder = new InfoDialog.Builder(getActivity());
        // Nothing is cleared when the dialog opens. The positive and negative buttons each get
        // their own callback, and cancel goes to a shared instance.
        builder.header(R.string.logout_dialog_header)
                .positiveText(android.R.string.ok)
                .onPositive(RemoteAccountInfoCallback.create(this))
                .negativeText(android.R.string.cancel)
                .onNegative(RemoteAccountDismissCallback.getInstance())
                .build()
                .show();
    }

    /**
     * Runs the logout in this order: a server request carrying the Firebase instance token,
     * clearing the stored account, an AccountEvent, cancelling the notification with id 123,
     * dismissing the dialog, an asynchronous delete of bulb rows, and going back. The request is
     * built before the account is cleared. Its empty result and error handlers drop any reply or
     * error instead of passing it to RxJava's default error handling. Nothing waits for the
     * request or the delete, so the screen closes at once.
     */
    void onLogoutConfirmed(InfoDialog dialog) {
        // tell the server, the result is ignored
        SmartBulbApiProvider.getApi().logout(FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {}, error -> {});
        Prefs.AccountStore.clear(getActivity());
        // Posted after the stored account is cleared, so any subscriber that reads it finds it
        // gone.
        EventBus.getDefault().post(new AccountEvent());
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(123);
        dialog.dismiss();
        // Deletes only the rows whose TYPE equals 1 and whose REMOTE_ID is set; other bulbs stay.
        // async() runs the delete off the main thread, and the back navigation below does not wait
        // for it.
        com.raizlabs.android.dbflow.sql.language.SQLite.delete(Bulb.class)
                .where(BulbAdapter.TYPE.eq(Integer.valueOf(1)))
                .andAll(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{BulbAdapter.REMOTE_ID.isNotNull()})
                .async()
                .execute();
        // Leaves this screen, since there is no account left to show.
        getActivity().onBackPressed();
    }

    /**
     * Static because it needs nothing from the fragment; it only closes the dialog and leaves the
     * account untouched.
     */
    static void onLogoutRefused(InfoDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Chooses one of two full sets of colours and icons by DialogTheme.getMode(): 0 for day, 1 for
     * night; any other value changes nothing. Every themed view is set in both branches, so
     * switching modes leaves no view in the old colours. It needs getView to be non-null, which
     * holds from onViewCreated on.
     */
    private void applyTheme() {
        // day mode
        if(DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            for(ImageView imageView : shadowImageViews)
                imageView.setBackgroundResource(R.drawable.shadow_white);
            toolbar.setBackgroundResource(R.color.dayItemBackground);

            addBulbsContainer.setBackgroundResource(R.color.dayItemBackground);
            addBulbsImageView.setImageResource(R.drawable.cloud_white);
            // ContextCompat.getColor resolves the resource to a colour int, which setTextColor
            // needs; passing the resource id directly would be read as a colour value.
            addBulbsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            addBulbsButton.setImageResource(R.drawable.next_white);

            changePasswordContainer.setBackgroundResource(R.color.dayItemBackground);
            changePasswordImageView.setImageResource(R.drawable.quickaccess_white);
            changePasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            changePasswordButton.setImageResource(R.drawable.next_white);

            logoutContainer.setBackgroundResource(R.color.dayItemBackground);
            logoutImageView.setImageResource(R.drawable.help_white);
            logoutTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            logoutButton.setImageResource(R.drawable.next_white);
        }

        // night mode
        if(DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            for(ImageView imageView : shadowImageViews)
                imageView.setBackgroundResource(R.drawable.shadow_dark);
            toolbar.setBackgroundResource(R.color.nightItemBackground);

            addBulbsContainer.setBackgroundResource(R.color.nightItemBackground);
            addBulbsImageView.setImageResource(R.drawable.cloud_dark);
            addBulbsTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            addBulbsButton.setImageResource(R.drawable.next_dark);

            changePasswordContainer.setBackgroundResource(R.color.nightItemBackground);
            changePasswordImageView.setImageResource(R.drawable.quickaccess_dark);
            changePasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            changePasswordButton.setImageResource(R.drawable.next_dark);

            logoutContainer.setBackgroundResource(R.color.nightItemBackground);
            logoutImageView.setImageResource(R.drawable.help_dark);
            logoutTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            logoutButton.setImageResource(R.drawable.next_dark);
        }
    }
}
