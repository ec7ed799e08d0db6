/*
 * Stand-in for Fabric (a crash-reporting service, not served here): the app starts its kits through
 * it; nothing is collected or sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
