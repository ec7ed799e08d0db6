/*
 * DBFlow ModelAdapter that maps Bulb objects to the `Bulb` table, whose primary key is the pair
 * mac plus type. The SQL strings, the bind methods and loadFromCursor all share one six-column
 * order: mac, name, type, remoteId, ip, dateSaved. Inserts bind those six at an offset, and
 * updates bind them followed by the two key values for the WHERE clause. Deletes bind just the
 * key, and existence checks run a count query built from buildPrimaryCondition. Bulb fields
 * outside these columns, such as pinned and info, are neither written nor read.
 */
package com.brimedor.smartbulb2.model;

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

public final class BulbAdapter extends ModelAdapter {
    public final Class<Bulb> getModelClass() {
        return Bulb.class;
    }

    public final String getTableName() {
        return "`Bulb`";
    }

    public final Bulb createModel() {
        return new Bulb();
    }

    public static final Property<String> MAC = new Property<>(Bulb.class, "mac");
    public static final Property<String> NAME = new Property<>(Bulb.class, "name");
    public static final Property<Integer> TYPE = new Property<>(Bulb.class, "type");
    public static final Property<String> REMOTE_ID = new Property<>(Bulb.class, "remoteId");
    public static final Property<String> IP = new Property<>(Bulb.class, "ip");
    public static final Property<Long> DATE_SAVED = new Property<>(Bulb.class, "dateSaved");

    /**
     * Kept in the same column order as the table created by getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{MAC, NAME, TYPE, REMOTE_ID, IP,
            DATE_SAVED};

    public final OperatorGroup getPrimaryConditionClause(Object model) {
        return this.buildPrimaryCondition((Bulb) model);
    }

    public final void bindToInsertStatement(DatabaseStatement wrapper, Object model, int start) {
        bindAtOffset(wrapper, (Bulb) model, start);
    }

    public final void bindToUpdateStatement(DatabaseStatement wrapper, Object model) {
        bindAllValues(wrapper, (Bulb) model);
    }

    public final void bindToDeleteStatement(DatabaseStatement wrapper, Object model) {
        bindKeyValues(wrapper, (Bulb) model);
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Bulb`(`mac`,`name`,`type`,`remoteId`,`ip`,`dateSaved`) VALUES " +
                "(?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `Bulb` SET `mac`=?,`name`=?,`type`=?,`remoteId`=?,`ip`=?,`dateSaved`=? " +
                "WHERE `mac`=? AND `type`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Bulb` WHERE `mac`=? AND `type`=?";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Bulb`(`mac` TEXT, `name` TEXT, `type` INTEGER, " +
                "`remoteId` TEXT," + " `ip` TEXT, `dateSaved` INTEGER, PRIMARY KEY(`mac`, `type`))";
    }

    public final void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Bulb) model);
    }

    public final boolean exists(Object model, DatabaseWrapper wrapper) {
        return existsInDatabase((Bulb) model, wrapper);
    }

    public BulbAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object newInstance() {
        return this.createModel();
    }

    /**
     * Statement positions are one-based, so a start of 0 fills markers 1 to 6 of
     * getCompiledStatementQuery. bindStringOrNull writes SQL NULL for a null field, while type and
     * dateSaved are primitives and always bind a number.
     */
    public final void bindAtOffset(DatabaseStatement wrapper, Bulb model, int start) {

        wrapper.bindStringOrNull(start + 1, model.mac);
        wrapper.bindStringOrNull(start + 2, model.name);
        wrapper.bindLong(start + 3, model.type);
        
        wrapper.bindStringOrNull(start + 4, model.remoteId);
        wrapper.bindStringOrNull(start + 5, model.ip);
        wrapper.bindLong(start + 6, model.dateSaved);

    }

    public final void bindKeyValues(DatabaseStatement wrapper, Bulb model) {

        wrapper.bindStringOrNull(1, model.mac);
        wrapper.bindLong(2, model.type);

    }

    /**
     * Markers 1 to 6 are the SET values, and 7 and 8 are the WHERE key, all taken from the model's
     * current mac and type. If mac or type is changed in memory before an update, the update
     * targets the row keyed by the new values, not the old one.
     */
    public final void bindAllValues(DatabaseStatement wrapper, Bulb model) {

        wrapper.bindStringOrNull(1, model.mac);
        wrapper.bindStringOrNull(2, model.name);
        wrapper.bindLong(3, model.type);
        wrapper.bindStringOrNull(4, model.remoteId);
        wrapper.bindStringOrNull(5, model.ip);
        wrapper.bindLong(6, model.dateSaved);

        wrapper.bindStringOrNull(7, model.mac);
        wrapper.bindLong(8, model.type);
    }

    /**
     * Columns are read by name, not position; a missing or NULL column yields null for the strings
     * and 0 for type and dateSaved.
     */
    public final void loadFromCursor(FlowCursor cursor, Bulb model) {

        model.mac = cursor.getStringOrDefault("mac");
        model.name = cursor.getStringOrDefault("name");
        model.type = cursor.getIntOrDefault("type");
        model.remoteId = cursor.getStringOrDefault("remoteId");
        model.ip = cursor.getStringOrDefault("ip");
        model.dateSaved = cursor.getLongOrDefault("dateSaved");

    }

    /**
     * There is no auto-increment id to short-circuit on, so every call runs a SELECT COUNT with
     * the mac-and-type condition.
     */
    public final boolean existsInDatabase(Bulb model, DatabaseWrapper wrapper) {
        boolean isExists = SQLite.selectCountOf().from(Bulb.class).where(new SQLOperator[]{this.buildPrimaryCondition
                (model)}).hasData(wrapper);
        return isExists;
    }

    /**
     * Builds `mac` = ? AND `type` = ? from the model's current values; getPrimaryConditionClause
     * and existsInDatabase both rely on it.
     */
    public final OperatorGroup buildPrimaryCondition(Bulb model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(MAC.eq(model.mac));
        clause.and(TYPE.eq(model.type));

        return clause;
    }
}
