/*
 * Lists one named inject method for each type that receives dependencies, plus an accessor for the
 * shared DeviceGroup. DaggerAppComponent implements the named methods. The default inject
 * overloads forward each target to its named method, so a class can call inject(this) on the
 * component. Java picks the overload from the compile-time type of the argument, so a reference
 * typed as a supertype reaches the supertype's method.
 */
package com.brimedor.smartbulb2;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.ble.BluetoothEnabler;
import com.brimedor.smartbulb2.device.wifi.WifiController;
import com.brimedor.smartbulb2.ui.activities.BulbBaseActivity;
import com.brimedor.smartbulb2.ui.activities.NetworksActivity;
import com.brimedor.smartbulb2.ui.dialogs.WifiBulbConfiguringDialog;
import com.brimedor.smartbulb2.ui.fragments.BaseBulbFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteLoginFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteRegisterFragment;
import com.brimedor.smartbulb2.ui.fragments.TimersFragment;
import com.brimedor.smartbulb2.ui.fragments.WifiDeviceFragment;

public interface AppComponent {

    /**
     * Each named method fills the fields of the given instance, using the injector that
     * DaggerAppComponent builds for exactly that type.
     */
    void injectAppActivity(BulbBaseActivity activity);
    void injectNetworksActivity(NetworksActivity activity);
    /**
     * A target whose compile-time type is BaseBulbFragment reaches this method and gets only the
     * fields the base injector sets.
     */
    void injectDetailFragment(BaseBulbFragment detailFragment);
    void injectBulbsFragment(BulbsFragment bulbsFragment);
    void injectGroupsFragment(GroupsFragment groupsFragment);
    void injectTimersFragment(TimersFragment timersFragment);
    void injectWifiDeviceFragment(WifiDeviceFragment wifiDeviceFragment);
    void injectRemoteRegisterFragment(RemoteRegisterFragment remoteRegisterFragment);
    void injectRemoteLoginFragment(RemoteLoginFragment remoteLoginFragment);
    void injectConfiguringDialog(WifiBulbConfiguringDialog wifiBulbConfiguringDialog);
    void injectBulbService(BleBulbDevice bulbService);
    void injectDeviceSession(WifiController deviceAppSession);
    void injectBulbController(BluetoothEnabler bluetoothEnabler);

    /**
     * The app's one group of bulb devices, for the command factories.
     */
    DeviceGroup deviceGroup();

    // The classes inject themselves through these.
    default void inject(BulbBaseActivity target) {
        injectAppActivity(target);
    }

    default void inject(NetworksActivity target) {
        injectNetworksActivity(target);
    }

    default void inject(BaseBulbFragment target) {
        injectDetailFragment(target);
    }

    default void inject(BulbsFragment target) {
        injectBulbsFragment(target);
    }

    default void inject(GroupsFragment target) {
        injectGroupsFragment(target);
    }

    default void inject(TimersFragment target) {
        injectTimersFragment(target);
    }

    default void inject(WifiDeviceFragment target) {
        injectWifiDeviceFragment(target);
    }

    default void inject(RemoteRegisterFragment target) {
        injectRemoteRegisterFragment(target);
    }

    default void inject(RemoteLoginFragment target) {
        injectRemoteLoginFragment(target);
    }

    default void inject(WifiBulbConfiguringDialog target) {
        injectConfiguringDialog(target);
    }

    default void inject(BleBulbDevice target) {
        injectBulbService(target);
    }

    default void inject(WifiController target) {
        injectDeviceSession(target);
    }

    default void inject(BluetoothEnabler target) {
        injectBulbController(target);
    }
}
