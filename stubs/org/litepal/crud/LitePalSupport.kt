// Stand-in for LitePal (org.litepal.guolindev:core, not served): the base of a stored model, with
// its row id and the save, update and delete of that row.
package org.litepal.crud

import org.litepal.LitePal
import org.litepal.Tables

open class LitePalSupport {

  /**
   * The row id; 0 while the model is not stored.
   */
  @Transient
  var baseObjId: Long = 0

  fun isSaved(): Boolean = baseObjId > 0

  /**
   * Inserts the model, or updates its row when it is stored; false when the insert fails (for
   * example on a unique column).
   */
  open fun save(): Boolean {
    val db = LitePal.db()
    val table = Tables.ensure(db, javaClass)
    val values = Tables.values(this)
    if (isSaved()) return db.update(table, values, "id = ?", arrayOf(baseObjId.toString())) > 0
    val id = db.insert(table, null, values)
    if (id == -1L) return false
    baseObjId = id
    return true
  }

  /**
   * Updates the rows matching the conditions with this model, or inserts it when none match.
   */
  fun saveOrUpdate(vararg conditions: String?): Boolean {
    if (conditions.isEmpty()) return save()
    val db = LitePal.db()
    val table = Tables.ensure(db, javaClass)
    val (where, args) = Tables.where(conditions)
    val updated = db.update(table, Tables.values(this), where, args)
    return if (updated > 0) true else save()
  }

  open fun update(id: Long): Int {
    val db = LitePal.db()
    return db.update(Tables.ensure(db, javaClass), Tables.values(this), "id = ?", arrayOf(id.toString()))
  }

  fun updateAll(vararg conditions: String?): Int {
    val db = LitePal.db()
    val (where, args) = Tables.where(conditions)
    return db.update(Tables.ensure(db, javaClass), Tables.values(this), where, args)
  }

  open fun delete(): Int {
    if (!isSaved()) return 0
    val db = LitePal.db()
    val count = db.delete(Tables.ensure(db, javaClass), "id = ?", arrayOf(baseObjId.toString()))
    baseObjId = 0
    return count
  }
}
