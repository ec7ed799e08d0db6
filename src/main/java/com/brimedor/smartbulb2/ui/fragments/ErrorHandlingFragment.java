/*
 * Base for fragments that report failures as short toasts. handleError shows a Throwable's
 * message, and handleErrorResponse shows a server response's error text. Subclasses can override
 * the two handle methods to change how errors are reported.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.widget.Toast;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.web.model.BaseControllerResponse;

public abstract class ErrorHandlingFragment extends BaseFragment {

    protected void showError(final Throwable error) {
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Known server error codes are shown as localized text, others as sent.
    protected void showResponseError(final BaseControllerResponse response) {
        String message = response.error;
        // response.error must not be null, because a switch on a null String throws
        // NullPointerException. For example, "password" becomes the localized invalid-password
        // text, while "timeout" would be shown unchanged.
        switch (response.error) {
            case "password":
                message = getString(R.string.error_invalid_password);
                break;
            case "user":
                message = getString(R.string.error_user);
                break;
            default:
                break;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void handleError(final Throwable error) {
        showError(error);
    }

    protected void handleErrorResponse(final BaseControllerResponse response) {
        showResponseError(response);
    }
}
