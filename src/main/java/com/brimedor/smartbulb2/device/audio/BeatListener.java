/*
 * Callback that takes one beat strength as a float, such as BeatDetector's scaled amount.
 */
package com.brimedor.smartbulb2.device.audio;

public interface BeatListener {

  void onBeat(float beat);
}
