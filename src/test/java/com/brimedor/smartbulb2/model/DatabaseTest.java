/*
 * Exercises the DBFlow models Bulb, Group, BulbGroupMember, Mode and ModeColor. The tests save,
 * update and delete rows, run a join and an asynchronous query, and open a database left at
 * version 1, all through the generated adapters' properties. Every test calls open to initialise
 * FlowManager, and close destroys it after every test, so the next test initialises it again.
 */
package com.brimedor.smartbulb2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The models of model/ kept in the app's database as the screens keep them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTest {

    /**
     * The Robolectric application serves as the context for FlowManager and for the database path.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void open() {
        // openDatabasesOnInit makes init create or upgrade the database at once; the upgrade test
        // relies on this by writing the old file before calling open.
        FlowManager.init(new FlowConfig.Builder(context).openDatabasesOnInit(true).build());
    }

    @After
    public void close() {
        // Destroying FlowManager after each test lets the next test's open initialise it again.
        FlowManager.destroy();
    }

    /**
     * Every bulb gets the same IP, which a query checks on read-back, and a name built from its
     * MAC.
     */
    private static Bulb bulb(String mac, int type) {
        Bulb bulb = new Bulb(mac, "127.0.0.2");
        bulb.type = type;
        bulb.name = "Lamp " + mac;
        return bulb;
    }

    @Test
    public void bulbsAreSavedFilteredUpdatedAndDeleted() {
        open();
        Bulb wifi = bulb("AA", 0);
        Bulb remote = bulb("BB", 1);
        assertTrue(wifi.save());
        assertTrue(remote.save());

        // An empty IProperty array selects all columns; only the bulb saved with type 1 matches.
        List<Bulb> remotes = SQLite.select(new IProperty[0]).from(Bulb.class)
                .where(BulbAdapter.TYPE.eq(1)).queryList();
        assertEquals(1, remotes.size());
        assertEquals("BB", remotes.get(0).mac);
        assertEquals("127.0.0.2", remotes.get(0).ip);

        wifi.name = "Desk";
        // Saving an existing bulb again updates its row; the count of one after the delete shows
        // that no second row was added.
        assertTrue(wifi.save());
        assertEquals("Desk", SQLite.select(new IProperty[0]).from(Bulb.class)
                .where(BulbAdapter.MAC.eq("AA")).querySingle().name);

        assertTrue(wifi.delete());
        assertFalse(wifi.exists());
        // Only the bulb saved with type 1 remains.
        assertEquals(1, SQLite.select(new IProperty[0]).from(Bulb.class).queryList().size());
    }

    @Test
    public void groupKeepsItsMembers() {
        open();
        Bulb first = bulb("AA", 0);
        Bulb other = bulb("CC", 0);
        first.save();
        other.save();
        Group group = new Group();
        group.name = "Kitchen";
        group.type = 1;
        assertTrue(group.save());
        // A positive id after save shows that the group's id was assigned on insert.
        assertTrue(group.id > 0);
        BulbGroupMember member = new BulbGroupMember();
        member.setGroup(group);
        member.setBulb(first);
        assertTrue(member.save());

        BulbGroupMember read = SQLite.select(new IProperty[0]).from(BulbGroupMember.class)
                .where(BulbGroupMemberAdapter.GROUP_ID.eq(group.id)).querySingle();
        // The member read back carries its group with the name filled in, and the bulb it was
        // saved with.
        assertEquals("Kitchen", read.group.name);
        assertEquals(first, read.getBulb());

        // An inner join of Bulb with the member table, matched on MAC and limited to this group;
        // the second bulb has no membership, so one row is expected.
        List<Bulb> members = SQLite.select(new IProperty[0]).from(Bulb.class)
                .join(BulbGroupMember.class, Join.JoinType.INNER)
                .on(BulbAdapter.MAC.eq(BulbGroupMemberAdapter.BULB_MAC))
                .where(BulbGroupMemberAdapter.GROUP_ID.eq(group.id)).queryList();
        assertEquals(1, members.size());
        assertEquals("AA", members.get(0).mac);
    }

    @Test
    public void modeKeepsItsColoursAndAsyncQueriesAnswerOnTheMainThread() {
        open();
        Mode mode = new Mode();
        mode.name = "Disco";
        // Colours are set by slot index; only slots 0 and 1 are given values here.
        mode.setColorAt(0, 0xFF0000);
        mode.setColorAt(1, 0x00FF00);
        assertTrue(mode.save());

        List<Mode> found = new ArrayList<>();
        SQLite.select(new IProperty[0]).from(Mode.class).where(ModeAdapter.NAME.eq("Disco")).async()
                .queryListResultCallback((transaction, list) -> found.addAll(list)).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        List<ModeColor> colors = found.get(0).getColors();
        // getColors is expected to hold sixteen entries, although only two were set.
        assertEquals(16, colors.size());
        assertEquals(0xFF0000, colors.get(0).color);
        assertEquals(0x00FF00, colors.get(1).color);

        assertTrue(found.get(0).delete());
        // Deleting the mode must also remove its ModeColor rows, so the whole table is empty.
        assertTrue(SQLite.select(new IProperty[0]).from(ModeColor.class).queryList().isEmpty());
    }

    @Test
    public void upgradeAddsTheBulbDateColumn() {
        // The old database is written before open, under the file name the app's database uses, so
        // that init finds it at version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("SmartBulb.db"), null);
        // This table has no dateSaved column; opening it at the newer version must add that column
        // and keep the row.
        old.execSQL("CREATE TABLE `Bulb`(`mac` TEXT, `name` TEXT, `type` INTEGER, `remoteId` TEXT, `ip` TEXT, PRIMARY KEY(`mac`, `type`))");
        old.execSQL("INSERT INTO `Bulb`(`mac`,`type`) VALUES ('AA', 0)");
        old.setVersion(1);
        old.close();

        open();
        Bulb kept = SQLite.select(new IProperty[0]).from(Bulb.class).querySingle();
        assertNotNull(kept);
        // Saving and reading back dateSaved can only pass if the upgrade added the column.
        kept.dateSaved = 1234L;
        assertTrue(kept.save());
        assertEquals(1234L, SQLite.select(new IProperty[0]).from(Bulb.class).querySingle().dateSaved);
        // querySingle returns null when no row matches, as for this MAC that was never inserted.
        assertNull(SQLite.select(new IProperty[0]).from(Bulb.class).where(BulbAdapter.MAC.eq("BB")).querySingle());
    }
}
