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
 * Maps BulbColor to the BulbColor table, keyed by an AUTOINCREMENT id.
 */
public final class BulbColorAdapter extends f {
    public final Class<BulbColor> a() {
        return BulbColor.class;
    }

    public final String b() {
        return "`BulbColor`";
    }

    public static final b_2<Integer> ID = new b_2<>(BulbColor.class, "id");
    public static final b_2<Integer> COLOR = new b_2<>(BulbColor.class, "color");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{ID, COLOR};

    public final o a(Object model) {
        return this.buildPrimaryCondition((BulbColor) model);
    }

    public final BulbColor createModel() {
        return new BulbColor();
    }

    public final void a(Object model, Number newRowId) {
        assignId((BulbColor) model, newRowId);
    }

    public final void a(g wrapper, Object model, int start) {
        bindAtOffset(wrapper, (BulbColor) model, start);
    }

    public final void b(g wrapper, Object model) {
        bindAllValues(wrapper, (BulbColor) model);
    }

    public final void a(g wrapper, Object model) {
        bindIdOnly(wrapper, (BulbColor) model);
    }

    /**
     * This insert leaves out id so the table assigns it. assignId then stores the new row id back
     * into the model.
     */
    public final String d() {
        return "INSERT INTO `BulbColor`(`color`) VALUES (?)";
    }

    public final String e() {
        return "INSERT INTO `BulbColor`(`id`,`color`) VALUES (?,?)";
    }

    public final String f() {
        return "UPDATE `BulbColor` SET `id`=?,`color`=? WHERE `id`=?";
    }

    public final String g() {
        return "DELETE FROM `BulbColor` WHERE `id`=?";
    }

    public final String h() {
        return "CREATE TABLE IF NOT EXISTS `BulbColor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER)";
    }

    public final void a(j cursor, Object model) {
        loadFromCursor(cursor, (BulbColor) model);
    }

    public final boolean a(Object model, i wrapper) {
        return existsInDatabase((BulbColor) model, wrapper);
    }

    public BulbColorAdapter(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object i() {
        return this.createModel();
    }

    public final void assignId(BulbColor model, Number newRowId) {
        // Row ids are narrowed to int here. That is exact while ids stay below 2^31.
        model.id = newRowId.intValue();
    }

    public final void bindAtOffset(g wrapper, BulbColor model, int start) {

        // Binds only color, the single placeholder of the id-less insert.
        wrapper.a(start + 1, model.color);
    }

    public final void bindAllValues(g wrapper, BulbColor model) {

        // Three positions for the three placeholders of the UPDATE string: id and color for SET,
        // then id again for WHERE.
        wrapper.a(1, model.id);
        wrapper.a(2, model.color);
        wrapper.a(3, model.id);

    }

    public final void bindIdOnly(g wrapper, BulbColor model) {

        wrapper.a(1, model.id);

    }

    /**
     * selected has no column, so loaded rows keep the default false.
     */
    public final void loadFromCursor(j cursor, BulbColor model) {

        model.id = cursor.b("id");
        model.color = cursor.b("color");

    }

    public final boolean existsInDatabase(BulbColor model, i wrapper) {
        // An id of 0 or less counts as unsaved and skips the query, because && stops early.
        return model.id > 0 &&
                r.b().a(BulbColor.class).a(new q[]{this.buildPrimaryCondition(model)}).b(wrapper);

    }

    public final o buildPrimaryCondition(BulbColor model) {
        o clause = o.h();

        clause.a(ID.b(model.id));

        return clause;
    }
}
