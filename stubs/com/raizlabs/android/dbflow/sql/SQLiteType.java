/* Stand-in for DBFlow 4's SQLiteType (see config/FlowManager): the SQLite column types. */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
