/*
 * Stand-in for the LitePal fork the beans extend (no registry serves it), written from the
 * project's calls, over Android's SQLite: one table per bean class, a column per non-static,
 * non-transient field of a plain type; saveOrUpdate() updates the row that getUnique() names
 * (or the row this object was read from) and inserts otherwise.
 */
package org.litepal.crud;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase db;
    private static Application dbApp;
    private static final Set<Class<?>> TABLES = new HashSet<Class<?>>();

    /** The row id, 0 while the object is not stored. */
    protected transient long baseObjId;

    /** Where-clause and arguments that find this object's row; null: none. */
    public String[] getUnique() {
        return null;
    }

    public synchronized boolean save() {
        return saveOrUpdate();
    }

    public synchronized boolean saveOrUpdate() {
        SQLiteDatabase d = table(getClass());
        ContentValues values = new ContentValues();
        for (Field f : columns(getClass())) {
            try {
                Object v = f.get(this);
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Number) values.put(name, v.toString());
                else values.put(name, v.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        String[] unique = getUnique();
        if (baseObjId == 0 && unique != null && unique.length > 0) {
            Cursor c = d.query(tableName(getClass()), new String[]{"_id"}, unique[0], args(unique), null, null, null, "1");
            try {
                if (c.moveToFirst()) baseObjId = c.getLong(0);
            } finally {
                c.close();
            }
        }
        if (baseObjId != 0 && d.update(tableName(getClass()), values, "_id = ?", new String[]{String.valueOf(baseObjId)}) > 0)
            return true;
        baseObjId = d.insert(tableName(getClass()), null, values);
        return baseObjId > 0;
    }

    public synchronized int delete() {
        SQLiteDatabase d = table(getClass());
        int n;
        if (baseObjId != 0) {
            n = d.delete(tableName(getClass()), "_id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            String[] unique = getUnique();
            n = unique == null ? 0 : d.delete(tableName(getClass()), unique[0], args(unique));
        }
        baseObjId = 0;
        return n;
    }

    public static <T> T getObject(Class<T> clazz, String... conditions) {
        List<T> list = where(conditions).limit(1).find(clazz);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    static String tableName(Class<?> clazz) {
        return clazz.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        for (Class<?> c = clazz; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null)
                    continue;
                if (!names.add(f.getName().toLowerCase(Locale.ROOT)) || f.getName().equalsIgnoreCase("_id"))
                    continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) return "REAL";
        return null;
    }

    static synchronized SQLiteDatabase table(Class<?> clazz) {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to open the database", e);
        }
        if (db == null || app != dbApp) {
            // a new application (process) opens its own database
            dbApp = app;
            db = app.openOrCreateDatabase("litepal.db", 0, null);
            TABLES.clear();
        }
        if (TABLES.add(clazz)) {
            String table = tableName(clazz);
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (c.moveToNext()) have.add(c.getString(1).toLowerCase(Locale.ROOT));
            } finally {
                c.close();
            }
            for (Field f : columns(clazz))
                if (!have.contains(f.getName().toLowerCase(Locale.ROOT)))
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
        }
        return db;
    }

    static <T> T read(Class<T> clazz, Cursor c) throws Exception {
        Constructor<T> ctor = clazz.getDeclaredConstructor();
        ctor.setAccessible(true);
        T t = ctor.newInstance();
        for (Field f : columns(clazz)) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) continue;
            Class<?> type = f.getType();
            if (type == String.class) f.set(t, c.getString(i));
            else if (type == int.class || type == Integer.class) f.set(t, c.getInt(i));
            else if (type == long.class || type == Long.class) f.set(t, c.getLong(i));
            else if (type == short.class || type == Short.class) f.set(t, c.getShort(i));
            else if (type == byte.class) f.set(t, (byte) c.getInt(i));
            else if (type == boolean.class || type == Boolean.class) f.set(t, c.getInt(i) != 0);
            else if (type == double.class || type == Double.class) f.set(t, c.getDouble(i));
            else if (type == float.class || type == Float.class) f.set(t, c.getFloat(i));
        }
        if (t instanceof DataSupport)
            ((DataSupport) t).baseObjId = c.getLong(c.getColumnIndex("_id"));
        return t;
    }
}
