/*
 * Reacts to a refreshed Firebase instance ID token by sending it, tagged as Android, to the
 * logging API on an IO-scheduler thread.
 */
package com.brimedor.smartbulb2.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.brimedor.smartbulb2.web.LoggingApiProvider;

public class CustomFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The response and any error both go to shared no-op actions, so nothing here reports the
        // upload's outcome.
        LoggingApiProvider.getApi().storeDevicePushId(refreshedToken, "Android")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(ChatResponseAction.getInstance(), ErrorAction.getInstance());
    }
}
