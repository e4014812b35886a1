// Part of the stand-in for LitePal (LitePal is not served by the registries): a query built by
// where/order/limit/offset and run by find/findFirst/count.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

  private String[] conditions;
  private String order;
  private Integer limit;
  private Integer offset;

  /** A where clause followed by its arguments. */
  public FluentQuery where(String... conditions) {
    this.conditions = conditions;
    return this;
  }

  public FluentQuery order(String column) {
    this.order = column;
    return this;
  }

  public FluentQuery limit(int value) {
    this.limit = value;
    return this;
  }

  public FluentQuery offset(int value) {
    this.offset = value;
    return this;
  }

  private String whereClause() {
    return conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].isEmpty()
        ? "" : " where " + conditions[0];
  }

  public <T> List<T> find(Class<T> clazz) {
    StringBuilder sql = new StringBuilder("select * from ").append(Tables.table(clazz)).append(whereClause());
    if (order != null && !order.isEmpty()) sql.append(" order by ").append(order);
    if (limit != null || offset != null) {
      sql.append(" limit ").append(limit == null ? -1 : limit);
      if (offset != null) sql.append(" offset ").append(offset);
    }
    List<T> list = new ArrayList<>();
    try (Cursor cursor = LitePal.getDatabase().rawQuery(sql.toString(), Tables.args(conditions))) {
      while (cursor.moveToNext()) list.add(Tables.read(clazz, cursor));
    }
    return list;
  }

  /** The first match, or null. */
  public <T> T findFirst(Class<T> clazz) {
    Integer keep = limit;
    limit = 1;
    try {
      List<T> list = find(clazz);
      return list.isEmpty() ? null : list.get(0);
    } finally {
      limit = keep;
    }
  }

  public int count(Class<?> clazz) {
    String sql = "select count(*) from " + Tables.table(clazz) + whereClause();
    try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, Tables.args(conditions))) {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
  }
}
