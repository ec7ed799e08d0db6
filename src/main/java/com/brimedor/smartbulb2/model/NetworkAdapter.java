/*
 * Maps Item objects to rows of the `Network` table for DBFlow: title is stored in the password
 * column and uniqueKey in the address column, which is the primary key. DBFlow calls the Object
 * overloads, which cast to Item and hand off to the typed methods, so any other type throws
 * ClassCastException. Insert, update and delete each pair an SQL string below with a bind method
 * whose parameter order must match it. buildPrimaryCondition supplies the address match used for
 * existence checks.
 */
package com.brimedor.smartbulb2.model;

public  final class NetworkAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  @Override
  public final Class<Item> getModelClass() {
    return Item.class;
  }

  @Override
  public final String getTableName() {
    return "`Network`";
  }

  public final Item newInstance() {
    return new Item();
  }

  /**
   * Binds at start+1 and start+2 because the insert statement lists password then address; a null
   * title or key is bound as SQL NULL.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Item model, int start) {
    wrapper.bindStringOrNull(start + 1, model.title);
    wrapper.bindStringOrNull(start + 2, model.uniqueKey);
  }

  /**
   * Three parameters for the update statement: the first two set password and address, and the
   * third repeats uniqueKey for the WHERE clause, so the row updated is the one whose address
   * equals the current uniqueKey.
   */
  public final void bindToInsertValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Item model) {
    wrapper.bindStringOrNull(1, model.title);
    wrapper.bindStringOrNull(2, model.uniqueKey);
    wrapper.bindStringOrNull(3, model.uniqueKey);
  }

  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Item model) {
    wrapper.bindStringOrNull(1, model.uniqueKey);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Network`(`password`,`address`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Network` SET `password`=?,`address`=? WHERE `address`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Network` WHERE `address`=?";
  }

  @Override
  public final String getCreationQuery() {
    // address is the primary key, so SQLite rejects a second row with the same non-null address.
    return "CREATE TABLE IF NOT EXISTS `Network`(`password` TEXT, `address` TEXT, PRIMARY KEY(`address`))";
  }

  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, Item model) {
    // Columns are read by name, so their order in a query does not matter here.
    model.title = cursor.getStringOrDefault("password");
    model.uniqueKey = cursor.getStringOrDefault("address");
  }

  /**
   * Counts rows whose address equals model.uniqueKey and returns true when at least one exists;
   * exists delegates here.
   */
  public final boolean deleteModel(Item model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(Item.class).where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[] {
      this.buildPrimaryCondition(model)
    }).hasData(wrapper);
  }

  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup buildPrimaryCondition(Item model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    clause.and(addressProperty.eq(model.uniqueKey));
    return clause;
  }

  @Override
  public boolean exists(Object model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return this.deleteModel((Item)model, wrapper);
  }

  @Override
  public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Object model) {
    this.bindToDeleteStatement(wrapper, (Item)model);
  }

  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Object model, int start) {
    this.bindToStatement(wrapper, (Item)model, start);
  }

  @Override
  public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Object model) {
    this.bindToInsertValues(wrapper, (Item)model);
  }

  @Override
  public com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Object model) {
    return this.buildPrimaryCondition((Item)model);
  }

  @Override
  public void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, Object model) {
    this.loadFromCursor(cursor, (Item)model);
  }

  public NetworkAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition database) {
    super(database);
  }

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> passwordProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Item.class, "password");
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> addressProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Item.class, "address");
  /**
   * Lists the two column properties in the same order as the insert statement's columns.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumnProperties = {passwordProperty, addressProperty};
}
