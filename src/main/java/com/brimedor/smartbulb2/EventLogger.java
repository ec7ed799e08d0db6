package com.brimedor.smartbulb2;

import com.facebook.a.g;

/**
 * Static logger holder filled from ApplicationLoader.onCreate.
 */
public class EventLogger {

    private static g eventLogger;

    /**
     * A later call replaces the logger for all callers.
     */
    public static void setEventLogger(g eventLogger) {
        EventLogger.eventLogger = eventLogger;
    }

    public static void logEvent(String eventName) {
        eventLogger.a(eventName);
    }

    public static void logError(String errorMsg, Throwable t) {
    }
}
