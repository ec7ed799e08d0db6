/*
 * Shows a product-registration form with first name, last name, email and order id, and sends it
 * to a customer-registration web API when the register button is tapped. ButterKnife fills the
 * widget fields in onViewCreated and wires the two buttons, and applyTheme then colours the screen
 * for the day or night mode. onRegisterClick checks that every field is non-empty, shows the
 * progress bar and enqueues the request. The main-thread callback hides the bar and shows either
 * an error toast or a success dialog. Both callbacks first check isAdded, so a reply that arrives
 * after the fragment has left its activity touches no views.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.web.AmazonCustomerApiProvider;
import com.brimedor.smartbulb2.web.model.AddCustomerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product registration screen
 */
public class RegisterFragment extends BaseFragment {
    // Widget binds
    @BindView(R.id.edit_first_name)
    protected EditText firstNameEditText;
    @BindView(R.id.input_first_name)
    protected TextInputLayout firstNameInputLayout;
    @BindView(R.id.edit_last_name)
    protected EditText lastNameEditText;
    @BindView(R.id.input_last_name)
    protected TextInputLayout lastNameInputLayout;
    @BindView(R.id.edit_email)
    protected EditText emailEditText;
    @BindView(R.id.input_email)
    protected TextInputLayout emailInputLayout;
    @BindView(R.id.edit_order_id)
    protected EditText orderIdEditText;
    @BindView(R.id.input_order_id)
    protected TextInputLayout orderIdInputLayout;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.img_shadow)
    protected ImageView shadowImageView;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbarLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; binding waits for onViewCreated. attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind widgets
        ButterKnife.bind(this, view);

        // Must follow the bind call, since applyTheme reads toolbarLayout and shadowImageView and
        // would hit null fields before it.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logged on every start, so coming back to this screen from another one counts as another
        // view.
        trackEvent("view", "screen",
                "Register Bulb screen", "");
    }

    @Override
    public String getScreenName() {
        return "Register Bulb screen";
    }

    @OnClick(R.id.btn_register)
    protected void onRegisterClick() {
        trackEvent("click", "button",
                "Register Button");

        // The non-short-circuit &= runs every validateInput call even after one fails. For
        // example, an empty first name with the rest filled gives false, true, true, true, and
        // valid ends false.
        boolean valid = true;
        valid &= validateInput(firstNameEditText, firstNameInputLayout);
        valid &= validateInput(lastNameEditText, lastNameInputLayout);
        valid &= validateInput(emailEditText, emailInputLayout);
        valid &= validateInput(orderIdEditText, orderIdInputLayout);

        if (valid) {
            // get values
            String firstName = firstNameEditText.getText().toString();
            String lastName = lastNameEditText.getText().toString();
            String email = emailEditText.getText().toString();
            String orderId = orderIdEditText.getText().toString();

            // progress
            progressBar.setVisibility(View.VISIBLE);

            // Built only after all four fields passed, so no argument is empty. enqueue runs the
            // request off the main thread and returns at once.
            Call<AddCustomerResponse> call = AmazonCustomerApiProvider.getApi().addAmazonCustomer(firstName, lastName, email, orderId);
            call.enqueue(new Callback<AddCustomerResponse>() {
                @Override
                public void onResponse(Call<AddCustomerResponse> call, Response<AddCustomerResponse> response) {
                    // The reply can arrive after the user has left the screen. Without this check
                    // getActivity could be null and getString would throw on the detached
                    // fragment.
                    if (isAdded()) {
                        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the
                        // form does not shift when it hides.
                        progressBar.setVisibility(View.INVISIBLE);

                        // A reply with a non-2xx HTTP code reaches onResponse, not onFailure, so
                        // it is turned into the same error toast here.
                        if (!response.isSuccessful()) {
                            // show error
                            Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // show success dialog
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.register_dialog_success_title)
                                .content(R.string.register_dialog_success_content)
                                .positiveText(android.R.string.ok)
                                .onPositive(RegisterDialogCallback.getInstance())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<AddCustomerResponse> call, Throwable t) {
                    // onFailure covers requests that produced no HTTP reply at all, such as a lost
                    // connection, and gets the same guard and toast.
                    if (isAdded()) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // show error
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else {
            // show error
            Toast.makeText(getActivity(), R.string.error_cant_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_back)
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Returns true when the field holds at least one character. Whitespace counts, so a single
     * space passes.
     */
    protected boolean validateInput(EditText editText, TextInputLayout inputLayout) {
        int len = editText.getText().length();

        return len != 0;
    }

    /**
     * Reads the mode from DialogTheme and recolours the root view, toolbar and shadow: 0 gives the
     * day colours, 1 the night ones, and any other value leaves the layout's own colours. It needs
     * getView to be non-null, so it can run only from onViewCreated onward.
     */
    protected void applyTheme() {
        // day mode
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbarLayout.setBackgroundResource(R.color.dayItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_white);
        }

        // night mode
        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            toolbarLayout.setBackgroundResource(R.color.nightItemBackground);
            shadowImageView.setBackgroundResource(R.drawable.shadow_dark);
        }
    }
}
