/*
 * Dagger module that provides one RxBleClient, DeviceGroup, BluetoothManager and BluetoothAdapter
 * per singleton scope. The adapter comes from the provided manager, which is the Context's
 * Bluetooth system service.
 */
package com.brimedor.smartbulb2.device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.polidea.rxandroidble.RxBleClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DeviceModule {

  @Provides
  @Singleton
  public RxBleClient provideBleClient(Context context) {
    return RxBleClient.create(context);
  }
  
  @Provides
  @Singleton
  public DeviceGroup provideDevice(){
    // A new empty group, shared by every injection within the scope because of @Singleton.
    return new DeviceGroup();
  }

  @Singleton
  @Provides
  public BluetoothAdapter provideBluetoothAdapter(BluetoothManager bluetoothManager) {
    return bluetoothManager.getAdapter();
  }

  @Singleton
  @Provides
  public BluetoothManager provideBluetoothManager(Context context) {
    return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
  }
}
