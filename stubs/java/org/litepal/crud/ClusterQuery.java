/* Stand-in for LitePal's query builder (see DataSupport): where(..).order(..).limit(..).find/count. */
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {
    private final String[] conditions;
    private String order;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String order) {
        this.order = order;
        return this;
    }

    public ClusterQuery limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public <T> List<T> find(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor c = DataSupport.table(clazz).query(DataSupport.tableName(clazz), null,
                conditions == null || conditions.length == 0 ? null : conditions[0], DataSupport.args(conditions), null, null, order, limit);
        try {
            while (c.moveToNext()) list.add(DataSupport.read(clazz, c));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public int count(Class<?> clazz) {
        return find(clazz).size();
    }
}
