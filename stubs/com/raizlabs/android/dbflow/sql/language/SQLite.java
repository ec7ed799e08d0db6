/* Stand-in for DBFlow 4's SQLite (see config/FlowManager): where the query builders start. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    public static Select select(IProperty... properties) {
        if (properties.length == 0) {
            return new Select("SELECT *");
        }
        StringBuilder head = new StringBuilder("SELECT ");
        for (int i = 0; i < properties.length; i++) {
            head.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return new Select(head.toString());
    }

    /**
     * The properties are ignored and the head is always COUNT(*), whereas DBFlow counts the given
     * columns.
     */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(*)");
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }
}
