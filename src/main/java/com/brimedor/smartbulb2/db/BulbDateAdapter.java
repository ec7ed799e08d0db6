/*
 * DBFlow migration on the Bulb table that adds an INTEGER dateSaved column during its
 * pre-migration step, before the base migration carries on.
 */
package com.brimedor.smartbulb2.db;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;

public class BulbDateAdapter extends AlterTableMigration<Bulb> {

    public BulbDateAdapter(Class<Bulb> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, "dateSaved");
    }
}
