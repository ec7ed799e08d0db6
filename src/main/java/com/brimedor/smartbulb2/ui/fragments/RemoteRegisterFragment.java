/*
 * Lets a user create a remote account from an email and a confirmed password, then stores the
 * returned account and leaves the sign-in screens. onCreateAccountClicked validates the three
 * fields and hands valid input to createAccount. createAccount shows a wait dialog and sends
 * signUp on an IO thread, with results delivered on the main thread. onSignedUp and onSignUpFailed
 * hide the dialog. A created account is written to the account prefs, announced on both event
 * buses, and followed by three back stack pops.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.util.Log;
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

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.events.AccountEvent;
import com.brimedor.smartbulb2.events.rx_bus.AccountInfoChangedRxEvent;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.Analytics;
import com.brimedor.smartbulb2.util.Prefs;
import com.brimedor.smartbulb2.util.EventBus;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.AccountResponse;

public class RemoteRegisterFragment extends BaseFragment {

    public static final String TAG = RemoteRegisterFragment.class.getName();

    /**
     * Fetched when the fragment object is constructed, so every sign-up from this instance uses
     * this one api object.
     */
    private SmartBulbApi accountService = SmartBulbApiProvider.getApi();

    /**
     * Unsubscribed in onDestroy, so a pending sign-up stops delivering to a destroyed fragment.
     */
    private rx.Subscription signUpSubscription;

    /**
     * Injected in onCreate, before any sign-up can finish, because onAccountCreated posts
     * AccountInfoChangedRxEvent on it.
     */
    @Inject
    protected EventBus rxBus;

    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.btn_create_account)
    protected Button createAccountButton;
    @BindView(R.id.edit_email)
    protected EditText emailEditText;
    @BindView(R.id.edit_password)
    protected EditText passwordEditText;
    @BindView(R.id.edit_password_confirm)
    protected EditText passwordConfirmEditText;
    @BindView(R.id.txt_email)
    protected TextView emailTextView;
    @BindView(R.id.txt_password)
    protected TextView passwordTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApplicationLoader.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_remote_register, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called here because applyTheme needs getView() and the bound views, and these exist only
        // after onCreateView.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        trackEvent("view", "screen", "Register Account", "");
    }

    @Override
    public void onDestroy() {
        if (signUpSubscription != null) {
            signUpSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Register Account screen";
    }

    @OnClick(R.id.btn_create_account)
    protected void onCreateAccountClicked() {
        // The click is tracked before validation, so attempts that fail validation are counted
        // too.
        trackEvent("click", "button", "Create Account Button", "Register Account screen");
        // The empty-field check comes first, then email format, then password equality.
        // createAccount runs only when all pass. For example, "Secret" and "secret" pass the empty
        // check but fail equals, which is case-sensitive, so the different-password toast appears.
        if ((Analytics.isEmpty(emailEditText)) || (Analytics.isEmpty(passwordEditText)) || (Analytics.isEmpty(passwordConfirmEditText))) {
            Toast.makeText(getActivity(), R.string.error_cant_empty, Toast.LENGTH_SHORT).show();
        } else {
            String email = emailEditText.getText().toString();
            String pw1 = passwordEditText.getText().toString();
            String pw2 = passwordConfirmEditText.getText().toString();

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(getActivity(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
            } else if (!pw1.equals(pw2)) {
                Toast.makeText(getActivity(), R.string.error_different_password, Toast.LENGTH_SHORT).show();
            } else {
                createAccount(email, pw1);
            }
        }
    }

    @OnClick(R.id.btn_back)
    protected void onBackClicked() {
        getActivity().onBackPressed();
    }

    @Override
    protected void onThemeChanged(int which) {
        applyTheme();
    }

    private void createAccount(String email, String password) {
        showWaitDialog();

        // The success and error actions go straight to subscribe, so the error action replaces
        // RxJava's default onError handling.
        signUpSubscription = accountService.signUp(email, password)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(RemoteRegisterAccountAction.create(this), RemoteRegisterErrorAction.create(this));
    }

    /**
     * Hides the dialog before onAccountCreated pops the back stack.
     */
    void onSignedUp(AccountResponse response) {
        hideWaitDialog();
        onAccountCreated(response);
    }

    void onSignUpFailed(Throwable error) {
        hideWaitDialog();
        showError(error);
    }

    /**
     * Stores the token, email, user id and creation time as epoch milliseconds. It does not store
     * daysLife, post refresh events, or register a push id, as the sign-in path does.
     * response.user and its createdAt must be non-null.
     */
    private void onAccountCreated(AccountResponse response) {
        Log.d(TAG, "onAccountCreated");
        Prefs.AccountStore.setUserToken(getActivity(), response.token);
        Prefs.AccountStore.setAccountEmail(getActivity(), response.user.email);
        Prefs.AccountStore.setAccountUserId(getActivity(), response.user.id);
        Prefs.AccountStore.setAccountCreatedAt(getActivity(), response.user.createdAt.getTime());

        rxBus.post(new AccountInfoChangedRxEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountEvent());

        // Each popBackStack enqueues one asynchronous pop. Together the three remove the top three
        // back stack entries, or fewer if the stack is shallower.
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
    }

    private void showError(Throwable err) {
        Log.d(TAG, err.getMessage());
        Toast.makeText(getActivity(), err.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Mode 0 selects day colors and mode 1 night colors. Other values leave the views unchanged.
     */
    private void applyTheme() {
        int mode = DialogTheme.getMode();

        if (mode == 0) {                  // day
            getView().setBackgroundResource(R.color.dayBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            emailTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            passwordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            // A color state list rather than a single color keeps the button's per-state text
            // colors within the chosen theme.
            createAccountButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day));
        }
        if (mode == 1) {                 // night
            getView().setBackgroundResource(R.color.nightBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            emailTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            passwordTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            createAccountButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night));
        }
    }
}
