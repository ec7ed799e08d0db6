/*
 * Maps ModeColor objects to the `ModeColor` table, where each row stores a color and the id of its
 * owning Mode as a foreign key. On write the mode reference is flattened to its id, and on read it
 * is rebuilt as a bare Mode holding only that id. ModeAdapter drives this adapter to save, update
 * and delete a mode's colors, and Mode.getColors queries it through MODE_ID.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link ModeColor} to the `ModeColor` table.
 */
public final class ModeColorAdapter extends ModelAdapter {

  public final static Property<Integer> ID = new Property<Integer>(ModeColor.class, "id");

  public final static Property<Integer> COLOR = new Property<Integer>(ModeColor.class, "color");

  /**
   * Refers to the mode_id column, the flattened form of the mode field, which Mode.getColors
   * filters on.
   */
  public final static Property<Integer> MODE_ID = new Property<Integer>(ModeColor.class, "mode_id");

  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, COLOR, MODE_ID};

  public ModeColorAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ModeColor> getModelClass() {
    return ModeColor.class;
  }

  @Override
  public final String getTableName() {
    return "`ModeColor`";
  }

  public final ModeColor newModel() {
    return new ModeColor();
  }

  public final void setId(ModeColor model, Number id) {
    model.id = id.intValue();
  }

  /**
   * A color without a mode gets a NULL mode_id. Otherwise the owner's current id is bound, so a
   * mode not yet inserted, with id 0, binds 0.
   */
  public final void bindInsertValuesAt(DatabaseStatement sqLiteStatement, ModeColor model, int id) {
    sqLiteStatement.bindLong(id + 1, model.color);
    if (model.mode != null) {
      sqLiteStatement.bindLong(id + 2, model.mode.id);
    } else {
      sqLiteStatement.bindNull(id + 2);
    }
  }

  /**
   * Binds id, color and mode_id for the SET list, then the WHERE id at index 4.
   */
  public final void bindAllValues(DatabaseStatement sqLiteStatement, ModeColor model) {
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindLong(2, model.color);
    if (model.mode != null) {
      sqLiteStatement.bindLong(3, model.mode.id);
    } else {
      sqLiteStatement.bindNull(3);
    }
    sqLiteStatement.bindLong(4, model.id);
  }

  public final void bindIdValue(DatabaseStatement sqLiteStatement, ModeColor model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ModeColor`(`color`,`mode_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ModeColor`(`id`,`color`,`mode_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ModeColor` SET `id`=?,`color`=?,`mode_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ModeColor` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE NO ACTION means deleting a Mode row does not remove its colors in the database.
    // ModeAdapter.deleteWithColors deletes them through this adapter instead.
    return "CREATE TABLE IF NOT EXISTS `ModeColor`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `color` INTEGER, `mode_id` INTEGER, FOREIGN KEY(`mode_id`) REFERENCES " + FlowManager.getTableName(Mode.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  public final void loadFromCursor(FlowCursor cursorReader, ModeColor model) {
    model.id = cursorReader.getIntOrDefault("id");
    model.color = cursorReader.getIntOrDefault("color");
    int index_mode_id = cursorReader.getColumnIndex("mode_id");
    if(index_mode_id != -1 && !cursorReader.isNull(index_mode_id)) {
      // Builds a bare Mode with only its id set. Its name stays null, and its colors list holds
      // the sixteen defaults created by the Mode constructor, not the stored rows.
      model.mode = new Mode();
      model.mode.id = cursorReader.getInt(index_mode_id);
    } else {
      // A NULL or absent mode_id leaves the color with no owning mode.
      model.mode = null;
    }
  }

  public final boolean exists(ModeColor model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and skips the query; otherwise a count of rows with
    // this id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ModeColor.class)
    .where(new SQLOperator[]{getPrimaryKeyValues(model)}).hasData(wrapper);
  }

  /**
   * The primary key is id alone; mode_id plays no part in identifying a row.
   */
  public final OperatorGroup getPrimaryKeyValues(ModeColor model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ID.eq(model.id));
    return clause;
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object _model) {
    return getPrimaryKeyValues((ModeColor)_model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement _statement, Object _model) {
    bindIdValue(_statement, (ModeColor)_model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement _statement, Object _model, int _start) {
    bindInsertValuesAt(_statement, (ModeColor)_model, _start);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement _statement, Object _model) {
    bindAllValues(_statement, (ModeColor)_model);
  }

  @Override
  public void loadFromCursor(FlowCursor _cursorReader, Object _model) {
    loadFromCursor(_cursorReader, (ModeColor)_model);
  }

  @Override
  public void updateAutoIncrement(Object _model, Number _id) {
    setId((ModeColor)_model, _id);
  }

  @Override
  public boolean exists(Object _model, DatabaseWrapper _wrapper) {
    return exists((ModeColor)_model, _wrapper);
  }

  @Override
  public Object newInstance() {
    return newModel();
  }
}
