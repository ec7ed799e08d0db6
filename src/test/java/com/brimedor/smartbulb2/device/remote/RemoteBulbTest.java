/*
 * Checks that a colour command sent through RemoteBulbDevice, for a bulb registered with
 * CloudServer, changes the bulb's stored state and comes back through the API. The test signs up a
 * new account and uploads one bulb. It reads the bulb back from the server and sends the colour.
 * It then polls the stored state while running the main looper, because the command completes
 * asynchronously.
 */
package com.brimedor.smartbulb2.device.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.web.SmartBulbApi;
import com.brimedor.smartbulb2.web.SmartBulbApiProvider;
import com.brimedor.smartbulb2.web.model.RemoteBulb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import standin.CloudServer;

/** A cloud bulb driven through RemoteBulbDevice and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteBulbTest {

    @Test
    public void remoteColourCommandChangesTheStoredStatusOfThatBulb() throws Exception {
        CloudServer server = CloudServer.start();
        // nanoTime makes the e-mail differ on each run, so the sign-up does not meet an account
        // already on the server.
        String email = "cloud" + System.nanoTime() + "@home.test";
        SmartBulbApi api = SmartBulbApiProvider.getApi();
        // The token is set on the provider, so every later call through api carries it; it must be
        // set before sendBulbs and getBulbs.
        SmartBulbApiProvider.setToken(api.signUp(email, "secret").toBlocking().first().token);
        Bulb bulb = new Bulb("ACCF23AA0001");
        bulb.name = "Hall";
        bulb.remoteId = "linked";
        api.sendBulbs(Collections.singletonList(new RemoteBulb(bulb))).toBlocking().first();
        // The device gets the bulb as the server returns it and converts it, not the locally built
        // one.
        Bulb cloudBulb = api.getBulbs().toBlocking().first().bulbs.get(0).convert();

        // Errors are only printed; the outcome is judged by the stored state below.
        new RemoteBulbDevice(cloudBulb).queryStatus(Color.rgb(255, 0, 0)).subscribe(reply -> { }, Throwable::printStackTrace);
        CloudServer.CloudBulb stored = server.account(email).bulbs.get(bulb.mac);
        // At most 50 rounds, each a 50 ms sleep plus 50 ms of looper time, so about 2.5 s of real
        // waiting before the assertions.
        for (int i = 0; i < 50 && stored.state.red != 255; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(255, stored.state.red);
        assertTrue(stored.state.on);
        // The colour read back is a boxed value, cast to int to compare with Color.rgb.
        assertEquals(Color.rgb(255, 0, 0), (int) api.getBulbs().toBlocking().first().bulbs.get(0).convert().info.color);
    }
}
