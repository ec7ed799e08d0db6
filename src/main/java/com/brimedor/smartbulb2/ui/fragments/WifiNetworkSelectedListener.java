/*
 * Adapts AddWifiNetworksAdapter clicks to WifiDeviceFragment. Each clicked Item is passed
 * unchanged to onNetworkSelected on the fragment captured by create, so the fragment alone decides
 * what choosing a network does.
 */
package com.brimedor.smartbulb2.ui.fragments;

import com.brimedor.smartbulb2.model.Item;
import com.brimedor.smartbulb2.ui.adapters.AddWifiNetworksAdapter;

final class WifiNetworkSelectedListener implements AddWifiNetworksAdapter.OnDeviceClickListener {

  private final WifiDeviceFragment fragment;

  private WifiNetworkSelectedListener(WifiDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static AddWifiNetworksAdapter.OnDeviceClickListener create(WifiDeviceFragment fragment) {
    return new WifiNetworkSelectedListener(fragment);
  }

  @Override
  public void onDeviceClick(final Item item) {
    fragment.onNetworkSelected(item);
  }

}
