/*
 * Requests a password reset email. onSendClicked checks that the email field holds a well-formed
 * address, shows the wait dialog, and sends the request through the web API on the io scheduler,
 * with results delivered on the main thread. onForgotResponse accepts only an ok response whose
 * status is "sent_email" and then shows an info dialog. Any other response goes to
 * handleErrorResponse, and thrown errors go to handleError, both from ErrorHandlingFragment.
 * onSuccessConfirmed closes that dialog and leaves the screen, and applyTheme recolours the views
 * for day or night mode.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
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
import com.brimedor.smartbulb2.ui.dialogs.InfoDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.ForgotPasswordResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that handles the sending of an email to reset the password.
 */

public class RemoteForgotPasswordFragment extends ErrorHandlingFragment {

    @BindView(R.id.txt_email)
    protected TextView emailTextView;
    @BindView(R.id.edit_email)
    protected EditText emailEditText;
    @BindView(R.id.btn_send)
    protected Button sendButton;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;

    /**
     * Api obtained once per fragment instance.
     */
    private SmartBulbApi webService = SmartBulbApiProvider.getApi();

    /**
     * Request started by the latest send; onDestroy cancels it.
     */
    private rx.Subscription forgotSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_forgot_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called here, not in onCreateView, because applyTheme needs getView(), which is set only
        // after onCreateView returns.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view",
                "screen",
                "Forgot Password",
                "");
    }


    @Override
    public void onDestroy() {
        // Cancels the request still running when the fragment is destroyed.
        if (forgotSubscription != null) {
            forgotSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Forgot Password";
    }

    @Override
    protected void onThemeChanged(int mode) {
        applyTheme();
    }

    @OnClick(R.id.btn_send)
    protected void onSendClicked() {
        trackEvent("click",
                "button",
                "Ok Button",
                "Forgot Password");
        // Empty text, or text the platform's EMAIL_ADDRESS pattern rejects, such as a string
        // without an @ sign, gives the invalid-email toast and sends nothing.
        if (Analytics.isEmpty(emailEditText) || !Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
            Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
        } else {
            String email = emailEditText.getText().toString();
            showWaitDialog();
            forgotSubscription = webService.forgotPassword(email)
                    .doOnEach(RemoteForgotPasswordResultAction.create(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RemoteForgotPasswordResponseAction.create(this), (rx.functions.Action1<Throwable>) this::handleError);
        }
    }

    void onForgotResponse(ForgotPasswordResponse response) {
        // Both conditions are required: an ok response with any other status is handled as an
        // error response.
        if (response.ok && response.status.equals("sent_email")) {
            trackEvent("view", "screen", "Forgot Password Completed PopUp", "");
            showSuccessDialog();
        } else {
            handleErrorResponse(response);
        }
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        // Closes the wait dialog first, so it does not stay on screen when the user leaves while a
        // request is still pending.
        dismissWaitDialog();
        getActivity().onBackPressed();
    }

    /**
     * Shows a one-button info dialog with the success text; its OK listener is an object built
     * around this fragment.
     */
    final void showSuccessDialog() {
        new InfoDialog.Builder(getActivity())
                .setInfoTextRes(R.string.forgot_pass_success_message)
                .setOkTextRes(android.R.string.ok)
                .setOkListener(RemoteForgotPasswordInfoCallback.create(this))
                .build()
                .show();
    }

    /**
     * Dismisses the given dialog, then leaves the screen with a back press.
     */
    void onSuccessConfirmed(InfoDialog dialog) {
        dialog.dismiss();
        getActivity().onBackPressed();
    }

    private void applyTheme() {
        // Mode 0 applies day colours and mode 1 night colours; any other value leaves the views
        // unchanged.
        if (DialogTheme.getMode() == 0){
            getView().setBackgroundResource(R.color.dayBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            sendButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day));
            emailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
        }
        if (DialogTheme.getMode() == 1){
            getView().setBackgroundResource(R.color.nightBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            sendButton.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night));
            emailTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
        }
    }
}
