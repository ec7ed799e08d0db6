package com.brimedor.smartbulb2;

import com.facebook.FacebookSdk;

/**
 * The app as Android starts it: the platform creates the manifest's content providers before the
 * Application's onCreate, among them Facebook's, which initialises its SDK; Robolectric does not,
 * so this does that one step first.
 */
public class StartedApplication extends ApplicationLoader {

    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
