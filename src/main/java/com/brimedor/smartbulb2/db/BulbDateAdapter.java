package com.brimedor.smartbulb2.db;

import com.brimedor.smartbulb2.model.Bulb;
import com.raizlabs.android.dbflow.f.b.a_2;
import com.raizlabs.android.dbflow.f.d_2;

public class BulbDateAdapter extends a_2<Bulb> {

    public BulbDateAdapter(Class<Bulb> table) {
        super(table);
    }

    @Override
    public void a() {
        super.a();
        // The name and INTEGER type must match Bulb's long dateSaved field and the dateSaved
        // INTEGER column in BulbAdapter's table.
        a(d_2.INTEGER, "dateSaved");
    }
}
