/*
 * Calls the app's API classes against a CloudServer started before each test and blocks on the
 * first item of each returned Observable. The token held by SmartBulbApiProvider is static, so
 * setup clears it and every test begins unauthenticated. One test signs up, signs in and syncs a
 * bulb; the other checks the server's error for a wrong password.
 */
package com.brimedor.smartbulb2.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.web.model.AccountResponse;
import com.brimedor.smartbulb2.web.model.BulbsResponse;
import com.brimedor.smartbulb2.web.model.CommandResponse;
import com.brimedor.smartbulb2.web.model.RemoteBulb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.CloudServer;

/** The app's API classes against the stand-in server, called as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {

    private CloudServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudServer.start();
        SmartBulbApiProvider.setToken(null);
    }

    @Test
    public void signUpSignInThenCallsCarryTheToken() {
        // Adding nanoTime gives each run its own email address, so sign-up does not meet an
        // account that already exists.
        String email = "reader" + System.nanoTime() + "@home.test";
        SmartBulbApi api = SmartBulbApiProvider.getApi();
        AccountResponse created = api.signUp(email, "secret").toBlocking().first();
        assertNotNull(created.user.createdAt);

        AccountResponse account = api.signIn(email, "secret").toBlocking().first();
        assertTrue(account.ok);
        assertEquals(email, account.user.email);
        // Before a token is set, listing bulbs fails with ok false.
        assertFalse(api.getBulbs().toBlocking().first().ok);

        // The api fetched before the token was set is used again, so the token has to be read on
        // each call and not when getApi ran.
        SmartBulbApiProvider.setToken(account.token);
        Bulb bulb = new Bulb("AC:CF:23:00:00:01");
        bulb.name = "Porch";
        bulb.remoteId = "linked";
        CommandResponse sent = api.sendBulbs(Collections.singletonList(new RemoteBulb(bulb))).toBlocking().first();
        assertTrue(sent.ok);

        BulbsResponse listed = api.getBulbs().toBlocking().first();
        assertEquals(1, listed.bulbs.size());
        // The round trip through RemoteBulb and convert should keep the MAC and the name and give
        // a remote id.
        Bulb back = listed.bulbs.get(0).convert();
        assertEquals("AC:CF:23:00:00:01", back.mac);
        assertEquals("Porch", back.name);
        assertNotNull(back.remoteId);
        // Also checks the server's own record, which is keyed by MAC.
        assertEquals("AC:CF:23:00:00:01", server.account(email).bulbs.get(back.mac).mac);
    }

    @Test
    public void wrongPasswordGetsTheServersError() {
        String email = "guest" + System.nanoTime() + "@home.test";
        SmartBulbApi api = SmartBulbApiProvider.getApi();
        api.signUp(email, "right").toBlocking().first();

        AccountResponse refused = api.signIn(email, "wrong").toBlocking().first();
        assertFalse(refused.ok);
        // The server's error text is passed through to the response's error field.
        assertEquals("password", refused.error);
    }
}
