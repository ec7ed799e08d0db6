/* Stand-in for DBFlow 4's SQLOperator (see config/FlowManager): a condition of a WHERE or ON clause. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends this condition with '?' for each value, and adds the values to args in order. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
