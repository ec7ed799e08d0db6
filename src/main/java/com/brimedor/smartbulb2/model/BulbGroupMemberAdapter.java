package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Maps BulbGroupMember to the Bulb_Group table. rowId goes to the AUTOINCREMENT _id, group to
 * group_id, and bulb to the pair bulb_mac and bulb_type.
 */
public final class BulbGroupMemberAdapter extends f {
    public final Class<BulbGroupMember> a() {
        return BulbGroupMember.class;
    }

    public final String b() {
        return "`Bulb_Group`";
    }

    public final BulbGroupMember createModel() {
        return new BulbGroupMember();
    }

    public static final b_2<Long> ID = new b_2<>(BulbGroupMember.class, "_id");
    public static final b_2<Integer> GROUP_ID = new b_2<>(BulbGroupMember.class, "group_id");
    public static final b_2<String> BULB_MAC = new b_2<>(BulbGroupMember.class, "bulb_mac");
    public static final b_2<Integer> BULB_TYPE = new b_2<>(BulbGroupMember.class, "bulb_type");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{ID, GROUP_ID, BULB_MAC, BULB_TYPE};

    public final o a(Object model) {
        return this.buildPrimaryCondition((BulbGroupMember) model);
    }

    public final void a(Object model, Number newRowId) {
        assignId((BulbGroupMember) model, newRowId);
    }

    public final void a(g wrapper, Object model, int start) {
        bindAtOffset(wrapper, (BulbGroupMember) model, start);
    }

    public final void b(g wrapper, Object model) {
        bindAllValues(wrapper, (BulbGroupMember) model);
    }

    public final void a(g wrapper, Object model) {
        bindIdOnly(wrapper, (BulbGroupMember) model);
    }

    public final String d() {
        return "INSERT INTO `Bulb_Group`(`group_id`,`bulb_mac`,`bulb_type`) VALUES (?,?,?)";
    }

    public final String e() {
        return "INSERT INTO `Bulb_Group`(`_id`,`group_id`,`bulb_mac`,`bulb_type`) VALUES (?,?,?,?)";
    }

    public final String f() {
        return "UPDATE `Bulb_Group` SET `_id`=?,`group_id`=?,`bulb_mac`=?,`bulb_type`=? WHERE `_id`=?";
    }

    public final String g() {
        return "DELETE FROM `Bulb_Group` WHERE `_id`=?";
    }

    /**
     * The (bulb_mac, bulb_type) foreign key mirrors Bulb's composite primary key (mac, type). With
     * NO ACTION, the schema itself does not remove member rows when a Group or Bulb is deleted.
     */
    public final String h() {
        return "CREATE TABLE IF NOT EXISTS `Bulb_Group`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `group_id` INTEGER, " +
                "`bulb_mac` TEXT " +
                ",`bulb_type` INTEGER" +
                ", FOREIGN KEY(`group_id`)" +
                " REFERENCES " +
                FlowManager.a(Group.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ", FOREIGN KEY(`bulb_mac`, `bulb_type`) REFERENCES " +
                FlowManager.a(Bulb.class) + "(`mac`, " + "`type`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void a(j cursor, Object model) {
        loadFromCursor(cursor, (BulbGroupMember) model);
    }

    public final boolean a(Object model, i wrapper) {
        return existsInDatabase((BulbGroupMember) model, wrapper);
    }

    public BulbGroupMemberAdapter(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object i() {
        return this.createModel();
    }

    public final void assignId(BulbGroupMember model, Number newRowId) {
        model.rowId = newRowId.longValue();
    }

    /**
     * Three positions for the three columns of the id-less insert: group_id, bulb_mac, bulb_type.
     */
    public final void bindAtOffset(g wrapper, BulbGroupMember model, int start) {

        // A null group or bulb uses the one-argument call at the same positions, so later columns
        // do not shift.
        if (model.group != null)
            wrapper.a(start + 1, model.group.id);
        else
            wrapper.a(start + 1);

        if (model.bulb != null) {
            wrapper.b(start + 2, model.bulb.mac);
            wrapper.a(start + 3, model.bulb.type);
        } else {
            wrapper.a(start + 2);
            wrapper.a(start + 3);
        }

    }

    public final void bindAllValues(g wrapper, BulbGroupMember model) {

        // Five positions for the UPDATE string: four SET values, then rowId again for WHERE.
        wrapper.a(1, model.rowId);


        if (model.group != null)
            wrapper.a(2, model.group.id);
        else
            wrapper.a(2);

        if (model.bulb != null) {
            wrapper.b(3, model.bulb.mac);
            wrapper.a(4, model.bulb.type);
        } else {
            wrapper.a(3);
            wrapper.a(4);
        }

        wrapper.a(5, model.rowId);

    }

    public final void bindIdOnly(g wrapper,
            BulbGroupMember model) {
        wrapper.a(1, model.rowId);
    }

    public final void loadFromCursor(j cursor, BulbGroupMember model) {

        model.rowId = cursor.c("_id");

        // getColumnIndex returns -1 when the column is absent from the cursor. Both that case and
        // SQL NULL leave group null.
        int index = cursor.getColumnIndex("group_id");

        if (index != -1 && !cursor.isNull(index)) {
            // Resolves the group by its id with one extra query per loaded row.
            model.group = (Group) r.a(new a_2[0])
                    .a(Group.class).a(new q[0]).a(GroupAdapter.ID.b(cursor.getInt(index))).e();
        } else {
            model.group = null;
        }

        int index2 = cursor.getColumnIndex("bulb_mac");
        int index3 = cursor.getColumnIndex("bulb_type");

        // The bulb is resolved only when both key columns are present and non-null. If either is
        // missing, bulb is null, because mac or type alone does not identify a Bulb.
        if (index2 != -1 && !cursor.isNull(index2) && index3 != -1 && !cursor.isNull(index3)) {
            model.bulb = (Bulb) r.a(new a_2[0])
                    .a(Bulb.class).a(new q[0]).a(BulbAdapter.MAC.b(cursor.getString(index2)))
                    .a(BulbAdapter.TYPE.b(cursor.getInt(index3))).e();
        } else {
            model.bulb = null;
        }
    }

    public final boolean existsInDatabase(BulbGroupMember model, i wrapper) {

        // A rowId of 0 or less means not yet inserted. The query runs only for positive ids.
        boolean isExists = model.rowId > 0 && r.b().a(BulbGroupMember.class).a(new q[]{this.buildPrimaryCondition(model)}).b(wrapper);


        return isExists;
    }

    public final o buildPrimaryCondition(BulbGroupMember model) {
        o clause = o.h();

        clause.a(ID.b(model.rowId));

        return clause;
    }
}
