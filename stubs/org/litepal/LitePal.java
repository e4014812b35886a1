// Stand-in for LitePal's LitePal entry point (LitePal is not served by the registries): opens the
// database named in assets/litepal.xml, makes the tables of the listed models, and runs the
// static finds, updates and deletes the app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LitePal {

  private static Context context;
  private static SQLiteDatabase database;

  private LitePal() {
  }

  public static synchronized void initialize(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (LitePal.context != null && LitePal.context != app) {
      // A new Application (each test's, in one process) opens its own database on first use.
      database = null;
      Tables.forget();
    }
    LitePal.context = app;
  }

  /** The database, opened on first use; the models listed in litepal.xml get their tables then. */
  public static synchronized SQLiteDatabase getDatabase() {
    if (database == null) {
      if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
      String name = "litepal";
      List<String> models = new ArrayList<>();
      // Here a missing or malformed litepal.xml is swallowed; LitePal itself throws when it cannot
      // find or parse the file.
      try (InputStream in = context.getAssets().open("litepal.xml")) {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
          if (e != XmlPullParser.START_TAG) continue;
          if ("dbname".equals(parser.getName())) name = parser.getAttributeValue(null, "value");
          else if ("mapping".equals(parser.getName())) models.add(parser.getAttributeValue(null, "class"));
        }
      } catch (Exception ignored) {
        // Without a readable litepal.xml the default name is used and tables are made on first use.
      }
      if (!name.endsWith(".db")) name = name + ".db";
      // Opened with no version, so tables are only created and never upgraded; LitePal's helper
      // upgrades them when the version in litepal.xml rises.
      database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
      for (String model : models) {
        try {
          Tables.table(Class.forName(model));
        } catch (ClassNotFoundException ignored) {
          // A listed model that is not in this build gets its table when it is first used.
        }
      }
    }
    return database;
  }

  public static FluentQuery where(String... conditions) {
    return new FluentQuery().where(conditions);
  }

  public static FluentQuery order(String column) {
    return new FluentQuery().order(column);
  }

  public static FluentQuery limit(int value) {
    return new FluentQuery().limit(value);
  }

  public static <T> List<T> findAll(Class<T> clazz) {
    return new FluentQuery().order("id").find(clazz);
  }

  public static int count(Class<?> clazz) {
    return new FluentQuery().count(clazz);
  }

  /** Deletes the rows matching the conditions (a where clause, then its arguments); all when none. */
  public static int deleteAll(Class<?> clazz, String... conditions) {
    return getDatabase().delete(Tables.table(clazz),
        conditions == null || conditions.length == 0 ? null : conditions[0], Tables.args(conditions));
  }

  /** Writes the values to the rows matching the conditions; all when none. */
  public static int updateAll(Class<?> clazz, ContentValues values, String... conditions) {
    return getDatabase().update(Tables.table(clazz), values,
        conditions == null || conditions.length == 0 ? null : conditions[0], Tables.args(conditions));
  }

  /** Saves every model in one transaction; false, with nothing kept, when one fails. */
  public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
    SQLiteDatabase db = getDatabase();
    db.beginTransaction();
    try {
      for (T model : models) {
        if (!model.save()) return false;
      }
      db.setTransactionSuccessful();
      return true;
    } finally {
      db.endTransaction();
    }
  }

  /** Runs the SQL (the statement, then its arguments) and returns the cursor. */
  public static Cursor findBySQL(String... sql) {
    return getDatabase().rawQuery(sql[0], Tables.args(sql));
  }
}
