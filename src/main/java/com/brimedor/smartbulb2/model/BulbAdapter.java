package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.f;

/**
 * Maps Bulb to the Bulb table, whose natural primary key is (mac, type). There is no generated id
 * to assign after insert.
 */
public final class BulbAdapter extends f {
    public final Class<Bulb> a() {
        return Bulb.class;
    }

    public final String b() {
        return "`Bulb`";
    }

    public final Bulb createModel() {
        return new Bulb();
    }

    public static final b_2<String> MAC = new b_2<>(Bulb.class, "mac");
    public static final b_2<String> NAME = new b_2<>(Bulb.class, "name");
    public static final b_2<Integer> TYPE = new b_2<>(Bulb.class, "type");
    public static final b_2<String> REMOTE_ID = new b_2<>(Bulb.class, "remoteId");
    public static final b_2<String> IP = new b_2<>(Bulb.class, "ip");
    public static final b_2<Long> DATE_SAVED = new b_2<>(Bulb.class, "dateSaved");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{MAC, NAME, TYPE, REMOTE_ID, IP,
            DATE_SAVED};

    public final o a(Object model) {
        return this.buildPrimaryCondition((Bulb) model);
    }

    public final void a(g wrapper, Object model, int start) {
        bindAtOffset(wrapper, (Bulb) model, start);
    }

    public final void b(g wrapper, Object model) {
        bindAllValues(wrapper, (Bulb) model);
    }

    public final void a(g wrapper, Object model) {
        bindKeyValues(wrapper, (Bulb) model);
    }

    /**
     * Inserts all six columns, including both key columns, because no key is generated.
     */
    public final String e() {
        return "INSERT INTO `Bulb`(`mac`,`name`,`type`,`remoteId`,`ip`,`dateSaved`) VALUES " +
                "(?,?,?,?,?,?)";
    }

    /**
     * Eight placeholders: six SET values, then mac and type for WHERE. bindAllValues fills
     * positions 1 to 8 in that order.
     */
    public final String f() {
        return "UPDATE `Bulb` SET `mac`=?,`name`=?,`type`=?,`remoteId`=?,`ip`=?,`dateSaved`=? " +
                "WHERE `mac`=? AND `type`=?";
    }

    public final String g() {
        return "DELETE FROM `Bulb` WHERE `mac`=? AND `type`=?";
    }

    public final String h() {
        return "CREATE TABLE IF NOT EXISTS `Bulb`(`mac` TEXT, `name` TEXT, `type` INTEGER, " +
                "`remoteId` TEXT," + " `ip` TEXT, `dateSaved` INTEGER, PRIMARY KEY(`mac`, `type`))";
    }

    public final void a(j cursor, Object model) {
        loadFromCursor(cursor, (Bulb) model);
    }

    public final boolean a(Object model, i wrapper) {
        return existsInDatabase((Bulb) model, wrapper);
    }

    public BulbAdapter(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object i() {
        return this.createModel();
    }

    /**
     * The six positions follow the column order of the insert string: mac, name, type, remoteId,
     * ip, dateSaved.
     */
    public final void bindAtOffset(g wrapper, Bulb model, int start) {

        wrapper.b(start + 1, model.mac);
        wrapper.b(start + 2, model.name);
        wrapper.a(start + 3, model.type);
        
        wrapper.b(start + 4, model.remoteId);
        wrapper.b(start + 5, model.ip);
        wrapper.a(start + 6, model.dateSaved);

    }

    /**
     * Binds mac then type, the order of the key columns in the DELETE string's WHERE.
     */
    public final void bindKeyValues(g wrapper, Bulb model) {

        wrapper.b(1, model.mac);
        wrapper.a(2, model.type);

    }

    public final void bindAllValues(g wrapper, Bulb model) {

        wrapper.b(1, model.mac);
        wrapper.b(2, model.name);
        wrapper.a(3, model.type);
        wrapper.b(4, model.remoteId);
        wrapper.b(5, model.ip);
        wrapper.a(6, model.dateSaved);

        // The key is bound again so the WHERE clause matches the row by its stored mac and type.
        wrapper.b(7, model.mac);
        wrapper.a(8, model.type);
    }

    public final void loadFromCursor(j cursor, Bulb model) {

        model.mac = cursor.a("mac");
        model.name = cursor.a("name");
        model.type = cursor.b("type");
        model.remoteId = cursor.a("remoteId");
        model.ip = cursor.a("ip");
        model.dateSaved = cursor.c("dateSaved");

    }

    /**
     * There is no id shortcut, since the key is natural, so this always queries by mac and type.
     */
    public final boolean existsInDatabase(Bulb model, i wrapper) {
        boolean isExists = r.b().a(Bulb.class).a(new q[]{this.buildPrimaryCondition
                (model)}).b(wrapper);
        return isExists;
    }

    /**
     * Both key columns are needed. Matching on mac alone could hit a row of another type.
     */
    public final o buildPrimaryCondition(Bulb model) {
        o clause = o.h();

        clause.a(MAC.b(model.mac));
        clause.a(TYPE.b(model.type));

        return clause;
    }
}
