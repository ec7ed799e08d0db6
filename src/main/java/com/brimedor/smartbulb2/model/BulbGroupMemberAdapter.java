/*
 * DBFlow ModelAdapter for the `Bulb_Group` link table, whose rows join a Group by id to a Bulb by
 * its mac-and-type key. On write, the nested group and bulb objects are flattened into group_id,
 * bulb_mac and bulb_type, with NULL bound when either is absent. On read, loadFromCursor turns
 * those columns back into objects by querying the Group and Bulb tables. Rows are addressed by the
 * auto-increment `_id`, which reaches the model through updateAutoIncrement after an insert and
 * then drives update, delete and existence checks.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class BulbGroupMemberAdapter extends ModelAdapter {
    public final Class<BulbGroupMember> getModelClass() {
        return BulbGroupMember.class;
    }

    public final String getTableName() {
        return "`Bulb_Group`";
    }

    public final BulbGroupMember createModel() {
        return new BulbGroupMember();
    }

    /**
     * Column names differ from the model's field names (rowId, group, bulb), so queries have to
     * use these properties rather than field names.
     */
    public static final Property<Long> ID = new Property<>(BulbGroupMember.class, "_id");
    public static final Property<Integer> GROUP_ID = new Property<>(BulbGroupMember.class, "group_id");
    public static final Property<String> BULB_MAC = new Property<>(BulbGroupMember.class, "bulb_mac");
    public static final Property<Integer> BULB_TYPE = new Property<>(BulbGroupMember.class, "bulb_type");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, GROUP_ID, BULB_MAC, BULB_TYPE};

    public final OperatorGroup getPrimaryConditionClause(Object model) {
        return this.buildPrimaryCondition((BulbGroupMember) model);
    }

    public final void updateAutoIncrement(Object model, Number newRowId) {
        assignId((BulbGroupMember) model, newRowId);
    }

    public final void bindToInsertStatement(DatabaseStatement wrapper, Object model, int start) {
        bindAtOffset(wrapper, (BulbGroupMember) model, start);
    }

    public final void bindToUpdateStatement(DatabaseStatement wrapper, Object model) {
        bindAllValues(wrapper, (BulbGroupMember) model);
    }

    public final void bindToDeleteStatement(DatabaseStatement wrapper, Object model) {
        bindIdOnly(wrapper, (BulbGroupMember) model);
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `Bulb_Group`(`group_id`,`bulb_mac`,`bulb_type`) VALUES (?,?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Bulb_Group`(`_id`,`group_id`,`bulb_mac`,`bulb_type`) VALUES (?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Bulb_Group` SET `_id`=?,`group_id`=?,`bulb_mac`=?,`bulb_type`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Bulb_Group` WHERE `_id`=?";
    }

    /**
     * Referenced table names come from FlowManager when the query is built. The composite key
     * matches Bulb's PRIMARY KEY(mac, type), and both foreign keys use NO ACTION, so nothing
     * cascades to link rows when a Group or Bulb is updated or deleted.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Bulb_Group`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `group_id` INTEGER, " +
                "`bulb_mac` TEXT " +
                ",`bulb_type` INTEGER" +
                ", FOREIGN KEY(`group_id`)" +
                " REFERENCES " +
                FlowManager.getTableName(Group.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION" +
                ", FOREIGN KEY(`bulb_mac`, `bulb_type`) REFERENCES " +
                FlowManager.getTableName(Bulb.class) + "(`mac`, " + "`type`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (BulbGroupMember) model);
    }

    public final boolean exists(Object model, DatabaseWrapper wrapper) {
        return existsInDatabase((BulbGroupMember) model, wrapper);
    }

    public BulbGroupMemberAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object newInstance() {
        return this.createModel();
    }

    public final void assignId(BulbGroupMember model, Number newRowId) {
        model.rowId = newRowId.longValue();
    }

    /**
     * Example: with start 0, a Group of id 3 and a Bulb with mac "AA" and type 2 bind markers 1 to
     * 3 as 3, "AA", 2. A missing group or bulb binds NULL to its markers instead of dereferencing
     * null.
     */
    public final void bindAtOffset(DatabaseStatement wrapper, BulbGroupMember model, int start) {

        if (model.group != null)
            wrapper.bindLong(start + 1, model.group.id);
        else
            wrapper.bindNull(start + 1);

        if (model.bulb != null) {
            wrapper.bindStringOrNull(start + 2, model.bulb.mac);
            wrapper.bindLong(start + 3, model.bulb.type);
        } else {
            wrapper.bindNull(start + 2);
            wrapper.bindNull(start + 3);
        }

    }

    /**
     * Markers 1 to 4 form the SET list and marker 5 the WHERE `_id`, both taken from rowId, so the
     * model must already carry the id assigned on insert.
     */
    public final void bindAllValues(DatabaseStatement wrapper, BulbGroupMember model) {

        wrapper.bindLong(1, model.rowId);


        if (model.group != null)
            wrapper.bindLong(2, model.group.id);
        else
            wrapper.bindNull(2);

        if (model.bulb != null) {
            wrapper.bindStringOrNull(3, model.bulb.mac);
            wrapper.bindLong(4, model.bulb.type);
        } else {
            wrapper.bindNull(3);
            wrapper.bindNull(4);
        }

        wrapper.bindLong(5, model.rowId);

    }

    public final void bindIdOnly(DatabaseStatement wrapper,
            BulbGroupMember model) {
        wrapper.bindLong(1, model.rowId);
    }

    /**
     * Each loaded row can run up to two more single-row queries, one per reference, so loading
     * many rows costs extra round trips.
     */
    public final void loadFromCursor(FlowCursor cursor, BulbGroupMember model) {

        model.rowId = cursor.getLongOrDefault("_id");

        // getColumnIndex returns -1 when the cursor lacks the column, as with a narrower
        // projection; that case and a NULL value both leave group null.
        int index = cursor.getColumnIndex("group_id");

        if (index != -1 && !cursor.isNull(index)) {
            // querySingle yields null when no Group has that id, so a dangling reference also ends
            // up as null.
            model.group = (Group) SQLite.select(new IProperty[0])
                    .from(Group.class).where().and(GroupAdapter.ID.eq(cursor.getInt(index))).querySingle();
        } else {
            model.group = null;
        }

        int index2 = cursor.getColumnIndex("bulb_mac");
        int index3 = cursor.getColumnIndex("bulb_type");

        // The bulb is looked up only when both key columns are present and non-NULL, because the
        // Bulb key needs mac and type together.
        if (index2 != -1 && !cursor.isNull(index2) && index3 != -1 && !cursor.isNull(index3)) {
            model.bulb = (Bulb) SQLite.select(new IProperty[0])
                    .from(Bulb.class).where().and(BulbAdapter.MAC.eq(cursor.getString(index2)))
                    .and(BulbAdapter.TYPE.eq(cursor.getInt(index3))).querySingle();
        } else {
            model.bulb = null;
        }
    }

    /**
     * rowId 0, the value of a member that was never inserted, returns false without touching the
     * database.
     */
    public final boolean existsInDatabase(BulbGroupMember model, DatabaseWrapper wrapper) {

        boolean isExists = model.rowId > 0 && SQLite.selectCountOf().from(BulbGroupMember.class).where(new SQLOperator[]{this.buildPrimaryCondition(model)}).hasData(wrapper);


        return isExists;
    }

    public final OperatorGroup buildPrimaryCondition(BulbGroupMember model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(ID.eq(model.rowId));

        return clause;
    }
}
