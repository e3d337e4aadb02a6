// Stand-in for org.litepal.LitePal (LitePal ORM, not served by any reachable registry). A store in
// SQLite through Android's SQLiteDatabase (file litepal.db): one table per model class, named after
// the class, with an "id" row key and one column per field of a plain type (text, numbers,
// booleans, dates), read by reflection; a model field named id holds the row id. Conditions are the
// app's SQL with "?" and their values, which always go in as SQL parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    /**
     * The file name is fixed here, while real LitePal takes the database name, version and model
     * list from assets/litepal.xml, which this stub never reads.
     */
    private static final String DATABASE_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> readyTables = new HashSet<>();

    /**
     * Real LitePal.initialize only keeps the context, but this one also closes any open database
     * and forgets which tables were prepared, so the next call reopens the file and checks every
     * table again.
     */
    public static synchronized void initialize(Context appContext) {
        Context given = appContext.getApplicationContext();
        context = given != null ? given : appContext;
        if (database != null) {
            database.close();
        }
        database = null;
        readyTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            readyTables.clear();
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new FluentQuery().find(modelClass);
        }
        StringBuilder clause = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return new FluentQuery().where(conditions).find(modelClass);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        if (conditions == null || conditions.length == 0) {
            return db.delete(tableName(modelClass), null, null);
        }
        return db.delete(tableName(modelClass), conditions[0], arguments(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return tableFor(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Writes model's fields as the row id (a new row when id is 0); returns the row id. */
    public static synchronized long store(LitePalSupport model, long id) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = tableFor(modelClass);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(modelClass)) {
                if (isIdField(field)) {
                    idField = field;
                    continue;
                }
                put(values, field.getName(), field.get(model));
            }
            if (id <= 0 && idField != null) {
                id = ((Number) idField.get(model)).longValue();
            }
            if (id > 0 && db.update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return id;
            }
            if (id > 0) {
                values.put("id", id);
            }
            id = db.insertOrThrow(tableName(modelClass), null, values);
            if (idField != null) {
                setNumber(idField, model, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query built from where / order / limit, run by find. */
    public static class FluentQuery {
        private String[] conditions;
        private String orderBy;
        private String limit;

        public FluentQuery where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public FluentQuery order(String column) {
            this.orderBy = column;
            return this;
        }

        public FluentQuery limit(int value) {
            this.limit = String.valueOf(value);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            synchronized (LitePal.class) {
                SQLiteDatabase db = tableFor(modelClass);
                String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
                String[] args = selection == null ? null : arguments(conditions);
                List<T> result = new ArrayList<>();
                Cursor cursor = db.query(tableName(modelClass), null, selection, args, null, null, orderBy, limit);
                try {
                    while (cursor.moveToNext()) {
                        result.add(read(cursor, modelClass));
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
        }
    }

    private static String[] arguments(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id")
                && (field.getType() == int.class || field.getType() == long.class
                || field.getType() == Integer.class || field.getType() == Long.class);
    }

    /** The stored fields of a model class and its superclasses below LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = modelClass; type != null && type != LitePalSupport.class && type != Object.class;
             type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of other model types or of collections are skipped, so associations that
                // real LitePal keeps through foreign keys or join tables are not stored here.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** The database with modelClass's table, made or given its missing columns on first use. */
    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        if (readyTables.contains(modelClass)) {
            return db;
        }
        // Tables and columns are made lazily from the class's fields on first use, and columns are
        // only ever added, while real LitePal builds its tables from the classes mapped in
        // litepal.xml and upgrades them when that file's version rises.
        String table = tableName(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : columns(modelClass)) {
            if (!isIdField(field) && !existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName()) + " "
                        + sqlType(field.getType()));
                existing.add(field.getName().toLowerCase());
            }
        }
        readyTables.add(modelClass);
        return db;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String || value instanceof Character) {
            values.put(column, value.toString());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        }
    }

    private static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            for (Field field : columns(modelClass)) {
                if (isIdField(field)) {
                    setNumber(field, model, id);
                    continue;
                }
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                field.set(model, value(cursor, index, field.getType()));
            }
            if (model instanceof LitePalSupport) {
                LitePalSupport.assignBaseObjId((LitePalSupport) model, id);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + modelClass.getName(), e);
        }
    }

    private static Object value(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getBlob(index);
    }

    private static void setNumber(Field field, Object model, long id) throws IllegalAccessException {
        if (field.getType() == int.class || field.getType() == Integer.class) {
            field.set(model, (int) id);
        } else {
            field.set(model, id);
        }
    }
}
