/*
 * Shows and edits the settings of one Bulb: its ip/mac, its name, the phone's current Wi-Fi
 * network, whether it is linked to a router, and a factory reset. Commands to the bulb run as
 * BulbCommandSender jobs on a single-thread executor that lives from onCreate to onDestroy.
 * Database writes go through the model's async API with listeners built for this fragment.
 * Renaming saves the bulb, and onBulbDbChanged then rebinds the views and, when online, uploads
 * every stored bulb that has a remote id. The open BulbsFragment list is told about renames and
 * removals, and the bulb must be set through newInstance before onActivityCreated binds it.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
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

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.wifi.BulbCommandSender;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.ui.activities.NetworksActivity;
import com.brimedor.smartbulb2.ui.dialogs.InputDialog;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.NetworkUtils;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.RemoteBulb;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;

public class BulbSettingsFragment extends ErrorHandlingFragment {
    public static final String TAG = BulbSettingsFragment.class.getName();
    /**
     * bindBulb, the commands and the database calls all read and modify this same instance.
     */
    Bulb bulb;
    /**
     * True between onStop and onStart. The reset callback checks it so it only navigates away
     * while the screen is visible.
     */
    boolean stopped;
    SmartBulbApi api = SmartBulbApiProvider.getApi();
    @BindView(R.id.btn_link_next)
    protected ImageButton linkNextButton;
    @BindView(R.id.toolbar)
    protected ViewGroup toolbar;
    /**
     * Index order matters: containers[4] is the reset row, which onRestoreClicked disables.
     */
    @BindViews({R.id.container_ipmac, R.id.container_device, R.id.container_link, R.id.container_name, R.id.container_reset})
    protected ViewGroup[] containers;
    @BindViews({R.id.btn_ipmac_next, R.id.btn_device_next, R.id.btn_name_next, R.id.btn_reset_next})
    protected ImageButton[] nextImageButtons;
    @BindViews({R.id.txt_ipmac_header, R.id.txt_device_header, R.id.txt_link_header, R.id.txt_name_header, R.id.txt_reset_header})
    protected TextView[] headers;
    /**
     * bindBulb fills these in order: ip/mac, name, then SSID.
     */
    @BindViews({R.id.txt_ipmac_desc, R.id.txt_device_desc, R.id.txt_name_desc})
    protected TextView[] descs;
    @BindViews({R.id.img_shadow0, R.id.img_shadow1, R.id.img_shadow2, R.id.img_shadow3, R.id.img_shadow4, R.id.img_shadow5})
    protected ImageView[] shadowViews;
    private ExecutorService executor;

    public static BulbSettingsFragment newInstance(Bulb bulb) {
        BulbSettingsFragment f = new BulbSettingsFragment();
        f.bulb = bulb;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single thread runs bulb commands one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // shutdown lets queued commands finish but rejects new ones; the checks skip a missing or
        // already stopped executor.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulb_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyTheme();
        bindBulb(bulb);
        trackEvent("view", "screen", "Settings WiFi Bulb", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared here so a reset that finishes after the user returns still leaves the screen.
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    @OnClick
    protected void onBackClicked() {
        trackEvent("click", "button", "Back Button", "Settings WiFi Bulb");
        getFragmentManager().popBackStack();
    }

    @Override
    protected void onThemeChanged(int newValue) {
        applyTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 123 is the request code openNetworks uses. A successful result marks the bulb pinned in
        // memory and rebinds, so the link button shows as selected; other results go to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            bulb.pinned = true;
            bindBulb(bulb);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getScreenName() {
        return "Settings WiFi Bulb";
    }

    @OnClick
    protected void onDeviceNameClicked() {
        trackEvent("click", "menu", "Change Name", "Settings WiFi Bulb");
        showRenameDialog();
    }

    @OnClick
    protected void onLinkClicked() {
        trackEvent("click", "menu", "Link To Router Button", "Settings WiFi Bulb");
        // The selected state mirrors bulb.pinned (set in bindBulb). Selected means linked, so this
        // click unlinks; otherwise it opens the network picker to link.
        if (linkNextButton.isSelected()) {
            // Switch the bulb back to access point mode
            BulbCommandSender sender = new BulbCommandSender(bulb.ip,
                    "+ok".getBytes(),
                    "AT+WMODE=AP\r".getBytes()
            );
            // Runs on the executor because network I/O is not allowed on the main thread.
            executor.execute(sender);
            // The bulb row is deleted at the same time, without waiting for the command to finish.
            bulb.async().withListener(BulbSettingsDbHandler.create(this)).delete();
        } else {
            openNetworks();
        }
    }

    @OnClick
    protected void onNameClicked() {
        trackEvent("click", "menu", "Change WiFi Setting", "Settings WiFi Bulb");
        openNetworks();
    }

    @OnClick
    protected void onRestoreClicked() {
        trackEvent("click", "menu", "Factory Reset", "Settings WiFi Bulb");
        // The reset row is disabled so the command cannot be started twice; neither callback
        // enables it again.
        containers[4].setEnabled(false);

        BulbCommandSender bcs = new BulbCommandSender(bulb.ip,
                "+ok=rebooting...",
                "+ok".getBytes(),
                "AT+RELD\r".getBytes()
        );
        bcs.setCallback(new BulbCommandSender.CommandCallback() {
            @Override
            public void onSuccess() {
                // The bulb row is deleted first, and only the delete listener moves on to leaving
                // the screen.
                bulb.async().withListener(model -> {
                    // Only leave the screen while it is still visible
                    if (!stopped) {
                        // Posted through a view so that updating the list and going back happen on
                        // the main thread, whatever thread the delete listener runs on.
                        containers[4].post(() -> {
                            removeBulbFromList();
                            getActivity().onBackPressed();
                        });
                    }
                }).delete();
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged, so the bulb and its list entry stay as they were.
                EventLogger.logError(TAG, throwable);
            }
        });

        executor.execute(bcs);
    }

    /**
     * The dialog is prefilled with the current name. The positive and negative buttons are handled
     * by callbacks created for this fragment.
     */
    private void showRenameDialog() {
        new InputDialog.InputDialogBuilder(getActivity())
                .title(R.string.bulbs_choose_dialog_title)
                .inputText(bulb.name)
                .positiveText(R.string.bulbs_change)
                .onPositive(BulbSettingsInputCallback.create(this))
                .negativeText(android.R.string.cancel)
                .onNegative(BulbSettingsDismissCallback.getInstance())
                .build()
                .show();
    }

    void onRenamed(InputDialog dialog) {
        // The name is set in memory before the async save, so updateBulbsList already sees the new
        // name. The dialog is dismissed last.
        bulb.name = dialog.getInputText();
        bulb.async().withListener(BulbSettingsModelListener.create(this)).save();
        updateBulbsList();
        dialog.dismiss();
    }

    static void onRenameCancelled(InputDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Rebinding first makes the screen reflect the saved state. The upload is skipped when the
     * device is offline.
     */
    void onBulbDbChanged(Model model) {
        bindBulb(bulb);
        // Send the stored bulbs to the server
        if (NetworkUtils.isConnected(getActivity())) {
            // Selects every bulb whose remote id is not null, so only bulbs already known to the
            // server are sent.
            com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(Bulb.class)
                    .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{BulbAdapter.REMOTE_ID.isNotNull()}).async()
                    .queryListResultCallback(BulbSettingsFlowListener.create(this))
                    .execute();
        }
    }

    void onFlowUpdated(QueryTransaction transaction, List bulbs) {
        // Each bulb is mapped to a RemoteBulb and the whole list is sent in one call.
        // subscribeOn(io) keeps the request off the main thread, and the result and any error are
        // delivered on the main thread.
        api.sendBulbs(com.annimon.stream.Stream.of(bulbs).map(BulbSettingsMapper.getInstance()).toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(BulbSettingsCommandAction.getInstance(), BulbSettingsErrorAction.getInstance());
    }

    static RemoteBulb fromModel(Bulb bulb) {
        return new RemoteBulb(bulb);
    }

    static void onUploadAnswered(CommandResponse response) {
    }

    static void onUploadFailed(Throwable throwable) {
    }

    /**
     * Clears the pinned flag and the button state so a second click links again instead of
     * unlinking.
     */
    void onUnlinked(Model model) {
        bulb.pinned = false;
        linkNextButton.setSelected(false);
    }

    /**
     * The list fragment may not be in the fragment manager; in that case nothing is updated.
     */
    final void updateBulbsList() {
        final BulbsFragment f = findFragment(BulbsFragment.class);
        if (f != null) {
            f.notifyBulbChanged(bulb);
        }
    }

    final void removeBulbFromList() {
        final BulbsFragment f = findFragment(BulbsFragment.class);
        if (f != null) {
            f.removeBulb(bulb);
        }
    }

    private void bindBulb(Bulb bulb) {
        descs[0].setText(String.format("%s/%s", bulb.ip, bulb.mac));
        descs[1].setText(bulb.name);
        // Shows the SSID of the network the phone is on, read from WifiManager, not a value stored
        // on the bulb.
        descs[2].setText(getCurrentSsid());

        linkNextButton.setSelected(bulb.pinned);
    }

    private void openNetworks() {
        startActivityForResult(new Intent(getActivity(),
                NetworksActivity.class).putExtra("bulb", bulb), 123);
    }

    private String getCurrentSsid() {
        // WifiManager is obtained from the application context rather than from the activity.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // getSSID wraps UTF-8 names in double quotes, which are stripped here: "Home" with quotes
        // becomes Home.
        ssid = ssid.replace("\"", "");
        return ssid;
    }

    /**
     * Mode 0 gets day styles and mode 1 night styles; any other value changes nothing. The link
     * button is not in nextImageButtons and gets its own selector drawable, so its selected state
     * stays visible in both themes.
     */
    private void applyTheme() {
        if (DialogTheme.getMode() == 0) {
            getView().setBackgroundResource(R.color.dayBackground);
            toolbar.setBackgroundResource(R.color.dayItemBackground);
            for (ImageView view : shadowViews) {
                view.setBackgroundResource(R.drawable.shadow_white);
            }
            for (ViewGroup c : containers) {
                c.setBackgroundResource(R.color.dayItemBackground);
            }
            for (TextView v : headers) {
                v.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            }
            for (TextView v : descs) {
                v.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
            }
            for (ImageButton v : nextImageButtons) {
                v.setImageResource(R.drawable.next_white);
            }
            linkNextButton.setImageResource(R.drawable.selector_link_next_day);
        }
        if (DialogTheme.getMode() == 1) {
            getView().setBackgroundResource(R.color.nightBackground);
            for (ImageView view : shadowViews) {
                view.setBackgroundResource(R.drawable.shadow_dark);
            }
            toolbar.setBackgroundResource(R.color.nightItemBackground);
            for (ImageView view : shadowViews) {
                view.setBackgroundResource(R.drawable.shadow_dark);
            }
            for (ViewGroup c : containers) {
                c.setBackgroundResource(R.color.nightItemBackground);
            }
            for (TextView v : headers) {
                v.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            }
            for (TextView v : descs) {
                v.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
            }
            for (ImageButton v : nextImageButtons) {
                v.setImageResource(R.drawable.next_dark);
            }
            linkNextButton.setImageResource(R.drawable.selector_link_next_night);
        }
    }
}
