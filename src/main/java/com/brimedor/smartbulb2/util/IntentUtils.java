package com.brimedor.smartbulb2.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    /**
     * Whether some installed activity takes the intent.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
