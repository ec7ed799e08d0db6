/*
 * Maps Group objects to the `Group` SQLite table for DBFlow: column properties for building
 * queries, the SQL text for create, insert, update and delete, and binders that fill each
 * statement's placeholders in the matching column order. DBFlow calls the Object-typed overrides,
 * which cast and forward to the typed methods. An insert leaves id out so SQLite's AUTOINCREMENT
 * assigns it, and updateAutoIncrement then copies the new row id back into the model.
 */
package com.brimedor.smartbulb2.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * Maps {@link Group} to the `Group` table.
 */
public final class GroupAdapter extends ModelAdapter {

  public final static Property<Integer> ID = new Property<Integer>(Group.class, "id");

  public final static Property<String> NAME = new Property<String>(Group.class, "name");

  public final static Property<Integer> TYPE = new Property<Integer>(Group.class, "type");

  public final static Property<String> REMOTE_ID = new Property<String>(Group.class, "remoteId");

  public final static Property<Boolean> ON_SERVER = new Property<Boolean>(Group.class, "onServer");

  /**
   * Lists the columns in the same order as the compiled insert statement.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, NAME, TYPE, REMOTE_ID, ON_SERVER};

  public GroupAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final String getTableName() {
    return "`Group`";
  }

  public final Group newModel() {
    return new Group();
  }

  /**
   * Receives the row id that SQLite generated for an insert, and intValue narrows it to the int
   * field.
   */
  public final void setId(Group model, Number id) {
    model.id = id.intValue();
  }

  /**
   * Placeholders are offset by the start index DBFlow passes. With a start of 0, name binds to ?1
   * and onServer to ?4, matching getInsertStatementQuery, and id is left to AUTOINCREMENT. The
   * boolean is stored as 1 or 0.
   */
  public final void bindInsertValuesAt(DatabaseStatement sqLiteStatement, Group model, int id) {
    sqLiteStatement.bindStringOrNull(id + 1, model.name);
    sqLiteStatement.bindLong(id + 2, model.type);
    sqLiteStatement.bindStringOrNull(id + 3, model.remoteId);
    sqLiteStatement.bindLong(id + 4, model.onServer ? 1L : 0L);
  }

  /**
   * Indexes 1 to 5 fill the SET list of getUpdateStatementQuery and index 6 binds the WHERE id.
   * The id is therefore written back unchanged and also selects the row.
   */
  public final void bindAllValues(DatabaseStatement sqLiteStatement, Group model) {
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.name);
    sqLiteStatement.bindLong(3, model.type);
    sqLiteStatement.bindStringOrNull(4, model.remoteId);
    sqLiteStatement.bindLong(5, model.onServer ? 1L : 0L);
    sqLiteStatement.bindLong(6, model.id);
  }

  /**
   * Binds the single placeholder of the delete query.
   */
  public final void bindIdValue(DatabaseStatement sqLiteStatement, Group model) {
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Group`(`name`,`type`,`remoteId`,`onServer`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Group`(`id`,`name`,`type`,`remoteId`,`onServer`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Group` SET `id`=?,`name`=?,`type`=?,`remoteId`=?,`onServer`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Group` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The name column is UNIQUE ON CONFLICT FAIL, so inserting a second group with an existing
    // name, or renaming a group to one, fails the statement.
    return "CREATE TABLE IF NOT EXISTS `Group`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT UNIQUE ON CONFLICT FAIL, `type` INTEGER, `remoteId` TEXT, `onServer` INTEGER)";
  }

  /**
   * Missing or NULL columns come back as the cursor's defaults. onServer is read by index so that
   * an absent or NULL column yields false.
   */
  public final void loadFromCursor(FlowCursor cursorReader, Group model) {
    model.id = cursorReader.getIntOrDefault("id");
    model.name = cursorReader.getStringOrDefault("name");
    model.type = cursorReader.getIntOrDefault("type");
    model.remoteId = cursorReader.getStringOrDefault("remoteId");
    int index_onServer = cursorReader.getColumnIndex("onServer");
    if(index_onServer != -1 && !cursorReader.isNull(index_onServer)) {
      model.onServer = cursorReader.getBoolean(index_onServer);
    } else {
      model.onServer = false;
    }
  }

  public final boolean exists(Group model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and skips the query; otherwise a count of rows with
    // this id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Group.class)
    .where(new SQLOperator[]{getPrimaryKeyValues(model)}).hasData(wrapper);
  }

  /**
   * The primary key is id alone, so the clause is simply id = model.id.
   */
  public final OperatorGroup getPrimaryKeyValues(Group model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ID.eq(model.id));
    return clause;
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object _model) {
    return getPrimaryKeyValues((Group)_model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement _statement, Object _model) {
    bindIdValue(_statement, (Group)_model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement _statement, Object _model, int _start) {
    bindInsertValuesAt(_statement, (Group)_model, _start);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement _statement, Object _model) {
    bindAllValues(_statement, (Group)_model);
  }

  @Override
  public void loadFromCursor(FlowCursor _cursorReader, Object _model) {
    loadFromCursor(_cursorReader, (Group)_model);
  }

  @Override
  public void updateAutoIncrement(Object _model, Number _id) {
    setId((Group)_model, _id);
  }

  @Override
  public boolean exists(Object _model, DatabaseWrapper _wrapper) {
    return exists((Group)_model, _wrapper);
  }

  @Override
  public Object newInstance() {
    return newModel();
  }
}
