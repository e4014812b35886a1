// Stand-in for LitePal (org.litepal.guolindev:core, not served): a query built by where, order,
// limit and offset, run by find, findFirst or count.
package org.litepal

class FluentQuery internal constructor() {

  private var conditions: Array<out String?> = emptyArray()
  private var orderBy: String? = null
  private var limit: Int? = null
  private var offset: Int? = null

  fun where(vararg conditions: String?): FluentQuery {
    this.conditions = conditions
    return this
  }

  fun order(column: String?): FluentQuery {
    orderBy = column
    return this
  }

  fun limit(value: Int): FluentQuery {
    limit = value
    return this
  }

  fun offset(value: Int): FluentQuery {
    offset = value
    return this
  }

  fun <T> find(clazz: Class<T>): List<T> {
    val db = LitePal.db()
    val table = Tables.ensure(db, clazz)
    val (where, args) = Tables.where(conditions)
    val limitClause = limit?.let { l -> offset?.let { "$it,$l" } ?: "$l" }
    val result = ArrayList<T>()
    db.query(table, null, where, args, null, null, orderBy, limitClause).use { cursor ->
      while (cursor.moveToNext()) result.add(Tables.read(clazz, cursor))
    }
    return result
  }

  fun <T> findFirst(clazz: Class<T>): T? {
    limit = 1
    return find(clazz).firstOrNull()
  }

  fun count(clazz: Class<*>): Int {
    val db = LitePal.db()
    val table = Tables.ensure(db, clazz)
    val (where, args) = Tables.where(conditions)
    val sql = "SELECT COUNT(*) FROM $table" + (where?.let { " WHERE $it" } ?: "")
    db.rawQuery(sql, args).use { cursor ->
      return if (cursor.moveToFirst()) cursor.getInt(0) else 0
    }
  }
}
