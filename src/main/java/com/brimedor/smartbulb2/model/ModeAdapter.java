/*
 * Maps Mode objects to the `Mode` table for DBFlow and carries each mode's ModeColor rows along
 * with it. The Object-typed overrides cast and forward. Delete, single-argument update and both
 * inserts go to the WithColors methods, which run the plain row operation through the superclass
 * and then save, update or delete the color list through the ModeColor adapter. Loading a row also
 * reloads its colors by mode id. The enabled flag has no column.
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
 * Maps {@link Mode} to the `Mode` table; its colors are written and deleted along with it.
 */
public final class ModeAdapter extends ModelAdapter {

  public final static Property<Integer> ID = new Property<Integer>(Mode.class, "id");

  public final static Property<Integer> SPEED = new Property<Integer>(Mode.class, "speed");

  public final static Property<String> NAME = new Property<String>(Mode.class, "name");

  public final static Property<Byte> TRANSITION = new Property<Byte>(Mode.class, "transition");

  /**
   * There is no column for enabled, so that field is never stored or loaded.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, SPEED, NAME, TRANSITION};

  public ModeAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Mode> getModelClass() {
    return Mode.class;
  }

  @Override
  public final String getTableName() {
    return "`Mode`";
  }

  public final Mode newModel() {
    return new Mode();
  }

  public final void setId(Mode model, Number id) {
    model.id = id.intValue();
  }

  /**
   * With a start of 0, speed, name and transition bind to ?1, ?2 and ?3 of the insert query,
   * leaving id to AUTOINCREMENT.
   */
  public final void bindInsertValuesAt(DatabaseStatement sqLiteStatement, Mode model, int id) {
    sqLiteStatement.bindLong(id + 1, model.speed);
    sqLiteStatement.bindStringOrNull(id + 2, model.name);
    sqLiteStatement.bindLong(id + 3, model.transition);
  }

  /**
   * Five placeholders are filled: four SET values, then the WHERE id.
   */
  public final void bindAllValues(DatabaseStatement sqLiteStatement, Mode model) {
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindLong(2, model.speed);
    sqLiteStatement.bindStringOrNull(3, model.name);
    sqLiteStatement.bindLong(4, model.transition);
    sqLiteStatement.bindLong(5, model.id);
  }

  public final void bindIdValue(DatabaseStatement sqLiteStatement, Mode model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Mode`(`speed`,`name`,`transition`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Mode`(`id`,`speed`,`name`,`transition`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Mode` SET `id`=?,`speed`=?,`name`=?,`transition`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Mode` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The name column is UNIQUE ON CONFLICT FAIL, so two modes with the same name cannot both be
    // stored. This fits equals and hashCode, which also use only the name.
    return "CREATE TABLE IF NOT EXISTS `Mode`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `speed` INTEGER, `name` TEXT UNIQUE ON CONFLICT FAIL, `transition` INTEGER)";
  }

  public final void loadFromCursor(FlowCursor cursorReader, Mode model) {
    model.id = cursorReader.getIntOrDefault("id");
    model.speed = cursorReader.getIntOrDefault("speed");
    model.name = cursorReader.getStringOrDefault("name");
    int index_transition = cursorReader.getColumnIndex("transition");
    if(index_transition != -1 && !cursorReader.isNull(index_transition)) {
      // The byte is stored as an INTEGER, and the cast back to byte returns the same value that
      // was bound, so the default 58 round-trips as 58.
      model.transition = (byte) cursorReader.getInt(index_transition);
    } else {
      // A missing or NULL column sets 0, not the field's initial 58.
      model.transition = 0;
    }
    // getColors() queries ModeColor rows by this id only when the list is null or empty, so the
    // sixteen default colors of a new Mode are dropped first.
    model.colors = null;
    model.getColors();
  }

  public final boolean exists(Mode model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and skips the query; otherwise a count of rows with
    // this id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Mode.class)
    .where(new SQLOperator[]{getPrimaryKeyValues(model)}).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryKeyValues(Mode model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ID.eq(model.id));
    return clause;
  }

  public final boolean deleteWithColors(Mode model) {
    // The Mode row is deleted first. The color rows are then deleted even if that first delete
    // reported failure, and the result reflects only the Mode row. If the list is empty, getColors
    // may query the table.
    boolean successful = super.delete(model);
    if (model.getColors() != null) {
      FlowManager.getModelAdapter(ModeColor.class).deleteAll(model.getColors());
    }
    // Clearing the list makes the next getColors call query the table again.
    model.colors = null;
    return successful;
  }

  public final boolean deleteWithColors(Mode model, DatabaseWrapper wrapper) {
    // Follows the same order as the one-argument form, but both deletes run on the given wrapper.
    boolean successful = super.delete(model, wrapper);
    if (model.getColors() != null) {
      FlowManager.getModelAdapter(ModeColor.class).deleteAll(model.getColors(), wrapper);
    }
    model.colors = null;
    return successful;
  }

  public final boolean insertWithColors(Mode model) {
    // The Mode row is inserted first so that its generated id is on the model before the colors,
    // which bind mode.id as their mode_id, are saved. saveAll inserts or updates each color.
    boolean successful = super.insert(model);
    if (model.getColors() != null) {
      FlowManager.getModelAdapter(ModeColor.class).saveAll(model.getColors());
    }
    return successful;
  }

  public final boolean updateWithColors(Mode model) {
    // updateAll updates color rows by their own id. A color that was never saved still has id 0,
    // which AUTOINCREMENT never assigns, so it matches no row.
    boolean successful = super.update(model);
    if (model.getColors() != null) {
      FlowManager.getModelAdapter(ModeColor.class).updateAll(model.getColors());
    }
    return successful;
  }

  public final boolean insertWithColors(Mode model, DatabaseWrapper wrapper) {
    // Follows the same insert-then-save order as the one-argument form, on the given wrapper.
    boolean successful = super.insert(model, wrapper);
    if (model.getColors() != null) {
      FlowManager.getModelAdapter(ModeColor.class).saveAll(model.getColors(), wrapper);
    }
    return successful;
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object _model) {
    return getPrimaryKeyValues((Mode)_model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement _statement, Object _model) {
    bindIdValue(_statement, (Mode)_model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement _statement, Object _model, int _start) {
    bindInsertValuesAt(_statement, (Mode)_model, _start);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement _statement, Object _model) {
    bindAllValues(_statement, (Mode)_model);
  }

  @Override
  public void loadFromCursor(FlowCursor _cursorReader, Object _model) {
    loadFromCursor(_cursorReader, (Mode)_model);
  }

  @Override
  public void updateAutoIncrement(Object _model, Number _id) {
    setId((Mode)_model, _id);
  }

  @Override
  public boolean exists(Object _model, DatabaseWrapper _wrapper) {
    return exists((Mode)_model, _wrapper);
  }

  @Override
  public boolean delete(Object _model) {
    // Every delete of a Mode through this adapter also deletes its colors.
    return deleteWithColors((Mode)_model);
  }

  @Override
  public boolean delete(Object _model, DatabaseWrapper _wrapper) {
    return deleteWithColors((Mode)_model, _wrapper);
  }

  /**
   * The single-argument update is routed to updateWithColors.
   */
  @Override
  public boolean update(Object _model) {
    return updateWithColors((Mode)_model);
  }

  @Override
  public boolean insert(Object _model) {
    // Every single-argument insert also saves the color list.
    return insertWithColors((Mode)_model);
  }

  /**
   * The two-argument insert is routed to insertWithColors, not to an update.
   */
  @Override
  public boolean insert(Object _model, DatabaseWrapper _wrapper) {
    return insertWithColors((Mode)_model,_wrapper);
  }

  @Override
  public Object newInstance() {
    return newModel();
  }
}
