package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;

/**
 * The same listener type as BulbDeviceEvents, but reported bulbs go to openNetworks instead of
 * onBulbFound.
 */
final class BulbStatusListener implements BulbDiscovery.DiscoveryListener {

  private final BulbsFragment fragment;

  private BulbStatusListener(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static BulbDiscovery.DiscoveryListener create(BulbsFragment fragment) {
    return new BulbStatusListener(fragment);
  }

  @Override
  public void onDeviceFound(Bulb bulb) {
    fragment.openNetworks(bulb);
  }

}
