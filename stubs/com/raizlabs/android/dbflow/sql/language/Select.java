/* Stand-in for DBFlow 4's Select (see config/FlowManager). */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    final String head;

    Select(String head) {
        this.head = head;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(head, table);
    }
}
