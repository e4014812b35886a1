// Stand-in for LitePal (org.litepal.guolindev:core, not served): the app's SQLite store of model
// classes (the database "litepal.db"), with the queries the app uses.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.crud.LitePalSupport

object LitePal {

  private var helper: SQLiteOpenHelper? = null

  @JvmStatic
  fun initialize(context: Context) {
    helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
      override fun onCreate(db: SQLiteDatabase) {}
      override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
  }

  internal fun db(): SQLiteDatabase =
    (helper ?: throw IllegalStateException("LitePal.initialize was not called")).writableDatabase

  @JvmStatic
  fun where(vararg conditions: String?): FluentQuery = FluentQuery().where(*conditions)

  @JvmStatic
  fun order(column: String?): FluentQuery = FluentQuery().order(column)

  @JvmStatic
  fun <T> findAll(clazz: Class<T>): List<T> = FluentQuery().find(clazz)

  @JvmStatic
  fun findBySQL(vararg sql: String?): Cursor {
    val args = sql.drop(1).map { it ?: "" }.toTypedArray()
    return db().rawQuery(sql[0], if (args.isEmpty()) null else args)
  }

  @JvmStatic
  fun count(clazz: Class<*>): Int = FluentQuery().count(clazz)

  @JvmStatic
  fun deleteAll(clazz: Class<*>, vararg conditions: String?): Int {
    val db = db()
    val (where, args) = Tables.where(conditions)
    return db.delete(Tables.ensure(db, clazz), where, args)
  }

  @JvmStatic
  fun updateAll(clazz: Class<*>, values: ContentValues, vararg conditions: String?): Int {
    val db = db()
    val (where, args) = Tables.where(conditions)
    return db.update(Tables.ensure(db, clazz), values, where, args)
  }

  /**
   * Saves every model in one transaction; false when one of them fails.
   */
  @JvmStatic
  fun <T : LitePalSupport> saveAll(collection: Collection<T>): Boolean {
    val db = db()
    db.beginTransaction()
    try {
      if (!collection.all { it.save() }) return false
      db.setTransactionSuccessful()
      return true
    } finally {
      db.endTransaction()
    }
  }
}
