/*
 * Runs the app under Robolectric as one test. It grants every requested permission, switches
 * Bluetooth on, resolves the launcher activity and starts it. It then follows started activities
 * for at most five screens. Each screen is idled for five seconds, laid out at 720×1280, drawn to
 * a PNG and has its visible text printed.
 */
package com.brimedor.smartbulb2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app from its launcher intent, with the stand-ins running
 * (StartedApplication), grants the permissions it asks for as a user would, runs the main looper
 * past the splash and follows each screen it opens, saving a PNG of it under target/screens and
 * printing its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions with the manifest's list, so the grant covers
        // exactly what the app declares.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Bluetooth is switched on before launch, so screens that check the adapter find it
        // enabled.
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in this package; the setClassName below
        // makes the intent explicit for that one.
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(app, entry.activityInfo.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        // Stops when a screen starts no further activity, or after five screens, so a screen that
        // keeps starting activities cannot loop forever.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the paused main looper by five seconds of virtual time, so delayed posts
            // such as a splash timer run before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            show(activity, new File(screens, screen + "-" + type.getSimpleName() + ".png"));
            // Only the first activity started by this screen is followed; a null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window has no real display size, so it is measured and laid out at a fixed 720×1280
        // before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden dialogs
        // and panels add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
