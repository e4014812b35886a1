// Stand-in for LitePal's LitePalSupport (LitePal is not served by the registries): a model stored
// in its own table (the lower-cased class name), with the row id in baseObjId.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;
import org.litepal.Tables;

public class LitePalSupport {

  protected long baseObjId;

  public long getBaseObjId() {
    return baseObjId;
  }

  public boolean isSaved() {
    return baseObjId > 0;
  }

  /** Inserts the model, or updates its row when it was saved before. */
  public boolean save() {
    ContentValues values = Tables.values(this);
    if (isSaved()) {
      return LitePal.getDatabase().update(Tables.table(getClass()), values, "id = ?",
          new String[] {String.valueOf(baseObjId)}) > 0 || insert(values);
    }
    return insert(values);
  }

  private boolean insert(ContentValues values) {
    long id = LitePal.getDatabase().insert(Tables.table(getClass()), null, values);
    if (id == -1) return false;
    Tables.setId(this, id);
    return true;
  }

  /**
   * Updates the rows matching the conditions (a where clause, then its arguments) with this
   * model's values; saves the model as a new row when none matches.
   */
  public boolean saveOrUpdate(String... conditions) {
    if (conditions == null || conditions.length == 0) return save();
    String table = Tables.table(getClass());
    String[] args = Tables.args(conditions);
    try (Cursor cursor = LitePal.getDatabase().query(table, new String[] {"id"}, conditions[0], args,
        null, null, "id")) {
      if (!cursor.moveToFirst()) return insert(Tables.values(this));
      Tables.setId(this, cursor.getLong(0));
    }
    LitePal.getDatabase().update(table, Tables.values(this), conditions[0], args);
    return true;
  }

  /** Writes this model's values to the row with the given id. */
  public int update(long id) {
    return LitePal.getDatabase().update(Tables.table(getClass()), Tables.values(this), "id = ?",
        new String[] {String.valueOf(id)});
  }

  /** Writes this model's values to every row matching the conditions (all rows when none). */
  public int updateAll(String... conditions) {
    return LitePal.getDatabase().update(Tables.table(getClass()), Tables.values(this),
        conditions == null || conditions.length == 0 ? null : conditions[0], Tables.args(conditions));
  }

  /** Deletes this model's row; a model never saved deletes nothing. */
  public int delete() {
    if (!isSaved()) return 0;
    int rows = LitePal.getDatabase().delete(Tables.table(getClass()), "id = ?",
        new String[] {String.valueOf(baseObjId)});
    baseObjId = 0;
    return rows;
  }
}
