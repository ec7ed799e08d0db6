/*
 * Hosts NetworksFragment for one bulb and reports how network setup ends over the shared event
 * bus. On Back it posts an event carrying null. When refresh is called, it returns the bulb as a
 * RESULT_OK result, posts the bulb, and finishes.
 */
package com.brimedor.smartbulb2.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.brimedor.smartbulb2.ApplicationLoader;
import com.brimedor.smartbulb2.R;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.events.rx_bus.WifiBulbConfiguredRxEvent;
import com.brimedor.smartbulb2.ui.fragments.NetworksFragment;
import com.brimedor.smartbulb2.ui.navigation.Refreshable;
import com.brimedor.smartbulb2.util.EventBus;

import javax.inject.Inject;

public class NetworksActivity extends BaseActivity implements Refreshable {

    public static final String TAG = NetworksActivity.class.getName();

    @Inject protected EventBus rxBus;

    private Bulb bulb;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything uses rxBus, because onBackPressed and refresh both post
        // to it.
        ApplicationLoader.getComponent().inject(this);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);

        // The bulb comes in as a Serializable extra under the key "bulb"; refresh sends the same
        // key back.
        this.bulb = (Bulb) getIntent().getSerializableExtra("bulb");
        showFragment(NetworksFragment.newInstance(this.bulb));
    }

    @Override
    public void onBackPressed () {
        // A null bulb marks setup as left without a configured bulb.
        rxBus.post(new WifiBulbConfiguredRxEvent(null));
        super.onBackPressed();
    }

    @Override
    public void refresh () {
        // The result is set before finish so that the calling activity receives it.
        setResult(RESULT_OK, new Intent().putExtra("bulb", this.bulb));
        rxBus.post(new WifiBulbConfiguredRxEvent(this.bulb));
        finish();
    }
}
