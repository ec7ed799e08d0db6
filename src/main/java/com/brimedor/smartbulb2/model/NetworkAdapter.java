package com.brimedor.smartbulb2.model;

/**
 * Maps Item to the `Network` table. title is stored in the password column and uniqueKey in the
 * address column, which is the primary key.
 */
public  final class NetworkAdapter extends com.raizlabs.android.dbflow.structure.f {

  @Override
  public final Class<Item> a() {
    return Item.class;
  }

  @Override
  public final String b() {
    return "`Network`";
  }

  public final Item newInstance() {
    return new Item();
  }

  /**
   * Column positions follow the INSERT text in e(). start+1 is password and start+2 is address, so
   * with start 0 they fill placeholders 1 and 2.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.b.g wrapper, Item model, int start) {
    wrapper.b(start + 1, model.title);
    wrapper.b(start + 2, model.uniqueKey);
  }

  /**
   * Three positions are bound, in the order of the UPDATE text in f(): new password, new address,
   * then the address the WHERE clause matches.
   */
  public final void bindToInsertValues(com.raizlabs.android.dbflow.structure.b.g wrapper, Item model) {
    wrapper.b(1, model.title);
    wrapper.b(2, model.uniqueKey);
    wrapper.b(3, model.uniqueKey);
  }

  /**
   * Only the key is bound, for the single placeholder in the DELETE text in g().
   */
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g wrapper, Item model) {
    wrapper.b(1, model.uniqueKey);
  }

  @Override
  public final String e() {
    return "INSERT INTO `Network`(`password`,`address`) VALUES (?,?)";
  }

  @Override
  public final String f() {
    return "UPDATE `Network` SET `password`=?,`address`=? WHERE `address`=?";
  }

  @Override
  public final String g() {
    return "DELETE FROM `Network` WHERE `address`=?";
  }

  @Override
  public final String h() {
    return "CREATE TABLE IF NOT EXISTS `Network`(`password` TEXT, `address` TEXT, PRIMARY KEY(`address`))";
  }

  /**
   * These column names must match those in the CREATE TABLE text in h().
   */
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.b.j cursor, Item model) {
    model.title = cursor.a("password");
    model.uniqueKey = cursor.a("address");
  }

  public final boolean deleteModel(Item model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return com.raizlabs.android.dbflow.f.a.r.b().a(Item.class).a(new com.raizlabs.android.dbflow.f.a.q[] {
      this.buildPrimaryCondition(model)
    }).b(wrapper);
  }

  /**
   * Rows are identified by address alone, so two items with the same uniqueKey refer to the same
   * row.
   */
  public final com.raizlabs.android.dbflow.f.a.o buildPrimaryCondition(Item model) {
    com.raizlabs.android.dbflow.f.a.o clause = com.raizlabs.android.dbflow.f.a.o.h();
    clause.a(addressProperty.b(model.uniqueKey));
    return clause;
  }

  @Override
  public Object i() {
    return this.newInstance();
  }

  @Override
  public boolean a(Object model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return this.deleteModel((Item)model, wrapper);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g wrapper, Object model) {
    this.bindToDeleteStatement(wrapper, (Item)model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g wrapper, Object model, int start) {
    this.bindToStatement(wrapper, (Item)model, start);
  }

  @Override
  public void b(com.raizlabs.android.dbflow.structure.b.g wrapper, Object model) {
    this.bindToInsertValues(wrapper, (Item)model);
  }

  @Override
  public com.raizlabs.android.dbflow.f.a.o a(Object model) {
    return this.buildPrimaryCondition((Item)model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.j cursor, Object model) {
    this.loadFromCursor(cursor, (Item)model);
  }

  public NetworkAdapter(com.raizlabs.android.dbflow.config.c database) {
    super(database);
  }

  /**
   * These names must match the column names in the SQL strings above.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> passwordProperty = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Item.class, "password");
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> addressProperty = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Item.class, "address");
  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumnProperties = {passwordProperty, addressProperty};
}
