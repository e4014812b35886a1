// Part of the stand-in for LitePal (LitePal is not served by the registries): maps model classes
// to tables, one column per stored field, and model objects to rows and back.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Tables {

  private static final Set<String> made = new HashSet<>();

  private Tables() {
  }

  /**
   * The table of a model class (its lower-cased simple name), made on first use: marked made only once
   * the database is open and the table stands, so a call before LitePal.initialize or a failed make leaves
   * it to the next use.
   */
  public static String table(Class<?> clazz) {
    // Tables here are made on first use from the class's own fields, unlike LitePal, which makes
    // the tables of the classes listed in litepal.xml when the database opens.
    String name = clazz.getSimpleName().toLowerCase(Locale.ROOT);
    SQLiteDatabase db = LitePal.getDatabase();
    synchronized (made) {
      if (!made.contains(name)) {
        make(db, name, clazz);
        made.add(name);
      }
    }
    return name;
  }

  /** Forgets the tables made, for a newly opened database. */
  static void forget() {
    synchronized (made) {
      made.clear();
    }
  }

  /** Creates the table, or adds the columns of fields the stored table lacks. */
  private static void make(SQLiteDatabase db, String name, Class<?> clazz) {
    Set<String> existing = new HashSet<>();
    try (Cursor c = db.rawQuery("pragma table_info(" + name + ")", null)) {
      while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
    }
    if (existing.isEmpty()) {
      StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
          .append(" (id integer primary key autoincrement");
      for (Field f : fields(clazz)) sql.append(", ").append(columnDef(f));
      db.execSQL(sql.append(")").toString());
    } else {
      // A field new to the class gets its column on the next use with no version change, unlike
      // LitePal, which alters stored tables only when the version in litepal.xml rises.
      for (Field f : fields(clazz)) {
        if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
          // A unique column cannot be added to a stored table, so an added column is plain.
          db.execSQL("alter table " + name + " add column \"" + f.getName() + "\" " + type(f.getType()));
        }
      }
    }
  }

  private static String columnDef(Field f) {
    StringBuilder def = new StringBuilder("\"").append(f.getName()).append("\" ").append(type(f.getType()));
    Column column = f.getAnnotation(Column.class);
    if (column != null) {
      if (column.unique()) def.append(" unique");
      if (!column.nullable()) def.append(" not null");
      if (!column.defaultValue().isEmpty()) {
        def.append(" default ").append(android.database.DatabaseUtils.sqlEscapeString(column.defaultValue()));
      }
    }
    return def.toString();
  }

  private static String type(Class<?> t) {
    if (t == String.class || t == char.class || t == Character.class) return "text";
    if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
    if (t == byte[].class) return "blob";
    return "integer";
  }

  private static boolean supported(Class<?> t) {
    return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class
        || t == Short.class || t == Byte.class || t == Boolean.class || t == Float.class
        || t == Double.class || t == Character.class || t == java.util.Date.class || t == byte[].class;
  }

  /** The stored fields: instance fields of simple types, up to LitePalSupport, but the id. */
  static List<Field> fields(Class<?> clazz) {
    List<Field> list = new ArrayList<>();
    for (Class<?> c = clazz; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        int m = f.getModifiers();
        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
        Column column = f.getAnnotation(Column.class);
        if (column != null && column.ignore()) continue;
        // Fields holding other models or collections are skipped and never stored, unlike LitePal,
        // which keeps them as associations or in tables of their own.
        if (!supported(f.getType()) || f.getName().equalsIgnoreCase("id")) continue;
        f.setAccessible(true);
        list.add(f);
      }
    }
    return list;
  }

  /** The values of a model's stored fields. */
  public static ContentValues values(Object model) {
    ContentValues values = new ContentValues();
    try {
      for (Field f : fields(model.getClass())) {
        Object v = f.get(model);
        String k = f.getName();
        if (v == null) values.putNull(k);
        else if (v instanceof Boolean) values.put(k, (Boolean) v ? 1 : 0);
        else if (v instanceof java.util.Date) values.put(k, ((java.util.Date) v).getTime());
        else if (v instanceof Character) values.put(k, v.toString());
        else if (v instanceof byte[]) values.put(k, (byte[]) v);
        else if (v instanceof Double || v instanceof Float) values.put(k, ((Number) v).doubleValue());
        else if (v instanceof Number) values.put(k, ((Number) v).longValue());
        else values.put(k, v.toString());
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return values;
  }

  /** Marks the model as stored in row id (and sets its own id field, if it has one). */
  public static void setId(Object model, long id) {
    if (model instanceof LitePalSupport) {
      try {
        Field base = LitePalSupport.class.getDeclaredField("baseObjId");
        base.setAccessible(true);
        base.setLong(model, id);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (!f.getName().equalsIgnoreCase("id") || Modifier.isStatic(f.getModifiers())) continue;
        try {
          f.setAccessible(true);
          if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
          else if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
        return;
      }
    }
  }

  /** The arguments after the where clause in LitePal's conditions array. */
  public static String[] args(String[] conditions) {
    if (conditions == null || conditions.length <= 1) return null;
    return Arrays.copyOfRange(conditions, 1, conditions.length);
  }

  /** A model of the class with the values of the cursor's current row. */
  static <T> T read(Class<T> clazz, Cursor cursor) {
    T model = create(clazz);
    try {
      for (Field f : fields(clazz)) {
        int i = cursor.getColumnIndex(f.getName());
        if (i < 0) continue;
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
          if (!t.isPrimitive()) f.set(model, null);
        } else if (t == String.class) f.set(model, cursor.getString(i));
        else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
        else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
        else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(model, (byte) cursor.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
        else if (t == char.class || t == Character.class) {
          String s = cursor.getString(i);
          if (!s.isEmpty()) f.set(model, s.charAt(0));
        } else if (t == java.util.Date.class) f.set(model, new java.util.Date(cursor.getLong(i)));
        else if (t == byte[].class) f.set(model, cursor.getBlob(i));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    int id = cursor.getColumnIndex("id");
    if (id >= 0) setId(model, cursor.getLong(id));
    return model;
  }

  /**
   * A new model: by its no-argument constructor, else by its shortest constructor given empty
   * values (the stored fields are set afterwards).
   */
  @SuppressWarnings("unchecked")
  private static <T> T create(Class<T> clazz) {
    try {
      Constructor<?> best = null;
      for (Constructor<?> c : clazz.getDeclaredConstructors()) {
        if (c.isSynthetic()) continue;
        if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
      }
      if (best == null) throw new IllegalStateException("no constructor for " + clazz);
      best.setAccessible(true);
      Class<?>[] types = best.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) args[i] = empty(types[i]);
      return (T) best.newInstance(args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object empty(Class<?> t) {
    if (t == String.class) return "";
    if (t == boolean.class || t == Boolean.class) return false;
    if (t == int.class || t == Integer.class) return 0;
    if (t == long.class || t == Long.class) return 0L;
    if (t == short.class || t == Short.class) return (short) 0;
    if (t == byte.class || t == Byte.class) return (byte) 0;
    if (t == float.class || t == Float.class) return 0f;
    if (t == double.class || t == Double.class) return 0d;
    if (t == char.class || t == Character.class) return ' ';
    return null;
  }
}
