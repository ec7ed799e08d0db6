package com.brimedor.smartbulb2.ui.adapters;

import android.view.View;

import com.brimedor.smartbulb2.model.Item;

/**
 * Captures one adapter and one network per row, so each click forwards that pair and the clicked
 * view to onTitleClicked.
 */
final class WifiNetworkClickListener implements View.OnClickListener {
  private final AddWifiNetworksAdapter adapter;
  private final Item network;

  private WifiNetworkClickListener(AddWifiNetworksAdapter adapter, Item network) {
    this.adapter = adapter;
    this.network = network;
  }

  public static View.OnClickListener create(AddWifiNetworksAdapter adapter, Item network) {
    return new WifiNetworkClickListener(adapter, network);
  }

  @Override
  public void onClick(View view) {
    adapter.onTitleClicked(network, view);
  }
}
