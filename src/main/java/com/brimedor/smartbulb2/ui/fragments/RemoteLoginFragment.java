/*
 * Lets a user sign in to a remote account with an email and password, then stores the returned
 * account and registers the device for push messages. A click on the sign-in button reaches
 * onSignInClicked, which validates the form and sends signIn on an IO thread, with results
 * delivered on the main thread. onLoginSuccess saves the account through saveAccount, leaves the
 * screen and, for nextAction 1, opens a support request. saveAccount ends in checkPlayServices,
 * which sends the push id through onActivityResult under request code 12. applyTheme recolors the
 * views for day or night mode and needs the view hierarchy to exist.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import javax.inject.Inject;

import com.google.firebase.iid.FirebaseInstanceId;
import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.events.RefreshBulbsEvent;
import com.brimedor.smartbulb2.events.RefreshGroupsEvent;
import com.brimedor.smartbulb2.events.rx_bus.AccountInfoChangedRxEvent;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.EventBus;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.LoggingApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.AccountResponse;
import com.brimedor.smartbulb2.web.model.ChatBaseResponse;
import com.zendesk.sdk.requests.RequestActivity;

public class RemoteLoginFragment extends ErrorHandlingFragment {

    public static final String TAG = RemoteLoginFragment.class.getName();

    /**
     * Fetched when the fragment object is constructed, so every sign-in from this instance uses
     * this one api object.
     */
    private SmartBulbApi accountService = SmartBulbApiProvider.getApi();

    /**
     * Kept so onDestroy can unsubscribe a request still in flight, and its callbacks then no
     * longer reach a destroyed fragment.
     */
    private rx.Subscription signInSubscription;

    /**
     * Filled by the component injection in onCreate. saveAccount posts on it, so injection must
     * happen before any sign-in can complete.
     */
    @Inject
    protected EventBus rxBus;

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.btn_sign_in)
    protected Button signInButton;
    @BindView(R.id.btn_register)
    protected Button registerButton;
    @BindView(R.id.edit_email)
    protected EditText emailEditText;
    @BindView(R.id.edit_password)
    protected EditText passwordEditText;
    @BindView(R.id.txt_email)
    protected TextView emailTextView;
    @BindView(R.id.txt_password)
    protected TextView passwordTextView;
    @BindView(R.id.txt_login_info)
    protected TextView loginInfoTextView;
    @BindView(R.id.txt_no_account)
    protected TextView noAccountTextView;
    @BindView(R.id.txt_forgot_password)
    protected TextView forgotPasswordTextView;

    /**
     * Set from the "next" argument in onCreate. Only the value 1 changes behavior, in
     * onLoginSuccess.
     */
    int nextAction = 0;  // 1 opens a support request once signed in

    /**
     * The value travels in the arguments bundle, which Android restores when it recreates the
     * fragment, so nextAction survives recreation.
     */
    public static RemoteLoginFragment newInstance(int next)
    {
        final Bundle args = new Bundle();
        args.putInt("next", next);
        final RemoteLoginFragment fragment = new RemoteLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs first so that rxBus is set before anything later in the lifecycle uses
        // it.
        ApplicationLoader.getComponent().inject(this);

        Bundle b = this.getArguments();
        // With no arguments, or no "next" key, nextAction stays 0 and no support request is opened
        // after sign-in.
        if (b != null) nextAction = b.getInt("next", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_remote_login, container, false);
        // ButterKnife.bind runs RemoteLoginFragment_ViewBinding, which fills the @BindView fields
        // and attaches the click handlers. The fields stay null until this returns.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called here rather than in onCreate because applyTheme uses getView() and the bound
        // views, which exist only after onCreateView has returned.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        trackEvent("view", "screen", "Login", "");
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending sign-in from calling back into the destroyed fragment.
        // Clearing the field drops the reference to the cancelled request.
        if (signInSubscription != null) {
            signInSubscription.unsubscribe();
            signInSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Login screen";
    }

    @Override
    protected void onThemeChanged(int which) {
        applyTheme();
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_sign_in)
    protected void onSignInClicked() {
        // Three checks run in order: network, then empty fields, then email format. Each failure
        // shows its own toast and returns before the wait dialog appears, so no request is sent.
        if (!Analytics.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        String _email = emailEditText.getText().toString();
        String _pwd = passwordEditText.getText().toString();

        if ((Analytics.isEmpty(emailEditText)) || (Analytics.isEmpty(passwordEditText))) {
            Toast.makeText(getActivity(), R.string.error_invalid_input, Toast.LENGTH_SHORT).show();
            return;
        }

        // Patterns.EMAIL_ADDRESS requires at least one dot-separated label after the @, so text
        // with a bare host after the @ is rejected here.
        if (!Patterns.EMAIL_ADDRESS.matcher(_email).matches()) {
            Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown only after all checks pass. onSignInAnswered and onSignInFailed each hide it.
        showWaitDialog();

        // doOnNext and doOnError run their actions on the main thread before the subscriber
        // receives the item or the error. The empty error lambda stops RxJava from raising
        // OnErrorNotImplementedException, since failures already pass through the doOnError
        // action.
        signInSubscription = accountService.signIn(_email, _pwd)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(RemoteLoginAccountAction.create(this))
                .doOnError(RemoteLoginErrorAction.create(this))
                .subscribe(RemoteLoginSuccessAction.create(this), error -> { });
    }

    /**
     * Only hides the wait dialog. Acting on the response's content happens in onLoginSuccess.
     */
    void onSignInAnswered(AccountResponse response) {
        hideWaitDialog();
    }

    /**
     * Any throwable from the request is shown as the same connection-error toast, whatever its
     * cause.
     */
    void onSignInFailed(Throwable error) {
        hideWaitDialog();
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * response.ok chooses between keeping the account and showing the server's error. On success
     * the account is stored and its events are posted before the screen is left. With nextAction
     * 1, the support request screen is then started from the same activity.
     */
    void onLoginSuccess(AccountResponse response) {
        if (response.ok) {
            saveAccount(response);
            getActivity().onBackPressed();
            if (nextAction == 1) {
                RequestActivity.startActivity(getActivity(), null);
            }
        } else {
            showResponseError(response);
        }
    }

    @OnClick({R.id.btn_register, R.id.txt_no_account})
    protected void onRegisterAccountClicked() {
        trackEvent("click", "button", "Register Button", "Login screen");
        // After a sign-up succeeds, RemoteRegisterFragment pops three back stack entries, so the
        // entries this call adds affect where the user ends up.
        attachFragment(new RemoteRegisterFragment());
    }

    @OnClick(R.id.txt_forgot_password)
    protected void onForgotPasswordClicked() {
        trackEvent("click", "button", "Forgot Password Button", "Login screen");
        attachFragment(new RemoteForgotPasswordFragment());
    }

    /**
     * DialogTheme.getMode() returning 0 selects day colors and 1 selects night colors. Any other
     * value leaves every view unchanged. getView() and the bound views must be non-null when this
     * runs.
     */
    private void applyTheme() {
        int mode = DialogTheme.getMode();

        if (mode == 0) {                  // day
            getView().setBackgroundResource(R.color.dayBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            emailTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            passwordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            noAccountTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            forgotPasswordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            loginInfoTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
        }
        if (mode == 1) {                 // night
            getView().setBackgroundResource(R.color.nightBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            emailTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            passwordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            noAccountTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            forgotPasswordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            loginInfoTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
        }
    }

    /**
     * Stores the token, email, user id, creation time as epoch milliseconds, and daysLife in the
     * account prefs. response.user and its createdAt must be non-null, or this throws
     * NullPointerException partway through the writes.
     */
    private void saveAccount(AccountResponse response) {
        final FragmentActivity activity = getActivity();
        Prefs.AccountStore.setUserToken(activity, response.token);
        Prefs.AccountStore.setAccountEmail(activity, response.user.email);
        Prefs.AccountStore.setAccountUserId(activity, response.user.id);
        Prefs.AccountStore.setAccountCreatedAt(activity, response.user.createdAt.getTime());
        Prefs.AccountStore.setAccountDaysLife(activity, response.user.daysLife);

        // Two buses are involved: AccountInfoChangedRxEvent goes to the injected rx bus, while
        // AccountEvent and the refresh events go to the greenrobot default bus. Listeners on
        // either bus therefore hear about the new account.
        rxBus.post(new AccountInfoChangedRxEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent());

        // trigger refresh of groups and bulbs, once we're logged in
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshGroupsEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshBulbsEvent());

        // Runs after the account values are stored and the events posted, and starts the push-id
        // upload.
        checkPlayServices();
    }

    /**
     * Returns the server's success flag from the push-id store reply.
     */
    static Boolean isPushIdStored(ChatBaseResponse response) {
        return response.success;
    }

    /**
     * Records in prefs, as a true flag, that the push token has been stored.
     */
    void onPushIdStored(ChatBaseResponse response) {
        Prefs.AccountStore.setPushToken(getActivity(), true);
    }

    /**
     * Does nothing, so after a failure the stored push-token flag keeps its previous value.
     */
    static void onPushIdFailed(Throwable error) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 12 is shared with checkPlayServices. That method either calls this directly
        // or passes 12 to the Play services error dialog. Any other code goes to the superclass.
        switch(requestCode) {
            case 12:
                // Only RESULT_OK sends the token. Any other result code leaves the push id unsent.
                if(resultCode == Activity.RESULT_OK) {

                    // send the device token and remember once it was accepted
                    String token = FirebaseInstanceId.getInstance().getToken();

                    // Sent on an IO thread and observed on the main thread. Replies that the
                    // RemoteLoginChatMapper filter rejects never reach RemoteLoginChatAction, so
                    // nothing is recorded for them.
                    LoggingApiProvider.getApi().storeDevicePushId(token, "Android")
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .filter(RemoteLoginChatMapper.getInstance())
                            .subscribe(RemoteLoginChatAction.create(this),
                                    RemoteLoginChatErrorAction.getInstance());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void checkPlayServices() {
        com.google.android.gms.common.GoogleApiAvailability gp = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int code = gp.isGooglePlayServicesAvailable(getActivity());
        // 0 is Play services' success code. The upload then starts at once through a direct call
        // to onActivityResult with request 12 and RESULT_OK.
        if(code == 0) {
            onActivityResult(12, Activity.RESULT_OK, null);
        } else {
            // A long toast with the error text appears when the user cannot resolve the error, or
            // when the dialog could not be shown. Otherwise the dialog is opened with request code
            // 12, the code that onActivityResult handles.
            if(!gp.isUserResolvableError(code) || !gp.showErrorDialogFragment(getActivity(), code, 12)) {
                Toast.makeText(getActivity(), gp.getErrorString(code), Toast.LENGTH_LONG).show();
            }
        }
    }
}
