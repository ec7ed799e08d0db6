package com.brimedor.smartbulb2.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.adapters.SecurityAdapter;
import com.brimedor.smartbulb2.ui.help.DialogTheme;

/**
 * The home network's settings for a new bulb: its name (only typed in for a network that the scan
 * did not list), its password and its security. Save hands the filled-in profile to the listener.
 */
public class NetworkConfigDialog extends BaseDialog {

    public interface NetworkConfigListener {
        void onSave(Item profile);

        void onCancel();
    }

    /** The security choices, in the order of the profile levels 1 to 4 (WifiScanner). */
    private static final String[] SECURITY = {"WEP", "WPA", "WPA2", "OPEN"};

    private final Item profile;
    private NetworkConfigListener listener;

    protected EditText ssidEditText;

    protected EditText passwordEditText;

    protected Spinner securitySpinner;

    protected Button okButton;

    protected Button cancelButton;

    public NetworkConfigDialog(Context context, Item profile) {
        super(new MaterialDialog.Builder(context)
                .customView(DialogTheme.getMode() == 0 ?
                                R.layout.dialog_network_config_light :
                                R.layout.dialog_network_config_dark
                        , false)
                .canceledOnTouchOutside(false));
        ssidEditText = getCustomView().findViewById(R.id.edit_ssid);
        passwordEditText = getCustomView().findViewById(R.id.edit_password);
        securitySpinner = getCustomView().findViewById(R.id.spinner_security);
        okButton = getCustomView().findViewById(R.id.btn_ok);
        cancelButton = getCustomView().findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(view -> onOkClicked());
        cancelButton.setOnClickListener(view -> onCancelClicked());
        this.profile = profile;
        // A listed network keeps the name the scan found; only an unlisted one is typed in.
        ssidEditText.setText(profile.label);
        ssidEditText.setVisibility(TextUtils.isEmpty(profile.label) ? View.VISIBLE : View.GONE);
        passwordEditText.setText(profile.title);
        securitySpinner.setAdapter(new SecurityAdapter(context, SECURITY));
        securitySpinner.setSelection(profile.level >= 1 && profile.level <= 4 ? profile.level - 1 : 2);
    }

    public void setListener(NetworkConfigListener listener) {
        this.listener = listener;
    }

    protected void onOkClicked() {
        if (TextUtils.isEmpty(profile.label)) {
            profile.label = ssidEditText.getText().toString();
        }
        if (profile.uniqueKey == null) {
            profile.uniqueKey = profile.label;
        }
        profile.title = passwordEditText.getText().toString();
        profile.level = securitySpinner.getSelectedItemPosition() + 1;
        if (listener != null) {
            listener.onSave(profile);
        }
    }

    protected void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
