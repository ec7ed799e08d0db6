package com.brimedor.smartbulb2;

import com.facebook.FacebookSdk;

import org.robolectric.Shadows;

import java.io.IOException;

import standin.BleBulbs;
import standin.CloudServer;
import standin.WifiBulbs;

/**
 * The app as Android starts it, with the stand-ins of stubs/ running on this machine and the
 * server settings pointed at them before anything reads them. The platform creates the manifest's
 * content providers before the Application's onCreate, among them Facebook's, which initialises
 * its SDK; Robolectric does not, so this does that one step first. This machine has no Play
 * services: binding to their advertising-id service fails at once, as on a phone without them,
 * where Robolectric would otherwise leave Facebook's install report waiting on a shared thread
 * for good.
 */
public class StartedApplication extends ApplicationLoader {

    /** The Bluetooth bulbs this app instance sees. */
    public BleBulbs bleBulbs;

    @Override
    public void onCreate() {
        try {
            CloudServer.start();
            WifiBulbs.start(2);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        bleBulbs = BleBulbs.start(2);
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
