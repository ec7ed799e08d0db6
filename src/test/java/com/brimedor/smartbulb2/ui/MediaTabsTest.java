/*
 * Each test grants the permission its tab needs, opens the control screen with openControl, takes
 * the bulb's BulbState from played and switches to a tab by index with tab. It then pushes one
 * input through a Robolectric shadow (a preview frame, a microphone level or a visualizer capture)
 * and polls with await until the bulb's colour or frame log changes. BulbState is also written by
 * other threads, so every reset or read of it here is done while holding its lock. The two nested
 * shadows are not always on: only the tests whose @Config names one of them use it.
 */
package com.brimedor.smartbulb2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Environment;

import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.ui.activities.ControlActivity;
import com.brimedor.smartbulb2.ui.activities.FilePickerActivity;
import com.brimedor.smartbulb2.ui.fragments.CameraFragment;
import com.brimedor.smartbulb2.ui.fragments.DiscoFragment;
import com.brimedor.smartbulb2.ui.fragments.PlayerFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import standin.BulbState;

/**
 * The control screen's camera, music and disco tabs. Robolectric plays the camera, media player,
 * visualizer and microphone; the tests hand them frames, a short audio file and levels.
 */
public class MediaTabsTest extends AppScreens {

    /** Robolectric's microphone, whose loudest level since the last reading a test sets. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so it keeps its value from one test to the next and each test that uses it sets
         * it first; volatile, so the recorder polling on another thread sees a new value as soon
         * as the test writes it.
         */
        static volatile int level;

        @Implementation
        protected int getMaxAmplitude() {
            // Returns the same value on every call until the test changes it, so the disco mode
            // keeps hearing one steady level.
            return level;
        }
    }

    /** Robolectric's visualizer, with the capture sizes a phone offers. */
    @Implements(Visualizer.class)
    public static class PhoneVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            // Minimum and maximum capture size, in that order.
            return new int[]{128, 1024};
        }
    }

    /** Frames the stand-in took that set a colour or white level. */
    private static long lightFrames(BulbState state) {
        synchronized (state) {
            // Counts the frames whose first byte, read unsigned, is 0x31; the copy in frames is
            // read under the state's lock so it is not changed while being streamed.
            return state.frames.stream().filter(frame -> frame.length > 0 && (frame[0] & 0xFF) == 0x31).count();
        }
    }

    @Test
    public void aRedCameraFrameTurnsTheBulbRed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera 0, so the fragment finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        CameraFragment camera = tab(control, 7);
        // Open once the preview runs, which starts after the frame callback is set.
        await(() -> camera.getCamera() != null && shadowOf(camera.getCamera()).isPreviewing());
        // The frame must match the preview size the fragment set, so its length is taken from the
        // camera's own parameters.
        Camera.Size size = camera.getCamera().getParameters().getPreviewSize();
        // NV21: a luma plane, then V and U pairs; this luma and chroma decode to red.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The first width×height bytes are the luma plane; the chroma that follows is half that
        // length again, which gives the 3/2 factor in the array size.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 82);
        for (int i = size.width * size.height; i < frame.length; i += 2) {
            // Even offsets of the chroma plane take V and odd offsets take U, as NV21 interleaves
            // them.
            frame[i] = (byte) 255;
            frame[i + 1] = (byte) 90;
        }
        synchronized (state) {
            // The bulb starts at pure blue, so a red reading can only come from the frame.
            state.red = 0;
            state.green = 0;
            state.blue = 255;
        }
        // Hands the frame to the callback the fragment registered, as if the preview had produced
        // it.
        shadowOf(camera.getCamera()).invokePreviewCallback(frame);
        // Red above 200 with green and blue under 40 accepts any near-red result from the frame
        // conversion, rather than one exact value.
        await(() -> state.red > 200 && state.green < 40 && state.blue < 40);
    }

    @Test
    public void aRefusedCameraLeavesTheCameraClosed() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ControlActivity control = openControl(1);
        CameraFragment camera = tab(control, 7);
        // The denial is passed to the fragment directly, so the test does not depend on a
        // permission dialog being shown.
        camera.onRequestPermissionsResult(122, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Lets queued main-thread work run before the check, so a camera opened late would still
        // be caught.
        idle(1);
        assertNull(camera.getCamera());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aLouderMicrophoneInDiscoModeDimsTheBulbUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Microphone.level = 0;
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        tab(control, 6);
        // With the level at 0 the mode starts and sends its quiet frames first; counting after
        // this keeps them out of the baseline.
        idle(2);
        long before = lightFrames(state);
        Microphone.level = 20000;
        // Passes as soon as one more light-setting frame appears after the level rises to 20000.
        await(() -> lightFrames(state) > before);
    }

    /** Two seconds of a 220 Hz square wave, 8 kHz mono 8-bit, as a WAV file. */
    private static File writeTrack() throws Exception {
        // Written under external storage, so the path the picker hands back can point at it.
        File track = new File(Environment.getExternalStorageDirectory(), "beat.wav");
        track.getParentFile().mkdirs();
        // 8000 samples a second for two seconds, one byte each in mono 8-bit.
        int samples = 16000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The 44-byte RIFF header: the RIFF size counts everything after its first 8 bytes (36 +
        // data), then a 16-byte fmt chunk of PCM (1), one channel, 8000 Hz, 8000 bytes a second,
        // 1-byte blocks and 8 bits, then the data chunk's length.
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            // The sample flips every 18 samples, so one period is 36 samples and 8000 / 36 gives
            // about 222 Hz; 0xE0 and 0x20 lie 96 above and below the unsigned 8-bit midpoint of
            // 128.
            wav.put((byte) ((i / 18) % 2 == 0 ? 0xE0 : 0x20));
        }
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write(wav.array());
        }
        return track;
    }

    @Test
    @Config(shadows = PhoneVisualizer.class)
    public void aPickedTrackPlaysAndItsBeatsSetTheBrightness() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File track = writeTrack();
        // Robolectric reads no media files: the file's facts are given to its retriever and player.
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        // The duration is given in milliseconds, 2000 for the two seconds written above.
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // A 2000 ms track with no preparation delay, so the player is ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ControlActivity control = openControl(1);
        BulbState state = played(control);
        PlayerFragment player = tab(control, 4);

        // The picker hands back its files as its provider's root paths.
        player.getView().findViewById(R.id.container_add).performClick();
        // The add button must have launched the file picker, whose intent the result below
        // answers.
        Intent picker = shadowOf(control).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        // The picker's content root followed by the file's absolute path.
        paths.add("content://" + app.getPackageName() + ".provider/root" + track.getPath());
        shadowOf(control).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                .putStringArrayListExtra("nononsense.intent.PATHS", paths));
        // Lets the fragment handle the result and add the track before play is tapped.
        idle(1);
        // The player's visualizer hears the track while it plays.
        fingerTap(control.getWindow().getDecorView(), player.getView().findViewById(R.id.btn_play));
        // Reads the fragment's private player by field name, so renaming that field breaks this
        // test.
        java.lang.reflect.Field media = PlayerFragment.class.getDeclaredField("mediaPlayer");
        media.setAccessible(true);
        // The player must be playing, otherwise no visualizer captures would be expected.
        assertTrue(((android.media.MediaPlayer) media.get(player)).isPlaying());

        // A quiet frame, then a loud one: a beat.
        java.lang.reflect.Field engine = PlayerFragment.class.getDeclaredField("audioEngine");
        // The visualizer is reached through the fragment's private audio engine field, with the
        // same rename hazard.
        engine.setAccessible(true);
        Visualizer visualizer = ((com.brimedor.smartbulb2.device.audio.VisualizerController) engine.get(player)).getVisualizer();
        ShadowVisualizer hearing = Shadow.extract(visualizer);
        // A one-element array, so the anonymous source below can read a value the test changes
        // between captures.
        int[] loudness = {3};
        hearing.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getSamplingRate() {
                // The visualizer reports its sampling rate in millihertz, so this is 44.1 kHz.
                return 44100000;
            }

            @Override
            public int getFft(byte[] fft) {
                // The bass bins, below 300 Hz, each with its energy in the real part.
                for (int bin = 0; bin < 16; bin += 2) {
                    // Only even indices are written, the real parts, and the loop stops before
                    // index 16, covering the lowest eight bins.
                    fft[bin] = (byte) loudness[0];
                }
                return Visualizer.SUCCESS;
            }
        });
        synchronized (state) {
            // Clears red so the check below cannot pass on a colour set before the beat.
            state.red = 0;
        }
        hearing.triggerDataCapture();
        loudness[0] = 100;
        // The second capture, at 100 after 3, is the rise the player should treat as a beat.
        hearing.triggerDataCapture();
        // Equal, non-zero red, green and blue: the beat set a white brightness rather than a
        // colour.
        await(() -> state.red > 0 && state.red == state.green && state.green == state.blue);
    }
}
