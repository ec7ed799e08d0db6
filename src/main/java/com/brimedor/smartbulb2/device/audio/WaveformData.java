/*
 * Holds one waveform capture's byte array by reference, without copying it.
 */
package com.brimedor.smartbulb2.device.audio;

public class WaveformData {
  public byte data[];

  public WaveformData(byte[] data) {
    this.data = data;
  }
}
