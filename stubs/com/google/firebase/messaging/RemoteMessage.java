/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a push message's data.
 * A test or the start command builds one and hands it to the app's messaging service.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
