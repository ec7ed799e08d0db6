/*
 * Turns microphone loudness into bulb brightness and drives two on-screen visualizers.
 * onActivityCreated creates the Handler and schedules startVisualizing. It then builds the
 * SoundLevelMonitor and the LineVisualizer sampler that both views share. startVisualizing either
 * asks for the RECORD_AUDIO permission (directly or through a rationale dialog) or starts the
 * monitor and attaches the sampler, and onRequestPermissionsResult resumes it once the permission
 * is granted. onLevel takes a sound level, updates both views with it and sends a brightness
 * command to the bulbs. onDestroy releases the monitor and drops pending Handler work.
 */
package com.brimedor.smartbulb2.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.audio.SoundLevelMonitor;
import com.brimedor.smartbulb2.device.audio.VisualizerView;
import com.brimedor.smartbulb2.device.audio.visualizer.LineVisualizer;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.ColorUtils;

import rx.Observable;

public class DiscoFragment extends BaseBulbFragment {
    // views
    @BindView(R.id.visualizer1) protected VisualizerView visualizerView1;
    @BindView(R.id.visualizer2) protected VisualizerView visualizerView2;
    @BindView(R.id.seekbar_volume) protected SeekBar volumeSeekBar;

    // units
    private LineVisualizer audioSampler;
    private SoundLevelMonitor audioAnalyzer;
    /**
     * Delay in milliseconds between resetVisualizers and the first startVisualizing call.
     */
    private final int refreshDelay = 60;

    // others
    private Handler handler;
    public static final String TAG = DiscoFragment.class.getName();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_disco, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handler = new Handler();
        // resetVisualizers runs before audioAnalyzer and audioSampler are assigned. This works
        // because it only posts startVisualizing to the main-thread Handler, and that cannot run
        // until this method has returned and both fields are set.
        resetVisualizers();
        audioAnalyzer = new SoundLevelMonitor(DiscoAudioListener.create(this));
        audioAnalyzer.initExecutor();
        audioSampler = new LineVisualizer(4);
        volumeSeekBar.setProgress(audioAnalyzer.getSensitivity());
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) progress = 1; // sensitivity must not be zero
                audioAnalyzer.setSensitivity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics fire once per drag, on release, rather than on every progress step.
                trackAction("view", "screen", "Change sensitivity");
            }
        });
        updateTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Disco", "");
    }

    @Override
    public String getScreenName() {
        return "Disco";
    }

    @Override
    public void onDestroy() {
        // Nulling the monitor after release and clearing every queued Handler callback keeps a
        // still-pending startVisualizing from running against a released or null monitor.
        if (audioAnalyzer != null) {
            audioAnalyzer.release();
            audioAnalyzer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // This request code matches the one passed to requestPermissions in startVisualizing;
            // results for other codes are ignored.
            case 0x22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVisualizing();
                    visualizerView1.addListener(audioSampler);
                    visualizerView2.addListener(audioSampler);
                }
                break;
        }
    }

    /**
     * Both views get the level as a beat, and the current color is scaled to a brightness of 255 *
     * level, truncated to int. For example, a level of 0.5 gives 127 (127.5 truncated) before the
     * command is built and sent.
     */
    void onLevel(float level) {
        int color = ColorUtils.getCurrentColor();
        visualizerView1.setBeat(level);
        visualizerView2.setBeat(level);
        sendCommand(buildBrightnessRequest(ColorUtils.applyBrightness(color, (int) (255.0F * level))));
    }

    void onSettingsChosen(com.afollestad.materialdialogs.MaterialDialog dialog,
            com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
        openAppSettings();
    }

    static void onSettingsRefused(com.afollestad.materialdialogs.MaterialDialog dialog,
            com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }

    // Actions
    final void resetVisualizers() {
        visualizerView1.setWaveform((byte[]) null);
        visualizerView2.setWaveform((byte[]) null);
        this.handler.postDelayed(this::startVisualizing, this.refreshDelay);
    }

    public void startVisualizing() {
        // Without RECORD_AUDIO the user either sees an explanation dialog first (when the platform
        // says a rationale is due) or gets the system prompt at once. The monitor starts and the
        // sampler attaches to both views only when the permission is already granted.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.RECORD_AUDIO")) {
                DialogTheme.themedBuilder(getActivity())
                        .title(R.string.disco_permission_title)
                        .content(R.string.disco_permission_explanation)
                        .positiveText(android.R.string.ok)
                        .onPositive(DiscoDialogCallback.create(this))
                        .negativeText(android.R.string.cancel)
                        .onNegative(DiscoDialogDismissCallback.getInstance())
                        .show();
            } else {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 0x22);
            }
        } else {
            this.audioAnalyzer.start2();
            visualizerView1.addListener(audioSampler);
            visualizerView2.addListener(audioSampler);
        }
    }

    public void stopVisualizing() {
        this.audioAnalyzer.stop();
        visualizerView1.clearListeners();
        visualizerView2.clearListeners();
    }

    // Helpers
    protected void updateTheme() {
        if (DialogTheme.getMode() == 0) {
        }
        if (DialogTheme.getMode() == 1) {
        }
    }

    protected void openAppSettings() {
        // Opens the system app-details screen for this package, where the user can grant the
        // microphone permission by hand.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    final Observable<byte[]> buildBrightnessRequest(final int val) {
        // Targets the bulbs held by a hosting ControlActivity; with any other host, the brightness
        // value is sent to every bulb.
        final FragmentActivity activity = getActivity();
        if (activity instanceof ControlActivity)
            return BulbCommands.forBulbs(val, ((ControlActivity)activity).getBulbs());
        else
            return BulbCommands.forAll(val);
    }
}
