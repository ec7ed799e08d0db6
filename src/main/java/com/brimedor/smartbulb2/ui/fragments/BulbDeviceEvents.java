package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.device.wifi.BulbDiscovery;

/**
 * Hands every bulb reported to onDeviceFound to BulbsFragment.onWifiBulbFound; each create call
 * returns a new instance.
 */
final class BulbDeviceEvents implements BulbDiscovery.DiscoveryListener {

  private final BulbsFragment fragment;

  private BulbDeviceEvents(BulbsFragment fragment) {
    this.fragment = fragment;
  }

  public static BulbDiscovery.DiscoveryListener create(BulbsFragment fragment) {
    return new BulbDeviceEvents(fragment);
  }

  @Override
  public void onDeviceFound(Bulb bulb) {
    fragment.onWifiBulbFound(bulb);
  }

}
