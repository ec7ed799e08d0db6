/*
 * Implements AppComponent by building a graph of providers and members injectors from three
 * modules, once, in the constructor. Each inject method then hands its target to the matching
 * injector. Providers for shared objects are wrapped in DoubleCheck, so the component yields one
 * instance each of the EventBus, DeviceGroup, Context, RxBleClient, WifiManager, BluetoothManager,
 * BluetoothAdapter and BulbDiscovery. Callers get an instance through builder(), set an AppModule
 * and call build(). initialize must create each provider before any provider or injector that
 * takes it, because they are passed as already-built objects.
 */
package com.brimedor.smartbulb2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.brimedor.smartbulb2.device.DeviceGroup;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice;
import com.brimedor.smartbulb2.device.ble.BleBulbDevice_MembersInjector;
import com.brimedor.smartbulb2.device.ble.BluetoothAdapterFactory;
import com.brimedor.smartbulb2.device.ble.BluetoothEnabler;
import com.brimedor.smartbulb2.device.ble.BluetoothEnablerInjector;
import com.brimedor.smartbulb2.device.ble.BluetoothManagerFactory;
import com.brimedor.smartbulb2.device.ble.BulbDeviceFactory;
import com.brimedor.smartbulb2.device.ble.DeviceModule;
import com.brimedor.smartbulb2.device.ble.RxBleClientFactory;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;
import com.brimedor.smartbulb2.device.wifi.BulbDiscoveryFactory;
import com.brimedor.smartbulb2.device.wifi.WifiController;
import com.brimedor.smartbulb2.device.wifi.WifiController_MembersInjector;
import com.brimedor.smartbulb2.device.wifi.WifiManagerFactory;
import com.brimedor.smartbulb2.device.wifi.WifiModule;
import com.brimedor.smartbulb2.ui.activities.BulbBaseActivity;
import com.brimedor.smartbulb2.ui.activities.BulbBaseActivity_MembersInjector;
import com.brimedor.smartbulb2.ui.activities.NetworksActivity;
import com.brimedor.smartbulb2.ui.activities.NetworksActivityMembersInjector;
import com.brimedor.smartbulb2.ui.dialogs.WifiBulbConfiguringDialog;
import com.brimedor.smartbulb2.ui.dialogs.WifiBulbConfiguringDialog_MembersInjector;
import com.brimedor.smartbulb2.ui.fragments.BaseBluetoothWifiFragment_MembersInjector;
import com.brimedor.smartbulb2.ui.fragments.BaseBulbFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragment;
import com.brimedor.smartbulb2.ui.fragments.BulbsFragmentMembersInjector;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragment;
import com.brimedor.smartbulb2.ui.fragments.GroupsFragmentInjector;
import com.brimedor.smartbulb2.ui.fragments.RemoteLoginFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteLoginFragment_MembersInjector;
import com.brimedor.smartbulb2.ui.fragments.RemoteRegisterFragment;
import com.brimedor.smartbulb2.ui.fragments.RemoteRegisterFragment_MembersInjector;
import com.brimedor.smartbulb2.ui.fragments.TimersFragment;
import com.brimedor.smartbulb2.ui.fragments.TimersFragment_MembersInjector;
import com.brimedor.smartbulb2.ui.fragments.WifiDeviceFragment;
import com.brimedor.smartbulb2.ui.fragments.WifiDeviceFragment_MembersInjector;
import com.brimedor.smartbulb2.util.EventBus;
import com.polidea.rxandroidble.RxBleClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<EventBus> dataManagerProvider;
  private Provider<DeviceGroup> bulbManagerProvider;
  private MembersInjector<BulbBaseActivity> mainActivityInjector;
  private MembersInjector<NetworksActivity> networksActivityInjector;
  private Provider<Context> contextProvider;
  private Provider<RxBleClient> rxBleClientProvider;
  private Provider<WifiManager> wifiManagerProvider;
  private Provider<BluetoothManager> bluetoothManagerProvider;
  private Provider<BluetoothAdapter> bluetoothAdapterProvider;
  private Provider<BulbDiscovery> bleDeviceProvider;
  private MembersInjector<BaseBulbFragment> detailFragmentInjector;
  private MembersInjector<BulbsFragment> bulbsFragmentInjector;
  private MembersInjector<GroupsFragment> groupsFragmentInjector;
  private MembersInjector<TimersFragment> timersFragmentInjector;
  private MembersInjector<WifiDeviceFragment> wifiDeviceFragmentInjector;
  private MembersInjector<RemoteRegisterFragment> remoteRegisterFragmentInjector;
  private MembersInjector<RemoteLoginFragment> remoteLoginFragmentInjector;
  private MembersInjector<WifiBulbConfiguringDialog> wifiBulbConfiguringDialogInjector;
  private MembersInjector<BleBulbDevice> bulbServiceInjector;
  private MembersInjector<WifiController> deviceSessionInjector;
  private MembersInjector<BluetoothEnabler> bulbControllerInjector;

  /**
   * Private, so instances come only from AppComponentBuilder.build, after it has checked appModule
   * and filled in the default device and Wi-Fi modules.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private void initialize(final AppComponentBuilder builder) {

    // DoubleCheck keeps the first instance, so every injector below gets the same EventBus for
    // the component's lifetime.
    this.dataManagerProvider = DoubleCheck.provider(DataManagerFactory.create(builder.appModule));

    // One DeviceGroup per component, shared by deviceGroup() and by every injector given
    // bulbManagerProvider.
    this.bulbManagerProvider = DoubleCheck.provider(BulbDeviceFactory.create(builder.bulbModule));

    this.mainActivityInjector =
        BulbBaseActivity_MembersInjector.create(dataManagerProvider, bulbManagerProvider);

    this.networksActivityInjector = NetworksActivityMembersInjector.create(dataManagerProvider);

    // Must be built before the RxBleClient, WifiManager and BluetoothManager providers below, each
    // of which takes contextProvider.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.rxBleClientProvider =
        DoubleCheck.provider(RxBleClientFactory.create(builder.bulbModule, contextProvider));

    this.wifiManagerProvider =
        DoubleCheck.provider(WifiManagerFactory.create(builder.sessionModule, contextProvider));

    this.bluetoothManagerProvider =
        DoubleCheck.provider(BluetoothManagerFactory.create(builder.bulbModule, contextProvider));

    // Takes bluetoothManagerProvider, so it has to be created after it. The adapter comes from the
    // one cached BluetoothManager.
    this.bluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothAdapterFactory.create(
                builder.bulbModule, bluetoothManagerProvider));

    // Uses only the Wi-Fi module and needs no Context.
    this.bleDeviceProvider = DoubleCheck.provider(BulbDiscoveryFactory.create(builder.sessionModule));

    // BaseBulbFragment uses the base Bluetooth/Wi-Fi injector with five providers and no
    // EventBus. The fragment injectors below take the same five in the same order, plus
    // dataManagerProvider last.
    this.detailFragmentInjector =
        BaseBluetoothWifiFragment_MembersInjector.create(
            rxBleClientProvider,
            wifiManagerProvider,
            bluetoothAdapterProvider,
            bleDeviceProvider,
            bulbManagerProvider);

    this.bulbsFragmentInjector =
        BulbsFragmentMembersInjector.create(
            rxBleClientProvider,
            wifiManagerProvider,
            bluetoothAdapterProvider,
            bleDeviceProvider,
            bulbManagerProvider,
            dataManagerProvider);

    this.groupsFragmentInjector =
        GroupsFragmentInjector.create(
            rxBleClientProvider,
            wifiManagerProvider,
            bluetoothAdapterProvider,
            bleDeviceProvider,
            bulbManagerProvider,
            dataManagerProvider);

    this.timersFragmentInjector =
        TimersFragment_MembersInjector.create(
            rxBleClientProvider,
            wifiManagerProvider,
            bluetoothAdapterProvider,
            bleDeviceProvider,
            bulbManagerProvider,
            dataManagerProvider);

    this.wifiDeviceFragmentInjector =
        WifiDeviceFragment_MembersInjector.create(
            rxBleClientProvider,
            wifiManagerProvider,
            bluetoothAdapterProvider,
            bleDeviceProvider,
            bulbManagerProvider,
            dataManagerProvider);

    // The remote account screens, the configuring dialog and WifiController need only the
    // EventBus.
    this.remoteRegisterFragmentInjector =
        RemoteRegisterFragment_MembersInjector.create(dataManagerProvider);

    this.remoteLoginFragmentInjector = RemoteLoginFragment_MembersInjector.create(dataManagerProvider);

    this.wifiBulbConfiguringDialogInjector =
        WifiBulbConfiguringDialog_MembersInjector.create(dataManagerProvider);

    // BLE devices get the same RxBleClient and EventBus instances that the fragments receive.
    this.bulbServiceInjector =
        BleBulbDevice_MembersInjector.create(rxBleClientProvider, dataManagerProvider);

    this.deviceSessionInjector =
        WifiController_MembersInjector.create(dataManagerProvider);

    // BluetoothEnabler gets the cached manager and adapter, but no EventBus.
    this.bulbControllerInjector =
        BluetoothEnablerInjector.create(bluetoothManagerProvider, bluetoothAdapterProvider);
  }

  @Override
  public DeviceGroup deviceGroup() {
    // Returns the same DeviceGroup on every call, because the provider is DoubleCheck-wrapped.
    return bulbManagerProvider.get();
  }

  @Override
  public void injectAppActivity(BulbBaseActivity activity) {
    // injectMembers sets the target's injected fields from the providers built in initialize.
    mainActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectNetworksActivity(NetworksActivity activity) {
    networksActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectDetailFragment(BaseBulbFragment detailFragment) {
    // Uses the base Bluetooth/Wi-Fi injector, so a target typed as BaseBulbFragment gets no
    // EventBus even if its runtime class declares one.
    detailFragmentInjector.injectMembers(detailFragment);
  }

  @Override
  public void injectBulbsFragment(BulbsFragment bulbsFragment) {
    bulbsFragmentInjector.injectMembers(bulbsFragment);
  }

  @Override
  public void injectGroupsFragment(GroupsFragment groupsFragment) {
    groupsFragmentInjector.injectMembers(groupsFragment);
  }

  @Override
  public void injectTimersFragment(TimersFragment timersFragment) {
    timersFragmentInjector.injectMembers(timersFragment);
  }

  @Override
  public void injectWifiDeviceFragment(WifiDeviceFragment wifiDeviceFragment) {
    wifiDeviceFragmentInjector.injectMembers(wifiDeviceFragment);
  }

  @Override
  public void injectRemoteRegisterFragment(RemoteRegisterFragment remoteRegisterFragment) {
    remoteRegisterFragmentInjector.injectMembers(remoteRegisterFragment);
  }

  @Override
  public void injectRemoteLoginFragment(RemoteLoginFragment remoteLoginFragment) {
    remoteLoginFragmentInjector.injectMembers(remoteLoginFragment);
  }

  @Override
  public void injectConfiguringDialog(WifiBulbConfiguringDialog wifiBulbConfiguringDialog) {
    wifiBulbConfiguringDialogInjector.injectMembers(wifiBulbConfiguringDialog);
  }

  @Override
  public void injectBulbService(BleBulbDevice bulbService) {
    bulbServiceInjector.injectMembers(bulbService);
  }

  @Override
  public void injectDeviceSession(WifiController deviceAppSession) {
    deviceSessionInjector.injectMembers(deviceAppSession);
  }

  @Override
  public void injectBulbController(BluetoothEnabler bluetoothEnabler) {
    bulbControllerInjector.injectMembers(bluetoothEnabler);
  }

  /**
   * Holds the three modules until build. Only appModule has a setter, so the device and Wi-Fi
   * modules are always the default instances.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;

    private DeviceModule bulbModule;

    private WifiModule sessionModule;

    private AppComponentBuilder() {}

    /**
     * Throws IllegalStateException when setAppModule was never called, since the EventBus and
     * Context providers both read appModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (bulbModule == null) {
        this.bulbModule = new DeviceModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new WifiModule();
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder setAppModule(AppModule appModule) {
      // Rejects null at once with a NullPointerException, so build sees a null appModule only if
      // this setter was never called. Returns this for chaining.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
