/*
 * Stand-in for Zendesk's support request screen (a support service, not served here): a plain
 * screen that says where a support request would be written.
 */
package com.zendesk.sdk.requests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RequestActivity extends Activity {

    public static void startActivity(Context context, Object configuration) {
        context.startActivity(new Intent(context, RequestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Support requests are not available in this build.");
        setContentView(text);
    }
}
