/*
 * Changes the account password. onChangeClicked checks that all three fields are filled and that
 * the new password matches its confirmation, and only then does changePassword send the old and
 * new password through the web API. The request runs on the io scheduler, and results are
 * delivered on the main thread to the response action built around this fragment, while errors go
 * to handleError from ErrorHandlingFragment. handleChangeResponse turns the server's ok flag into
 * a toast and, on success, leaves the screen. changeSubscription holds the current request, so a
 * repeat attempt or onDestroy can cancel it, and applyTheme recolours the views for day or night
 * mode.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment to change password used for authentication.
 */

public class RemoteChangePasswordFragment extends ErrorHandlingFragment {

    @BindView(R.id.txt_old_password)
    protected TextView oldPasswordTextView;
    @BindView(R.id.edit_password_old)
    protected EditText oldPasswordEditText;
    @BindView(R.id.txt_password)
    protected TextView passwordTextView;
    @BindView(R.id.edit_password)
    protected EditText passwordEditText;
    @BindView(R.id.edit_password_confirm)
    protected EditText passwordConfirmEditText;
    @BindView(R.id.btn_change)
    protected Button changeButton;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;

    /**
     * Api obtained once per fragment instance.
     */
    private SmartBulbApi webService = SmartBulbApiProvider.getApi();
    /**
     * Latest password request, replaced on each attempt.
     */
    private Subscription changeSubscription;

    @Override
    public void onDestroy() {
        // Cancels any request still running when the fragment is destroyed.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
            changeSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because getView() returns the inflated view only after onCreateView has
        // returned, and applyTheme uses it.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        trackEvent("view",
                "screen",
                "Change Password",
                "");
    }


    @Override
    public String getScreenName() {
        return "Change Password screen";
    }

    @Override
    protected void onThemeChanged(int mode) {
        applyTheme();
    }

    @OnClick(R.id.btn_change)
    protected void onChangeClicked() {
        trackEvent("click",
                "button",
                "Change Password Button",
                "Change Password screen");

        // No request is sent unless all three fields are non-empty and the new password equals its
        // confirmation.
        if (Analytics.isEmpty(oldPasswordEditText) || Analytics.isEmpty(passwordEditText)
                || Analytics.isEmpty(passwordConfirmEditText)) {
            Toast.makeText(getActivity(), R.string.error_cant_empty, Toast.LENGTH_SHORT).show();
        } else {
            String password = passwordEditText.getText().toString();
            String confirmPassword = passwordConfirmEditText.getText().toString();
            String oldPassword = oldPasswordEditText.getText().toString();
            // Exact, case-sensitive comparison: "Secret1" and "secret1" count as different and
            // give the mismatch toast.
            if (password.equals(confirmPassword)) {
                changePassword(oldPassword, password);
            } else {
                Toast.makeText(getActivity(), R.string.error_different_password, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses only the ok flag. On success it shows a toast and goes back to the previous screen;
     * otherwise it shows a fixed error text, not any message from the server.
     */
    void handleChangeResponse(BaseControllerResponse response) {
        if (response.ok) {
            Toast.makeText(getActivity(),
                    R.string.change_pass_remote_success, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } else
            Toast.makeText(getActivity(),
                    R.string.change_pass_remote_error, Toast.LENGTH_SHORT).show();
    }

    private void changePassword(String oldPassword, String newPassword) {
        showWaitDialog();
        // A previous request still in flight is unsubscribed first, so only the latest attempt
        // delivers a response.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        // The cast selects the subscribe overload that takes an Action1 for errors, so failures go
        // to handleError inherited from ErrorHandlingFragment.
        changeSubscription = webService.updatePassword(oldPassword, newPassword)
                .doOnEach(RemoteChangePasswordResultAction.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemoteChangePasswordResponseAction.create(this), (rx.functions.Action1<Throwable>) this::handleError);
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    private void applyTheme() {
        // Mode 0 applies day colours and mode 1 night colours; other values change nothing. The
        // button gets a color state list rather than a single colour.
        if (DialogTheme.getMode() == 0){
            getView().setBackgroundResource(R.color.dayBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            changeButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day));
            passwordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            oldPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
        }
        if (DialogTheme.getMode() == 1){
            getView().setBackgroundResource(R.color.nightBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            changeButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night));
            passwordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            oldPasswordTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
        }
    }

}
