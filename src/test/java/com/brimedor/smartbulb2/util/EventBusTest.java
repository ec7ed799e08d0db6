/*
 * Checks that EventBus hands a posted event only to streams filtered for that event's class, using
 * plain lists as subscribers.
 */
package com.brimedor.smartbulb2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimedor.smartbulb2.events.ThemeEvent;
import com.brimedor.smartbulb2.events.rx_bus.AccountInfoChangedRxEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    @Test
    public void postedEventReachesOnlySubscribersOfItsType() {
        EventBus bus = new EventBus();
        List<ThemeEvent> themes = new ArrayList<>();
        List<AccountInfoChangedRxEvent> accounts = new ArrayList<>();
        bus.ofType(ThemeEvent.class).subscribe(themes::add);
        bus.ofType(AccountInfoChangedRxEvent.class).subscribe(accounts::add);

        ThemeEvent event = new ThemeEvent(1);
        // The assertions run right after post with no waiting, so the test needs delivery to
        // finish within post.
        bus.post(event);

        assertEquals(1, themes.size());
        assertEquals(event, themes.get(0));
        // The AccountInfoChangedRxEvent stream receives nothing, because a ThemeEvent is not of
        // that type.
        assertTrue(accounts.isEmpty());
    }
}
