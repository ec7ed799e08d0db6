/*
 * Static holder for the AppEventsLogger that ApplicationLoader installs in onCreate. logEvent
 * forwards each event name to that logger, so setEventLogger must run before any event is logged.
 */
package com.brimedor.smartbulb2;

import com.facebook.appevents.AppEventsLogger;

public class EventLogger {

    private static AppEventsLogger eventLogger;

    public static void setEventLogger(AppEventsLogger eventLogger) {
        EventLogger.eventLogger = eventLogger;
    }

    public static void logEvent(String eventName) {
        eventLogger.logEvent(eventName);
    }

    public static void logError(String errorMsg, Throwable t) {
    }
}
