/*
 * DBFlow ModelAdapter that maps BulbColor to the `BulbColor` table, keyed by an auto-increment
 * integer id. Inserts bind only color and let SQLite choose the id. DBFlow hands that id back
 * through updateAutoIncrement so the model learns its key, and updates and deletes then find the
 * row by it. Only id and color are stored, so selected is not persisted and reloads as false.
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

public final class BulbColorAdapter extends ModelAdapter {
    public final Class<BulbColor> getModelClass() {
        return BulbColor.class;
    }

    public final String getTableName() {
        return "`BulbColor`";
    }

    public static final Property<Integer> ID = new Property<>(BulbColor.class, "id");
    public static final Property<Integer> COLOR = new Property<>(BulbColor.class, "color");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, COLOR};

    public final OperatorGroup getPrimaryConditionClause(Object model) {
        return this.buildPrimaryCondition((BulbColor) model);
    }

    public final BulbColor createModel() {
        return new BulbColor();
    }

    public final void updateAutoIncrement(Object model, Number newRowId) {
        assignId((BulbColor) model, newRowId);
    }

    public final void bindToInsertStatement(DatabaseStatement wrapper, Object model, int start) {
        bindAtOffset(wrapper, (BulbColor) model, start);
    }

    public final void bindToUpdateStatement(DatabaseStatement wrapper, Object model) {
        bindAllValues(wrapper, (BulbColor) model);
    }

    public final void bindToDeleteStatement(DatabaseStatement wrapper, Object model) {
        bindIdOnly(wrapper, (BulbColor) model);
    }

    /**
     * Leaves out id so the AUTOINCREMENT column supplies it; bindAtOffset fills the single marker.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `BulbColor`(`color`) VALUES (?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BulbColor`(`id`,`color`) VALUES (?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `BulbColor` SET `id`=?,`color`=? WHERE `id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BulbColor` WHERE `id`=?";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BulbColor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER)";
    }

    public final void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (BulbColor) model);
    }

    public final boolean exists(Object model, DatabaseWrapper wrapper) {
        return existsInDatabase((BulbColor) model, wrapper);
    }

    public BulbColorAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Object newInstance() {
        return this.createModel();
    }

    /**
     * Narrows the row id to int, so an id above Integer.MAX_VALUE would wrap; for example
     * 2147483648 becomes -2147483648.
     */
    public final void assignId(BulbColor model, Number newRowId) {
        model.id = newRowId.intValue();
    }

    /**
     * Binds color alone at start + 1, which matches the one marker of getInsertStatementQuery when
     * start is 0.
     */
    public final void bindAtOffset(DatabaseStatement wrapper, BulbColor model, int start) {

        wrapper.bindLong(start + 1, model.color);
    }

    /**
     * Binds id, color, then id again for the WHERE `id`=? marker, so the update hits the row whose
     * id the model holds.
     */
    public final void bindAllValues(DatabaseStatement wrapper, BulbColor model) {

        wrapper.bindLong(1, model.id);
        wrapper.bindLong(2, model.color);
        wrapper.bindLong(3, model.id);

    }

    public final void bindIdOnly(DatabaseStatement wrapper, BulbColor model) {

        wrapper.bindLong(1, model.id);

    }

    /**
     * A missing or NULL id reads as 0, which existsInDatabase then treats as never saved.
     */
    public final void loadFromCursor(FlowCursor cursor, BulbColor model) {

        model.id = cursor.getIntOrDefault("id");
        model.color = cursor.getIntOrDefault("color");

    }

    /**
     * AUTOINCREMENT ids start at 1, so id 0, as on a fresh BulbColor, returns false without a
     * query; otherwise a COUNT on the id decides.
     */
    public final boolean existsInDatabase(BulbColor model, DatabaseWrapper wrapper) {
        return model.id > 0 &&
                SQLite.selectCountOf().from(BulbColor.class).where(new SQLOperator[]{this.buildPrimaryCondition(model)}).hasData(wrapper);

    }

    /**
     * Single-column key condition `id` = ?, used by both getPrimaryConditionClause and
     * existsInDatabase.
     */
    public final OperatorGroup buildPrimaryCondition(BulbColor model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(ID.eq(model.id));

        return clause;
    }
}
