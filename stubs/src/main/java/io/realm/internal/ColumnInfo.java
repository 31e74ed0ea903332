// Stand-in for io.realm.internal.ColumnInfo (realm-android-library): the columns of one model class, by field name.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ColumnInfo {
    private final List<String> columnNames = new ArrayList<>();

    protected ColumnInfo(OsObjectSchemaInfo objectSchemaInfo) {
        if (objectSchemaInfo != null) {
            columnNames.addAll(objectSchemaInfo.getFieldNames());
        }
    }

    public List<String> getColumnNames() {
        return Collections.unmodifiableList(columnNames);
    }
}
