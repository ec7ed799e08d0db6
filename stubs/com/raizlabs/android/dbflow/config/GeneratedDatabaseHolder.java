/*
 * Stand-in for the class that DBFlow's annotation processor generates for an app (see FlowManager):
 * the app's one database, its tables (the hand-written adapters of model/) and its migration.
 */
package com.raizlabs.android.dbflow.config;

import com.brimedor.smartbulb2.db.BulbDateAdapter;
import com.brimedor.smartbulb2.model.Bulb;
import com.brimedor.smartbulb2.model.BulbAdapter;
import com.brimedor.smartbulb2.model.BulbColorAdapter;
import com.brimedor.smartbulb2.model.BulbGroupMemberAdapter;
import com.brimedor.smartbulb2.model.GroupAdapter;
import com.brimedor.smartbulb2.model.ModeAdapter;
import com.brimedor.smartbulb2.model.ModeColorAdapter;
import com.brimedor.smartbulb2.model.NetworkAdapter;

final class GeneratedDatabaseHolder {

    static final String NAME = "SmartBulb";
    /** Version 2 added Bulb's dateSaved column (db/BulbDateAdapter). */
    static final int VERSION = 2;

    private GeneratedDatabaseHolder() {
    }

    static DatabaseDefinition createDatabase() {
        DatabaseDefinition database = new DatabaseDefinition(NAME, VERSION);
        database.addModelAdapter(new BulbAdapter(database));
        database.addModelAdapter(new BulbColorAdapter(database));
        database.addModelAdapter(new GroupAdapter(database));
        database.addModelAdapter(new BulbGroupMemberAdapter(database));
        database.addModelAdapter(new ModeAdapter(database));
        database.addModelAdapter(new ModeColorAdapter(database));
        database.addModelAdapter(new NetworkAdapter(database));
        database.addMigration(2, new BulbDateAdapter(Bulb.class));
        return database;
    }
}
