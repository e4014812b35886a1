// Stand-in for LitePal (org.litepal.guolindev:core, not served): maps a model class to its SQLite
// table (the lower-case simple class name, an "id" key and a column per stored field), creates
// the table on first use, and reads rows back into new model objects.
package org.litepal

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal object Tables {

  private val created = HashSet<String>()

  fun name(clazz: Class<*>): String = clazz.simpleName.lowercase()

  private fun sqlType(type: Class<*>): String? = when (type) {
    String::class.java -> "TEXT"
    Int::class.javaPrimitiveType, Int::class.javaObjectType,
    Long::class.javaPrimitiveType, Long::class.javaObjectType,
    Short::class.javaPrimitiveType, Short::class.javaObjectType,
    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> "INTEGER"
    Float::class.javaPrimitiveType, Float::class.javaObjectType,
    Double::class.javaPrimitiveType, Double::class.javaObjectType -> "REAL"
    else -> null
  }

  /**
   * The stored fields of a model: non-static fields of a supported type, not marked ignore.
   */
  fun fields(clazz: Class<*>): List<Field> {
    val result = ArrayList<Field>()
    var c: Class<*>? = clazz
    while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
      for (f in c.declaredFields) {
        if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers)) continue
        if (f.getAnnotation(Column::class.java)?.ignore == true) continue
        if (sqlType(f.type) == null || f.name == "id") continue
        f.isAccessible = true
        result.add(f)
      }
      c = c.superclass
    }
    return result
  }

  fun ensure(db: SQLiteDatabase, clazz: Class<*>): String {
    val table = name(clazz)
    if (created.add(db.path + "#" + table)) {
      val columns = fields(clazz).joinToString("") { f ->
        val column = f.getAnnotation(Column::class.java)
        ", ${f.name} ${sqlType(f.type)}" + (if (column?.unique == true) " UNIQUE" else "") +
          (if (column?.nullable == false) " NOT NULL" else "")
      }
      db.execSQL("CREATE TABLE IF NOT EXISTS $table (id INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
    }
    return table
  }

  fun values(model: Any): ContentValues {
    val values = ContentValues()
    for (f in fields(model.javaClass)) {
      when (val v = f.get(model)) {
        null -> values.putNull(f.name)
        is String -> values.put(f.name, v)
        is Boolean -> values.put(f.name, if (v) 1 else 0)
        is Int -> values.put(f.name, v)
        is Long -> values.put(f.name, v)
        is Short -> values.put(f.name, v)
        is Float -> values.put(f.name, v)
        is Double -> values.put(f.name, v)
      }
    }
    return values
  }

  private fun defaultArg(type: Class<*>): Any? = when (type) {
    String::class.java -> ""
    Int::class.javaPrimitiveType -> 0
    Long::class.javaPrimitiveType -> 0L
    Short::class.javaPrimitiveType -> 0.toShort()
    Byte::class.javaPrimitiveType -> 0.toByte()
    Boolean::class.javaPrimitiveType -> false
    Float::class.javaPrimitiveType -> 0f
    Double::class.javaPrimitiveType -> 0.0
    Char::class.javaPrimitiveType -> ' '
    else -> if (List::class.java.isAssignableFrom(type) || Collection::class.java.isAssignableFrom(type)) ArrayList<Any>() else null
  }

  /**
   * A new model object: through its no-argument constructor, else the constructor with the
   * fewest parameters given default values; the stored fields are then set from the row.
   */
  fun <T> read(clazz: Class<T>, cursor: Cursor): T {
    val ctor = clazz.declaredConstructors.minByOrNull { it.parameterTypes.size }!!
    ctor.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    val model = ctor.newInstance(*ctor.parameterTypes.map { defaultArg(it) }.toTypedArray()) as T
    for (f in fields(clazz)) {
      val i = cursor.getColumnIndex(f.name)
      if (i < 0) continue
      val value: Any? = if (cursor.isNull(i)) null else when (f.type) {
        String::class.java -> cursor.getString(i)
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(i)
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(i)
        Short::class.javaPrimitiveType, Short::class.javaObjectType -> cursor.getShort(i)
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(i) != 0
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> cursor.getFloat(i)
        else -> cursor.getDouble(i)
      }
      if (value != null || !f.type.isPrimitive) f.set(model, value)
    }
    if (model is LitePalSupport) {
      model.baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
    }
    return model
  }

  fun where(conditions: Array<out String?>): Pair<String?, Array<String>?> {
    if (conditions.isEmpty()) return null to null
    val args = conditions.drop(1).map { it ?: "" }.toTypedArray()
    return conditions[0] to (if (args.isEmpty()) null else args)
  }
}
