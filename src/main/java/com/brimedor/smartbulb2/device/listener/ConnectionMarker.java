package com.brimedor.smartbulb2.device.listener;

/**
 * Marker interface.
 */
public interface ConnectionMarker {
}
