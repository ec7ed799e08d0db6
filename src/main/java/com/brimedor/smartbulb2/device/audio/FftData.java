/*
 * Holds one FFT capture's byte array by reference, without copying it.
 */
package com.brimedor.smartbulb2.device.audio;

public class FftData {
  public byte data[];
  
  public FftData(byte[] data) {
    this.data = data;
  }
}
