/*
 * Runs a local music player screen: the user picks audio files into a playlist, then plays,
 * pauses, skips, shuffles and loops them through one MediaPlayer while seeing the title, progress
 * and timing. A VisualizerController built on that player sends waveform and FFT captures to the
 * on-screen VisualizerView and to BeatDetector, whose beat listener is built from this fragment.
 * onBeat turns a level into a brightness command for the bulbs. The player, controller and
 * detector are created in onActivityCreated and released in onDestroy, and every other handler
 * assumes they exist. trackIndex, shuffleEnabled and playState are shared by the handlers:
 * trackIndex points into tracks or shuffledTracks depending on shuffleEnabled, and playState
 * decides whether play must prepare a track first.
 */
package com.brimedor.smartbulb2.ui.fragments;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.brimedor.smartbulb2.EventLogger;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.device.audio.BeatDetector;
import com.brimedor.smartbulb2.device.audio.VisualizerController;
import com.brimedor.smartbulb2.device.audio.VisualizerView;
import com.brimedor.smartbulb2.device.audio.visualizer.LineVisualizer;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.FilePickerActivity;
import com.brimedor.smartbulb2.ui.help.DialogTheme;
import com.brimedor.smartbulb2.util.ColorUtils;
import com.brimedor.smartbulb2.util.ZeroPad;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PlayerFragment extends BaseBulbFragment {

    /**
     * Request codes only need to differ from each other so that onActivityResult and
     * onRequestPermissionsResult can tell which request a result answers.
     */
    private static final int RC_PICK_TRACKS = 52;
    private static final int RC_AUDIO_PERMISSION = 34;
    private static final int RC_STORAGE_PERMISSION = 64;

    /**
     * Only STATE_IDLE makes play prepare the current track first; PLAYING and PAUSED both assume a
     * track is already loaded in mediaPlayer.
     */
    private static final int STATE_PLAYING = 0;
    private static final int STATE_PAUSED = 1;
    /** No track has been prepared yet */
    private static final int STATE_IDLE = 2;

    /**
     * These fields are protected rather than private because PlayerFragment_ViewBinding, in the
     * same package, assigns them directly.
     */
    @BindView(R.id.txt_add)
    protected TextView addTextView;
    @BindView(R.id.txt_track_name)
    protected TextView trackNameTextView;
    @BindView(R.id.visualizer)
    protected VisualizerView visualizerView;
    @BindView(R.id.seekbar_progress)
    protected SeekBar trackProgressSeekBar;
    @BindView(R.id.seekbar_sound)
    protected SeekBar soundSeekBar;
    @BindView(R.id.txt_timing)
    protected TextView timingTextView;
    @BindView(R.id.btn_mix)
    protected ImageButton mixButton;
    @BindView(R.id.btn_prev)
    protected ImageButton prevButton;
    @BindView(R.id.btn_play)
    protected ImageButton playButton;
    @BindView(R.id.btn_next)
    protected ImageButton nextButton;
    @BindView(R.id.btn_repeat)
    protected ImageButton repeatButton;
    @BindView(R.id.img_sound_min)
    protected ImageView soundMinImageView;
    @BindView(R.id.img_sound_max)
    protected ImageView soundMaxImageView;

    /**
     * Forwards each waveform capture to visualizerView, and each FFT capture to both
     * visualizerView and fftProcessor; it is registered on audioEngine in onActivityCreated.
     */
    private Visualizer.OnDataCaptureListener captureListener;

    /**
     * A single player is reused for every track: prepareTrack resets and reloads it rather than
     * creating a new one, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private BeatDetector fftProcessor;
    private LineVisualizer visualizerData;
    private VisualizerController audioEngine;
    private Handler progressHandler;
    /**
     * Index into tracks, or into shuffledTracks while shuffleEnabled is true; skipToNext and
     * skipToPrevious wrap it using the size of tracks, and addTracks sets it back to 0.
     */
    private int trackIndex;

    /**
     * looping mirrors the repeat button's selected state and is re-applied by prepareTrack after
     * each reset.
     */
    private boolean looping;
    private boolean shuffleEnabled;
    /**
     * Starts idle so that the first play prepares the track at trackIndex before starting.
     */
    private int playState = STATE_IDLE;
    /**
     * List that contains all tracks
     */
    private List<Uri> tracks = new LinkedList<>();
    /**
     * List for shuffling tracks
     */
    private List<Uri> shuffledTracks = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visualizerData = new LineVisualizer(4);
        // visualizerData joins visualizerView's listeners and is dropped again in onDestroy
        // through clearListeners.
        visualizerView.addListener(visualizerData);

        // The order matters: audioEngine is built on mediaPlayer, and fftProcessor takes the
        // visualizer that audioEngine exposes, so each must exist before the next.
        mediaPlayer = new MediaPlayer();
        audioEngine = new VisualizerController(mediaPlayer);
        fftProcessor = new BeatDetector(audioEngine.getVisualizer());
        fftProcessor.setBeatListener(PlayerVolumeListener.create(this));

        captureListener = new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveForm, int samplingRate) {
                visualizerView.setWaveform(waveForm);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                visualizerView.setFft(fft);
                fftProcessor.detectBeats(fft);
            }
        };
        audioEngine.addListener(captureListener);

        trackProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls in scheduleProgressUpdate and
                // updateTrackInfo also fire this listener, but with fromUser false. The seekbar
                // max is the track duration in ms, so progress is a position in ms and goes
                // straight to seekTo.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    updateTimingText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to the linear 0.0 to 1.0 gain that MediaPlayer.setVolume takes,
                // applied to both channels; for example, progress 50 gives 0.5.
                float dB = ((float) progress) / 100;
                mediaPlayer.setVolume(dB, dB);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackEvent("click", "button", "Change volume");
            }
        });
        // Starts at full volume; setting the progress runs onProgressChanged, so mediaPlayer gets
        // a gain of 1.0 right away.
        soundSeekBar.setProgress(100);
        // Needs the bound views and getView(), which exist here because onCreateView has already
        // run.
        applyTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackEvent("view", "screen", "Music", "");
    }

    @Override
    public String getScreenName() {
        return "Music";
    }

    @Override
    protected void onThemeChanged(int theme) {
        applyTheme();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Each request asks for a single permission, so only grantResults[0] is checked, and an
        // empty array counts as not granted.
        switch (requestCode) {
            case RC_AUDIO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same two steps as the granted branch of ensureAudioCapture: attach first,
                    // then give fftProcessor the visualizer that audioEngine exposes after
                    // attaching.
                    audioEngine.attach();
                    fftProcessor.setVisualizer(audioEngine.getVisualizer());
                }
                break;
            case RC_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_PICK_TRACKS:
                // A cancelled picker leaves the playlist unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    onTracksPicked(data);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // These fields are set only in onActivityCreated, so the null checks cover a fragment
        // destroyed before that ran. Listeners are detached first, then audioEngine is released
        // before the mediaPlayer it was built on.
        if (audioEngine != null) {
            audioEngine.clearListeners();
        }
        if (visualizerView != null) {
            visualizerView.clearListeners();
        }
        if (audioEngine != null) {
            audioEngine.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick
    protected void onAddTrackClick() {
        trackEvent("click", "button", "Playlist button");
        // There are three paths. If the permission is held, the picker opens at once. If a
        // rationale should be shown, a themed dialog appears first. Otherwise the system request
        // is made, and onRequestPermissionsResult opens the picker if it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                DialogTheme.themedBuilder(getActivity())
                        .title(R.string.music_file_permission_title)
                        .content(R.string.music_file_permission_explanation)
                        .positiveText(android.R.string.ok)
                        .onPositive(PlayerActionDialogCallback.create(this))
                        .negativeText(android.R.string.cancel)
                        .onNegative(PlayerCloseDialogCallback.getInstance())
                        .show();
            } else {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, RC_STORAGE_PERMISSION);
            }
        } else {
            openFilePicker();
        }
    }

    @OnClick
    protected void onMixClicked() {
        trackEvent("click", "button", "Mix button");
        // Turning shuffle on copies the current tracks and shuffles the copy, so files added while
        // shuffle was off join the shuffled order only on the next enable. Turning it off keeps
        // shuffledTracks but stops reading it. trackIndex is not changed, so the same index may
        // name a different file in the other list.
        if (shuffleEnabled) {
            shuffleEnabled = false;
        } else {
            shuffleEnabled = true;
            shuffledTracks.clear();
            shuffledTracks.addAll(tracks);
            Collections.shuffle(shuffledTracks);
        }
        mixButton.setSelected(shuffleEnabled);
    }

    @OnClick
    protected void onPrevClicked() {
        trackEvent("click", "button", "Previous button");
        // The index moves and the new track is prepared before its title, duration and timing are
        // shown.
        skipToPrevious();
        updateTrackInfo();
    }

    @OnClick
    protected void onPlayClicked() {
        // With no tracks nothing is prepared. Otherwise the button toggles on playState, so both
        // PAUSED and IDLE lead to play.
        if (tracks.isEmpty()) {
            Toast.makeText(getActivity(), R.string.music_no_tracks, Toast.LENGTH_LONG).show();
        } else if (playState == STATE_PLAYING) {
            trackEvent("click", "button", "Pause button");
            pause();
        } else {
            trackEvent("click", "button", "Play button");
            play();
        }
    }

    @OnClick
    protected void onNextClicked() {
        trackEvent("click", "button", "Next button");
        skipToNext();
        updateTrackInfo();
    }

    @OnClick
    protected void onRepeatClicked() {
        trackEvent("click", "button", "Repeat button");
        // The button's selected state is the source of truth; the new value goes to the current
        // player now and is stored for later calls to prepareTrack.
        boolean selected = repeatButton.isSelected();
        repeatButton.setSelected(!selected);
        looping = !selected;
        mediaPlayer.setLooping(looping);
    }

    public void stopPlaybackUi() {
        // Pauses only while playing, but clears pending progress updates in every state.
        if (playState == STATE_PLAYING) {
            playButton.setSelected(true);
            pause();
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Update seekbar's progress and also time hints
     * every 1 second
     */
    final void scheduleProgressUpdate() {
        // The Handler is created lazily on the first call and binds to the calling thread's
        // looper. Each call reads the position once, updates the text and seekbar, then posts one
        // PlayerRefreshTask after 1000 ms; pause and stopPlaybackUi cancel it through
        // removeCallbacksAndMessages(null).
        if (progressHandler == null) {
            progressHandler = new Handler();
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        updateTimingText(currentPosition);
        trackProgressSeekBar.setProgress(currentPosition);
        progressHandler.postDelayed(PlayerRefreshTask.create(this), 1000);
    }

    /**
     * Fill the timing frames with current and total time
     * @param currentPosition in ms
     */
    private void updateTimingText(int currentPosition) {
        // Example: a max of 200500 ms gives minutesTotal 3 and secondsTotal 200 - 180 = 20, and a
        // position of 65000 ms gives 1 and 65 - 60 = 5. TimeUnit.convert truncates, so leftover
        // milliseconds are dropped. The total comes from the seekbar max, which updateTrackInfo
        // sets to the track's duration.
        long minutesTotal = TimeUnit.MINUTES.convert(trackProgressSeekBar.getMax(), TimeUnit.MILLISECONDS);
        long secondsTotal = TimeUnit.SECONDS.convert(trackProgressSeekBar.getMax(), TimeUnit.MILLISECONDS) - (minutesTotal * 60);
        long minutesPosition = TimeUnit.MINUTES.convert(currentPosition, TimeUnit.MILLISECONDS);
        long secondsPosition = TimeUnit.SECONDS.convert(currentPosition, TimeUnit.MILLISECONDS) - (minutesPosition * 60);
        timingTextView.setText(String.format("%s:%s / %s:%s",
                ZeroPad.toTwoDigits(minutesPosition),
                ZeroPad.toTwoDigits(secondsPosition),
                ZeroPad.toTwoDigits(minutesTotal),
                ZeroPad.toTwoDigits(secondsTotal)));
    }

    public void ensureAudioCapture() {
        // Follows the same three-way flow as onAddTrackClick, but for RECORD_AUDIO, which
        // Android's Visualizer requires.
        if (ContextCompat.checkSelfPermission(getActivity(), RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), RECORD_AUDIO)) {
                DialogTheme.themedBuilder(getActivity())
                        .title(R.string.music_record_permission_title)
                        .content(R.string.music_record_permission_explanation)
                        .positiveText(android.R.string.ok)
                        .onPositive(PlayerDialogCallback.create(this))
                        .negativeText(android.R.string.cancel)
                        .onNegative(PlayerDismissCallback.getInstance())
                        .show();
            } else {
                requestPermissions(new String[]{RECORD_AUDIO}, RC_AUDIO_PERMISSION);
            }
        } else {
            audioEngine.attach();
            fftProcessor.setVisualizer(audioEngine.getVisualizer());
        }
    }

    void onBeat(float level) {
        // The level is scaled to an int by truncation: 0.5 gives 127 and 1.0 gives 255. That value
        // and the base color go to ColorUtils.withLevel, and the resulting int goes through
        // createVisualizerSource to sendCommands.
        sendCommands(createVisualizerSource(ColorUtils.withLevel(ColorUtils.baseColor(), (int) (255.0F * level))));
    }

    void onSettingsChosen(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // Dismisses the dialog before leaving for this app's system settings screen.
        openAppSettings();
    }

    static void onSettingsRefused(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    protected void openFilePicker() {
        Intent i = new Intent(getActivity(), FilePickerActivity.class);
        // parseSelectedUris checks the same ALLOW_MULTIPLE key on the returned intent to choose
        // between the PATHS list and getData().
        i.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        i.putExtra("nononsense.intent.MODE", 0);
        // Browsing starts at the external storage root.
        i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
        startActivityForResult(i, RC_PICK_TRACKS);
    }

    private String getTrackTitle() {
        // Reads from the active list so that the title matches the track trackIndex names there.
        // Returns "" when the list is empty, the path is not an existing regular file, or the
        // retriever cannot open it. Otherwise it returns extractMetadata's value, which is null
        // for a file without a title tag.
        List<Uri> playlist = shuffleEnabled ? shuffledTracks : tracks;
        if (playlist.isEmpty()) {
            return "";
        }
        if (!isExistingFile(playlist.get(trackIndex))) {
            return "";
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // The retriever is released on both the failure path and the success path.
            mmr.setDataSource(playlist.get(trackIndex).getPath());
        } catch (Exception e) {
            releaseRetriever(mmr);
            return "";
        }
        String title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        releaseRetriever(mmr);
        return title;
    }

    private int getTrackDuration() {
        List<Uri> playlist = shuffleEnabled ? shuffledTracks : tracks;
        if (playlist.isEmpty()) {
            return 0;
        }
        if (!isExistingFile(playlist.get(trackIndex))) {
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(playlist.get(trackIndex).getPath());
        } catch (Exception e) {
            releaseRetriever(mmr);
            return 0;
        }
        // The duration string is in milliseconds and becomes the progress seekbar's max; a missing
        // value or an unreadable file gives 0.
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        releaseRetriever(mmr);
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    private boolean isExistingFile(Uri uri) {
        // Uses only the path part of the Uri, which fits file Uris such as those built with
        // Uri.fromFile.
        File file = new File(uri.getPath());
        return (file.exists() && !file.isDirectory());
    }

    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            // Errors from release are swallowed so that cleanup never interrupts the caller's
            // return.
            mmr.release();
        } catch (Exception e) {
        }
    }

    protected void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" Uri with this app's package name makes the details screen open for this app.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void applyTheme() {
        int labelsColor;
        // mode 0 is the day theme
        if (DialogTheme.getMode() == 0) {
            // getView() must be non-null here; this runs from onActivityCreated and
            // onThemeChanged.
            getView().setBackgroundResource(R.color.dayBackground);
            mixButton.setImageResource(R.drawable.selector_mix_btn_day);
            prevButton.setImageResource(R.drawable.selector_track_back_btn_day);
            playButton.setImageResource(R.drawable.selector_play_btn_day);
            nextButton.setImageResource(R.drawable.selector_track_next_btn_day);
            repeatButton.setImageResource(R.drawable.selector_replay_btn_day);
            soundMinImageView.setImageResource(R.drawable.soundminwhite);
            soundMaxImageView.setImageResource(R.drawable.soundmaxwhite);
            labelsColor = ContextCompat.getColor(getActivity(), R.color.dayTextColor);
            ContextCompat.getColorStateList(getActivity(), R.color.selector_button_day);
        } else {
            getView().setBackgroundResource(R.color.nightBackground);
            mixButton.setImageResource(R.drawable.selector_mix_btn_night);
            prevButton.setImageResource(R.drawable.selector_track_back_btn_night);
            playButton.setImageResource(R.drawable.selector_play_btn_night);
            nextButton.setImageResource(R.drawable.selector_track_next_btn_night);
            repeatButton.setImageResource(R.drawable.selector_replay_btn_night);
            soundMinImageView.setImageResource(R.drawable.soundmindark);
            soundMaxImageView.setImageResource(R.drawable.soundmaxdark);
            labelsColor = ContextCompat.getColor(getActivity(), R.color.nightTextColor);
            ContextCompat.getColorStateList(getActivity(), R.color.selector_button_night);
        }

        // Setting label colors
        trackNameTextView.setTextColor(labelsColor);
        timingTextView.setTextColor(labelsColor);
    }

    public void prepareTrack(int index) {
        // On an empty list the player is left untouched. Looping is set again after each reset so
        // the repeat choice carries over to every new track. prepare is synchronous; an
        // IOException is logged, and the player is left without a prepared source.
        if (!tracks.isEmpty()) {
            mediaPlayer.reset();
            mediaPlayer.setLooping(looping);
            try {
                // The source comes from the same list that getTrackTitle and getTrackDuration use,
                // chosen by shuffleEnabled.
                mediaPlayer.setDataSource(shuffleEnabled
                        ? shuffledTracks.get(index).getPath()
                        : tracks.get(index).getPath());
                mediaPlayer.prepare();
            } catch (IOException exception) {
                EventLogger.logError(TAG, exception);
            }
        }
    }

    public void play() {
        playButton.setSelected(true);
        // Only the first play after idle prepares a track. Resuming from pause continues the
        // loaded track, and skips have already prepared the new one. Progress updates start just
        // before playback.
        if (playState == STATE_IDLE) {
            prepareTrack(trackIndex);
        }
        scheduleProgressUpdate();
        mediaPlayer.start();
        playState = STATE_PLAYING;
    }

    public void pause() {
        playButton.setSelected(false);
        // Progress posts stop before the player pauses, so the seekbar stops with it.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        mediaPlayer.pause();
        playState = STATE_PAUSED;
    }

    public void skipToNext() {
        // Example: with 3 tracks, index 2 becomes 3 and wraps to 0. While shuffle is on, both
        // lists have the same size, so wrapping on tracks fits either. The new track is prepared
        // in every state but only started if already playing, and play then skips preparing
        // because playState is not idle.
        trackIndex++;
        if (trackIndex == tracks.size()) {
            trackIndex = 0;
        }
        prepareTrack(trackIndex);
        if (playState == STATE_PLAYING) {
            play();
        }
    }

    public void skipToPrevious() {
        // Example: with 3 tracks, index 0 becomes -1 and wraps to 2.
        trackIndex--;
        if (trackIndex < 0) {
            trackIndex = tracks.size() - 1;
        }
        prepareTrack(trackIndex);
        if (playState == STATE_PLAYING) {
            play();
        }
    }

    /**
     * Build the command source for the given value, addressed to the
     * control activity's bulbs when hosted there
     */
    final Observable<byte[]> createVisualizerSource(int state) {
        final FragmentActivity activity = getActivity();
        // Any other host gets the command form without a bulb list.
        if (activity instanceof ControlActivity) {
            return BulbCommands.brightnessCommand(state, ((ControlActivity) activity).getBulbs());
        }
        return BulbCommands.brightnessCommand(state);
    }

    private void onTracksPicked(Intent data) {
        // Adds whatever passed validation, then shows the title and duration of the track at index
        // 0, which addTracks selects.
        addTracks(parseSelectedUris(data));
        updateTrackInfo();
    }

    private ArrayList<Uri> parseSelectedUris(Intent data) {
        final ArrayList<Uri> uris = new ArrayList<>();
        boolean haveAllValidFiles = true;
        // Multi-select results come from the picker's PATHS list, each converted into a file Uri;
        // otherwise the single getData Uri is used as is. Any rejected file causes one toast for
        // the whole batch, and a batch with no valid files still returns an empty list.
        if (data.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)) {
            ArrayList<String> paths = data.getStringArrayListExtra("nononsense.intent.PATHS");
            if (paths != null) {
                for (String path : paths) {
                    final Uri uri = Uri.fromFile(com.nononsenseapps.filepicker.Utils.getFileForUri(Uri.parse(path)));
                    if (!isValidAudioFile(uri)) {
                        haveAllValidFiles = false;
                    } else {
                        uris.add(uri);
                    }
                }
            }
        } else {
            final Uri uri = data.getData();
            if (isValidAudioFile(uri)) {
                uris.add(uri);
            } else {
                haveAllValidFiles = false;
            }
        }
        if (!haveAllValidFiles) {
            Toast.makeText(getActivity(), R.string.music_files_were_ignored, Toast.LENGTH_LONG).show();
        }
        return uris;
    }

    private boolean isValidAudioFile(Uri uri) {
        boolean value = false;
        if (isExistingFile(uri)) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(uri.getPath());
                // Accepts only files whose HAS_AUDIO metadata is "yes". A null value makes equals
                // throw, and the catch turns that, like any failure to open the file, into false.
                value = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO).equals("yes");
            } catch (Exception e) {
            } finally {
                releaseRetriever(mmr);
            }
        }
        return value;
    }

    private void addTracks(ArrayList<Uri> uris) {
        // Appends in pick order, and also to shuffledTracks while shuffle is on, so both lists
        // keep the same size. trackIndex then goes back to 0 even if nothing was added, and the
        // shuffled list is reshuffled as a whole.
        for (Uri uri : uris) {
            tracks.add(uri);
            if (shuffleEnabled) {
                shuffledTracks.add(uri);
            }
        }
        trackIndex = 0;
        if (shuffleEnabled && !shuffledTracks.isEmpty()) {
            Collections.shuffle(shuffledTracks);
        }
    }

    private void updateTrackInfo() {
        trackNameTextView.setText(getTrackTitle());
        // The max is set before the progress and timing text, so both are measured against the new
        // duration.
        trackProgressSeekBar.setMax(getTrackDuration());
        trackProgressSeekBar.setProgress(0);
        updateTimingText(0);
    }
}
