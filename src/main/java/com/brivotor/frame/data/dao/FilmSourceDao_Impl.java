/*
 * Stores and reads FilmSource rows in the film_sources SQLite table through Room. Writes go
 * through three adapters built once in the constructor, each wrapping one SQL statement and
 * binding an entity's 17 columns, or 18 for update, where the id is bound again as the WHERE key.
 * The search, explore and detail rule objects pass through one shared FilmSource.Converters
 * instance as strings, and booleans are stored as 1 or 0. Reads return a single row, a snapshot
 * list ordered by customOrder, or a Flow that re-runs its query whenever film_sources changes, and
 * each entity read undoes the write mapping column by column. Blocking methods release their
 * pooled query in a finally block, while Flow queries keep theirs until the callable is finalized.
 */
package com.brivotor.frame.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivotor.frame.data.entities.film.FilmDetailRule;
import com.brivotor.frame.data.entities.film.FilmExploreRule;
import com.brivotor.frame.data.entities.film.FilmSearchRule;
import com.brivotor.frame.data.entities.film.FilmSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method runs against the single database given to the constructor: insert, delete and
 * update wrap their work in a transaction on it, and the read methods query it directly without
 * one.
 */
public final class FilmSourceDao_Impl implements FilmSourceDao {
  /**
   * Supplies transactions, query execution and the table invalidation tracking that drives the two
   * Flow methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE; insert reuses this one adapter for every entity
   * in a batch.
   */
  private final EntityInsertionAdapter<FilmSource> __insertionAdapterOfFilmSource;

  /**
   * Matches rows on sourceMainId alone, so no other field of the entity passed to delete has any
   * effect.
   */
  private final EntityDeletionOrUpdateAdapter<FilmSource> __deletionAdapterOfFilmSource;

  /**
   * Rewrites every column of the row whose sourceMainId equals the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter<FilmSource> __updateAdapterOfFilmSource;

  /**
   * Shared by the write adapters and every entity read to turn rule objects into text and back; a
   * rule reads back equal to what was written only if each toString and fromString pair here undo
   * each other.
   */
  private final FilmSource.Converters __converters = new FilmSource.Converters();

  /**
   * Java runs field initializers before this body, so __converters is already set when the
   * anonymous adapters below capture it; the adapters also keep __db for the life of this object.
   */
  public FilmSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilmSource = new EntityInsertionAdapter<FilmSource>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 17 follow this column list, and bind below must fill them in the same
        // order; for example, customOrder is the sixth column, so it is bound at index 6. With OR
        // REPLACE, a new row that clashes on a unique or primary key constraint makes SQLite
        // delete the old row and write this one instead of failing.
        return "INSERT OR REPLACE INTO `film_sources` (`sourceMainId`,`fromType`,`sourceName`,`sourceUrl`,`miSourceUrl`,`customOrder`,`createTime`,`lastUpdateTime`,`concurrentRate`,`header`,`exploreUrl`,`searchUrl`,`ruleSearch`,`enabled`,`enabledExplore`,`ruleExplore`,`ruleDetail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable column gets either bindNull or a value, so all 17 slots are set for every
      // entity that passes through this reused statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, FilmSource value) {
        // sourceMainId is the column that delete and update match on; a row written here with a
        // NULL id cannot be reached by them later, because sourceMainId = NULL is never true in
        // SQL.
        if (value.getSourceMainId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceMainId());
        }
        if (value.getFromType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromType());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceName());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSourceUrl());
        }
        if (value.getMiSourceUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMiSourceUrl());
        }
        // customOrder comes from a primitive getter and is bound directly, so this path can never
        // store NULL in that column.
        stmt.bindLong(6, value.getCustomOrder());
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateTime());
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastUpdateTime());
        }
        if (value.getConcurrentRate() == null) {
          stmt.bindNull(9);
        } else {
          // concurrentRate is kept as text rather than a number; this class stores and returns it
          // unchanged.
          stmt.bindString(9, value.getConcurrentRate());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader());
        }
        if (value.getExploreUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExploreUrl());
        }
        if (value.getSearchUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSearchUrl());
        }
        // The rule object is turned into text first; a null result from the converter, whatever
        // input produced it, is stored as SQL NULL.
        final String _tmp = __converters.searchRuleToString(value.getRuleSearch());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // Booleans become 1 or 0. The enabled = 1 and enabledExplore = 1 filters in
        // getAllSearchEnabled and allEnabledBookCity match exactly these stored values.
        final int _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.getEnabledExplore() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        // Explore and detail rules follow the same path as the search rule: convert to a string,
        // then bind NULL when that string is null.
        final String _tmp_3 = __converters.exploreRuleToString(value.getRuleExplore());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __converters.detailRuleToString(value.getRuleDetail());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfFilmSource = new EntityDeletionOrUpdateAdapter<FilmSource>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. An entity with a null id binds NULL, which no row equals, so
        // deleting it removes nothing and raises no error.
        return "DELETE FROM `film_sources` WHERE `sourceMainId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilmSource value) {
        if (value.getSourceMainId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceMainId());
        }
      }
    };
    this.__updateAdapterOfFilmSource = new EntityDeletionOrUpdateAdapter<FilmSource>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The id appears both
        // in SET and in WHERE and comes from one getter, so this statement can change every column
        // of a row except which id it has.
        return "UPDATE OR ABORT `film_sources` SET `sourceMainId` = ?,`fromType` = ?,`sourceName` = ?,`sourceUrl` = ?,`miSourceUrl` = ?,`customOrder` = ?,`createTime` = ?,`lastUpdateTime` = ?,`concurrentRate` = ?,`header` = ?,`exploreUrl` = ?,`searchUrl` = ?,`ruleSearch` = ?,`enabled` = ?,`enabledExplore` = ?,`ruleExplore` = ?,`ruleDetail` = ? WHERE `sourceMainId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilmSource value) {
        // Slots 1 to 17 use the same order and null handling as the insert binding; only slot 18
        // is added.
        if (value.getSourceMainId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceMainId());
        }
        if (value.getFromType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromType());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceName());
        }
        if (value.getSourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSourceUrl());
        }
        if (value.getMiSourceUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMiSourceUrl());
        }
        // As in insert, customOrder is written from the primitive with no null branch.
        stmt.bindLong(6, value.getCustomOrder());
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateTime());
        }
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastUpdateTime());
        }
        if (value.getConcurrentRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConcurrentRate());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader());
        }
        if (value.getExploreUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExploreUrl());
        }
        if (value.getSearchUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSearchUrl());
        }
        final String _tmp = __converters.searchRuleToString(value.getRuleSearch());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // Written as 1 or 0, so a row updated here keeps matching the = 1 filters whenever the
        // flag is true.
        final int _tmp_1 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.getEnabledExplore() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final String _tmp_3 = __converters.exploreRuleToString(value.getRuleExplore());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4 = __converters.detailRuleToString(value.getRuleDetail());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        // Slot 18 fills the WHERE key. With a null id no row matches, and the update changes
        // nothing without throwing.
        if (value.getSourceMainId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSourceMainId());
        }
      }
    };
  }

  /**
   * Writes all given entities in one transaction. If any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back the rows already written in this call. Calling it
   * with no arguments opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final FilmSource... source) {
    // Room throws here when this blocking call is made from a context tied to a suspending
    // transaction that it cannot join, so the misuse surfaces before any write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the single shared INSERT statement once for each entity, in argument
      // order.
      __insertionAdapterOfFilmSource.insert(source);
      // Reached only after every entity is written; endTransaction in the finally block then
      // commits, and if this line was skipped it rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by sourceMainId in one transaction. Entities with no matching row
   * are passed over, and the affected-row count that handleMultiple returns is discarded, so
   * callers cannot tell how many rows went.
   */
  @Override
  public void delete(final FilmSource... source) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity in array order, inside the transaction opened above.
      __deletionAdapterOfFilmSource.handleMultiple(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by sourceMainId in one transaction. Example: in update(a, b), if b's
   * new values break a unique constraint, UPDATE OR ABORT throws on b and the rollback also undoes
   * a's change.
   */
  @Override
  public void update(final FilmSource... source) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works through the entities in order, so the first one that throws stops the rest from
      // running.
      __updateAdapterOfFilmSource.handleMultiple(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with this sourceMainId, or null when there is none. A null argument binds
   * NULL, which no row equals, so that call also returns null.
   */
  @Override
  public FilmSource getFilmSourceByMainId(final String sourceMainId) {
    final String _sql = "select * from film_sources where sourceMainId = ?";
    // Takes a pooled query with one bind slot; it must go back to the pool, which the finally
    // block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceMainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceMainId);
    }
    // Checked before the query runs, so a call from a suspending transaction context throws before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread with no cancellation signal, so it cannot be
    // stopped part way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // select * gives no fixed column order in this code, so each index is looked up by name; a
      // column missing from the table throws IllegalArgumentException here, before any row is
      // read.
      final int _cursorIndexOfSourceMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMainId");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromType");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfMiSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miSourceUrl");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfConcurrentRate = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrentRate");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfRuleDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetail");
      final FilmSource _result;
      // Only the first row is turned into an entity; any further rows the cursor holds are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpSourceMainId;
        if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
          _tmpSourceMainId = null;
        } else {
          _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
        }
        final String _tmpFromType;
        if (_cursor.isNull(_cursorIndexOfFromType)) {
          _tmpFromType = null;
        } else {
          _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpMiSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
          _tmpMiSourceUrl = null;
        } else {
          _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
        }
        // Read with getInt and no null check, matching the primitive it was written from.
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        }
        final String _tmpConcurrentRate;
        if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
          _tmpConcurrentRate = null;
        } else {
          _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpExploreUrl;
        if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
          _tmpExploreUrl = null;
        } else {
          _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        }
        final String _tmpSearchUrl;
        if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
          _tmpSearchUrl = null;
        } else {
          _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        }
        final FilmSearchRule _tmpRuleSearch;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
        }
        // The stored text, which may be null, goes straight to the converter, so how a missing
        // search rule appears on the entity depends on stringToSearchRule alone.
        _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        // Any nonzero integer reads as true, for example 1 or 2; only 0 reads as false.
        _tmpEnabled = _tmp_1 != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_2 != 0;
        final FilmExploreRule _tmpRuleExplore;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
        }
        _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
        final FilmDetailRule _tmpRuleDetail;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
        }
        _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
        // The 17 values are passed by position, and most are Strings, so their order must match
        // the FilmSource constructor's parameters exactly; otherwise values land in the wrong
        // fields without any compile error.
        _result = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, both on a normal return
      // and when an exception leaves the try block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a row up by sourceUrl instead of id. The query has no ORDER BY, so when several rows
   * share a URL the one returned is whichever SQLite yields first. A null URL matches nothing and
   * returns null.
   */
  @Override
  public FilmSource getFilmSource(final String sourceUrl) {
    final String _sql = "select * from film_sources where sourceUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    // Same blocking execution as the id lookup: no transaction and no cancellation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name here too, because the query is select *.
      final int _cursorIndexOfSourceMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMainId");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromType");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
      final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
      final int _cursorIndexOfMiSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miSourceUrl");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfConcurrentRate = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrentRate");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfRuleDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetail");
      final FilmSource _result;
      // When nothing matches, the result is null rather than an exception, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final String _tmpSourceMainId;
        if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
          _tmpSourceMainId = null;
        } else {
          _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
        }
        final String _tmpFromType;
        if (_cursor.isNull(_cursorIndexOfFromType)) {
          _tmpFromType = null;
        } else {
          _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpMiSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
          _tmpMiSourceUrl = null;
        } else {
          _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
        }
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        }
        final String _tmpConcurrentRate;
        if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
          _tmpConcurrentRate = null;
        } else {
          _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpExploreUrl;
        if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
          _tmpExploreUrl = null;
        } else {
          _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        }
        final String _tmpSearchUrl;
        if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
          _tmpSearchUrl = null;
        } else {
          _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        }
        final FilmSearchRule _tmpRuleSearch;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
        }
        _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_2 != 0;
        final FilmExploreRule _tmpRuleExplore;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
        }
        // The explore rule text is decoded the same way as in every other read, so all read
        // methods produce matching entities for the same row.
        _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
        final FilmDetailRule _tmpRuleDetail;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
        }
        _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
        _result = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
      } else {
        _result = null;
      }
      // Returns either a fully built entity or null; any exception from a converter call above
      // propagates after the finally block has closed the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the whole table ordered by customOrder and queries it again whenever Room's invalidation
   * tracker reports a change to film_sources, so insert, update and delete here each lead to a
   * fresh list for active collectors.
   */
  @Override
  public Flow<List<FilmSource>> flowAll() {
    // Columns are named in table order, which is what makes the fixed indices 0 to 16 in call
    // valid; changing this list without renumbering those indices would read the wrong columns.
    // Rows with equal customOrder come back in no set order.
    final String _sql = "select `film_sources`.`sourceMainId` AS `sourceMainId`, `film_sources`.`fromType` AS `fromType`, `film_sources`.`sourceName` AS `sourceName`, `film_sources`.`sourceUrl` AS `sourceUrl`, `film_sources`.`miSourceUrl` AS `miSourceUrl`, `film_sources`.`customOrder` AS `customOrder`, `film_sources`.`createTime` AS `createTime`, `film_sources`.`lastUpdateTime` AS `lastUpdateTime`, `film_sources`.`concurrentRate` AS `concurrentRate`, `film_sources`.`header` AS `header`, `film_sources`.`exploreUrl` AS `exploreUrl`, `film_sources`.`searchUrl` AS `searchUrl`, `film_sources`.`ruleSearch` AS `ruleSearch`, `film_sources`.`enabled` AS `enabled`, `film_sources`.`enabledExplore` AS `enabledExplore`, `film_sources`.`ruleExplore` AS `ruleExplore`, `film_sources`.`ruleDetail` AS `ruleDetail` from film_sources order by customOrder asc";
    // No bind slots. This one statement object serves every re-run of the flow, so it is not
    // released at the end of each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction; the table-name array is the set of
    // tables whose invalidation triggers a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"film_sources"}, new Callable<List<FilmSource>>() {
      @Override
      public List<FilmSource> call() throws Exception {
        // Each re-run opens a new cursor. Only that cursor is closed in the finally block, because
        // the statement must stay usable for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions follow the select list above; for example, ruleSearch is the 13th
          // column named there, so it is at index 12.
          final int _cursorIndexOfSourceMainId = 0;
          final int _cursorIndexOfFromType = 1;
          final int _cursorIndexOfSourceName = 2;
          final int _cursorIndexOfSourceUrl = 3;
          final int _cursorIndexOfMiSourceUrl = 4;
          final int _cursorIndexOfCustomOrder = 5;
          final int _cursorIndexOfCreateTime = 6;
          final int _cursorIndexOfLastUpdateTime = 7;
          final int _cursorIndexOfConcurrentRate = 8;
          final int _cursorIndexOfHeader = 9;
          final int _cursorIndexOfExploreUrl = 10;
          final int _cursorIndexOfSearchUrl = 11;
          final int _cursorIndexOfRuleSearch = 12;
          final int _cursorIndexOfEnabled = 13;
          final int _cursorIndexOfEnabledExplore = 14;
          final int _cursorIndexOfRuleExplore = 15;
          final int _cursorIndexOfRuleDetail = 16;
          // getCount sets only the initial capacity; an empty table gives an empty list, never
          // null.
          final List<FilmSource> _result = new ArrayList<FilmSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilmSource _item;
            final String _tmpSourceMainId;
            if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
              _tmpSourceMainId = null;
            } else {
              _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
            }
            final String _tmpFromType;
            if (_cursor.isNull(_cursorIndexOfFromType)) {
              _tmpFromType = null;
            } else {
              _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final String _tmpSourceUrl;
            if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
              _tmpSourceUrl = null;
            } else {
              _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            }
            final String _tmpMiSourceUrl;
            if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
              _tmpMiSourceUrl = null;
            } else {
              _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
            }
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpLastUpdateTime;
            if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
              _tmpLastUpdateTime = null;
            } else {
              _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
            }
            final String _tmpConcurrentRate;
            if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
              _tmpConcurrentRate = null;
            } else {
              _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
            }
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            final String _tmpExploreUrl;
            if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
              _tmpExploreUrl = null;
            } else {
              _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            }
            final String _tmpSearchUrl;
            if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
              _tmpSearchUrl = null;
            } else {
              _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            }
            final FilmSearchRule _tmpRuleSearch;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
            }
            // Every row goes through all three converters, so one bad stored rule string can fail
            // the whole list for that emission.
            _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_2 != 0;
            final FilmExploreRule _tmpRuleExplore;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
            }
            _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
            final FilmDetailRule _tmpRuleDetail;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
            }
            _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
            _item = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
            _result.add(_item);
          }
          // A new list is built and returned on each run; a later emission does not alter one
          // already handed out.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is finalized by the garbage
      // collector, not at the moment a collector stops collecting.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits sources whose sourceName or sourceUrl matches key as a LIKE pattern, ordered by
   * customOrder. The key is used as given, so wildcards must already be in it: "abc" matches only
   * a name or URL equal to it (SQLite's LIKE ignores case for ASCII letters), while "%abc%"
   * matches any that contain it.
   */
  @Override
  public Flow<List<FilmSource>> flowSearch(final String key) {
    final String _sql = "\n"
            + "            select * from film_sources\n"
            + "            where sourceName like ?\n"
            + "            or sourceUrl like ?\n"
            + "            order by customOrder asc\n"
            + "        ";
    // Two slots, one for each LIKE, and both get the same key. Binding happens once here, so a
    // different search needs a new flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL to both slots; LIKE NULL is never true, so the flow then emits only
    // empty lists.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"film_sources"}, new Callable<List<FilmSource>>() {
      @Override
      public List<FilmSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because this query is select *, unlike flowAll, the column positions are resolved by
          // name on every re-run.
          final int _cursorIndexOfSourceMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMainId");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromType");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _cursorIndexOfMiSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miSourceUrl");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfConcurrentRate = CursorUtil.getColumnIndexOrThrow(_cursor, "concurrentRate");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfRuleDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleDetail");
          // Sized from the row count only as a capacity hint; no matches gives an empty list.
          final List<FilmSource> _result = new ArrayList<FilmSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilmSource _item;
            final String _tmpSourceMainId;
            if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
              _tmpSourceMainId = null;
            } else {
              _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
            }
            final String _tmpFromType;
            if (_cursor.isNull(_cursorIndexOfFromType)) {
              _tmpFromType = null;
            } else {
              _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final String _tmpSourceUrl;
            if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
              _tmpSourceUrl = null;
            } else {
              _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
            }
            final String _tmpMiSourceUrl;
            if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
              _tmpMiSourceUrl = null;
            } else {
              _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
            }
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final String _tmpLastUpdateTime;
            if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
              _tmpLastUpdateTime = null;
            } else {
              _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
            }
            final String _tmpConcurrentRate;
            if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
              _tmpConcurrentRate = null;
            } else {
              _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
            }
            final String _tmpHeader;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmpHeader = null;
            } else {
              _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            }
            final String _tmpExploreUrl;
            if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
              _tmpExploreUrl = null;
            } else {
              _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            }
            final String _tmpSearchUrl;
            if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
              _tmpSearchUrl = null;
            } else {
              _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            }
            final FilmSearchRule _tmpRuleSearch;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
            }
            _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_2 != 0;
            final FilmExploreRule _tmpRuleExplore;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
            }
            _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
            final FilmDetailRule _tmpRuleDetail;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
            }
            _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
            _item = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the bound statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      // The statement holding the bound key is released only at finalization, so it outlives the
      // collectors of this flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every source stored with enabled = 1, ordered by customOrder, as a one-time snapshot
   * that later writes do not change.
   */
  @Override
  public List<FilmSource> getAllSearchEnabled() {
    // Filters on the stored integer being exactly 1, which is what the write adapters store for
    // true; the explicit column list keeps the fixed indices below valid.
    final String _sql = "select `film_sources`.`sourceMainId` AS `sourceMainId`, `film_sources`.`fromType` AS `fromType`, `film_sources`.`sourceName` AS `sourceName`, `film_sources`.`sourceUrl` AS `sourceUrl`, `film_sources`.`miSourceUrl` AS `miSourceUrl`, `film_sources`.`customOrder` AS `customOrder`, `film_sources`.`createTime` AS `createTime`, `film_sources`.`lastUpdateTime` AS `lastUpdateTime`, `film_sources`.`concurrentRate` AS `concurrentRate`, `film_sources`.`header` AS `header`, `film_sources`.`exploreUrl` AS `exploreUrl`, `film_sources`.`searchUrl` AS `searchUrl`, `film_sources`.`ruleSearch` AS `ruleSearch`, `film_sources`.`enabled` AS `enabled`, `film_sources`.`enabledExplore` AS `enabledExplore`, `film_sources`.`ruleExplore` AS `ruleExplore`, `film_sources`.`ruleDetail` AS `ruleDetail` from film_sources where enabled = 1 order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking query: throws before running if called from a suspending transaction context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceMainId = 0;
      final int _cursorIndexOfFromType = 1;
      final int _cursorIndexOfSourceName = 2;
      final int _cursorIndexOfSourceUrl = 3;
      final int _cursorIndexOfMiSourceUrl = 4;
      final int _cursorIndexOfCustomOrder = 5;
      final int _cursorIndexOfCreateTime = 6;
      final int _cursorIndexOfLastUpdateTime = 7;
      final int _cursorIndexOfConcurrentRate = 8;
      final int _cursorIndexOfHeader = 9;
      final int _cursorIndexOfExploreUrl = 10;
      final int _cursorIndexOfSearchUrl = 11;
      final int _cursorIndexOfRuleSearch = 12;
      final int _cursorIndexOfEnabled = 13;
      final int _cursorIndexOfEnabledExplore = 14;
      final int _cursorIndexOfRuleExplore = 15;
      final int _cursorIndexOfRuleDetail = 16;
      // With no enabled rows, this returns a usable empty list.
      final List<FilmSource> _result = new ArrayList<FilmSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FilmSource _item;
        final String _tmpSourceMainId;
        if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
          _tmpSourceMainId = null;
        } else {
          _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
        }
        final String _tmpFromType;
        if (_cursor.isNull(_cursorIndexOfFromType)) {
          _tmpFromType = null;
        } else {
          _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpMiSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
          _tmpMiSourceUrl = null;
        } else {
          _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
        }
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        }
        final String _tmpConcurrentRate;
        if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
          _tmpConcurrentRate = null;
        } else {
          _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpExploreUrl;
        if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
          _tmpExploreUrl = null;
        } else {
          _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        }
        final String _tmpSearchUrl;
        if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
          _tmpSearchUrl = null;
        } else {
          _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        }
        final FilmSearchRule _tmpRuleSearch;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
        }
        _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_2 != 0;
        final FilmExploreRule _tmpRuleExplore;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
        }
        _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
        final FilmDetailRule _tmpRuleDetail;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
        }
        _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
        _item = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
        _result.add(_item);
      }
      // The caller owns the returned list; the cursor and statement are given back in the finally
      // block either way.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects by the enabledExplore column and ignores enabled, so a source stored with enabled = 0
   * and enabledExplore = 1 is included.
   */
  @Override
  public List<FilmSource> allEnabledBookCity() {
    // Same column list and order as the other snapshot queries; only the WHERE clause differs,
    // filtering on enabledExplore = 1.
    final String _sql = "select `film_sources`.`sourceMainId` AS `sourceMainId`, `film_sources`.`fromType` AS `fromType`, `film_sources`.`sourceName` AS `sourceName`, `film_sources`.`sourceUrl` AS `sourceUrl`, `film_sources`.`miSourceUrl` AS `miSourceUrl`, `film_sources`.`customOrder` AS `customOrder`, `film_sources`.`createTime` AS `createTime`, `film_sources`.`lastUpdateTime` AS `lastUpdateTime`, `film_sources`.`concurrentRate` AS `concurrentRate`, `film_sources`.`header` AS `header`, `film_sources`.`exploreUrl` AS `exploreUrl`, `film_sources`.`searchUrl` AS `searchUrl`, `film_sources`.`ruleSearch` AS `ruleSearch`, `film_sources`.`enabled` AS `enabled`, `film_sources`.`enabledExplore` AS `enabledExplore`, `film_sources`.`ruleExplore` AS `ruleExplore`, `film_sources`.`ruleDetail` AS `ruleDetail` from film_sources where enabledExplore = 1 order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceMainId = 0;
      final int _cursorIndexOfFromType = 1;
      final int _cursorIndexOfSourceName = 2;
      final int _cursorIndexOfSourceUrl = 3;
      final int _cursorIndexOfMiSourceUrl = 4;
      final int _cursorIndexOfCustomOrder = 5;
      final int _cursorIndexOfCreateTime = 6;
      final int _cursorIndexOfLastUpdateTime = 7;
      final int _cursorIndexOfConcurrentRate = 8;
      final int _cursorIndexOfHeader = 9;
      final int _cursorIndexOfExploreUrl = 10;
      final int _cursorIndexOfSearchUrl = 11;
      final int _cursorIndexOfRuleSearch = 12;
      final int _cursorIndexOfEnabled = 13;
      final int _cursorIndexOfEnabledExplore = 14;
      final int _cursorIndexOfRuleExplore = 15;
      final int _cursorIndexOfRuleDetail = 16;
      // An empty result still gives an empty list, not null.
      final List<FilmSource> _result = new ArrayList<FilmSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FilmSource _item;
        final String _tmpSourceMainId;
        if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
          _tmpSourceMainId = null;
        } else {
          _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
        }
        final String _tmpFromType;
        if (_cursor.isNull(_cursorIndexOfFromType)) {
          _tmpFromType = null;
        } else {
          _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpMiSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
          _tmpMiSourceUrl = null;
        } else {
          _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
        }
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        }
        final String _tmpConcurrentRate;
        if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
          _tmpConcurrentRate = null;
        } else {
          _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpExploreUrl;
        if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
          _tmpExploreUrl = null;
        } else {
          _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        }
        final String _tmpSearchUrl;
        if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
          _tmpSearchUrl = null;
        } else {
          _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        }
        final FilmSearchRule _tmpRuleSearch;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
        }
        _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_2 != 0;
        final FilmExploreRule _tmpRuleExplore;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
        }
        // Each row is fully decoded, search and detail rules included, even though only the
        // explore flag chose it.
        _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
        final FilmDetailRule _tmpRuleDetail;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
        }
        _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
        _item = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Computes once, on the calling thread, the same ordered list that flowAll emits, and returns a
   * new list on each call with no further updates.
   */
  @Override
  public List<FilmSource> getAll() {
    final String _sql = "select `film_sources`.`sourceMainId` AS `sourceMainId`, `film_sources`.`fromType` AS `fromType`, `film_sources`.`sourceName` AS `sourceName`, `film_sources`.`sourceUrl` AS `sourceUrl`, `film_sources`.`miSourceUrl` AS `miSourceUrl`, `film_sources`.`customOrder` AS `customOrder`, `film_sources`.`createTime` AS `createTime`, `film_sources`.`lastUpdateTime` AS `lastUpdateTime`, `film_sources`.`concurrentRate` AS `concurrentRate`, `film_sources`.`header` AS `header`, `film_sources`.`exploreUrl` AS `exploreUrl`, `film_sources`.`searchUrl` AS `searchUrl`, `film_sources`.`ruleSearch` AS `ruleSearch`, `film_sources`.`enabled` AS `enabled`, `film_sources`.`enabledExplore` AS `enabledExplore`, `film_sources`.`ruleExplore` AS `ruleExplore`, `film_sources`.`ruleDetail` AS `ruleDetail` from film_sources order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceMainId = 0;
      final int _cursorIndexOfFromType = 1;
      final int _cursorIndexOfSourceName = 2;
      final int _cursorIndexOfSourceUrl = 3;
      final int _cursorIndexOfMiSourceUrl = 4;
      final int _cursorIndexOfCustomOrder = 5;
      final int _cursorIndexOfCreateTime = 6;
      final int _cursorIndexOfLastUpdateTime = 7;
      final int _cursorIndexOfConcurrentRate = 8;
      final int _cursorIndexOfHeader = 9;
      final int _cursorIndexOfExploreUrl = 10;
      final int _cursorIndexOfSearchUrl = 11;
      final int _cursorIndexOfRuleSearch = 12;
      final int _cursorIndexOfEnabled = 13;
      final int _cursorIndexOfEnabledExplore = 14;
      final int _cursorIndexOfRuleExplore = 15;
      final int _cursorIndexOfRuleDetail = 16;
      // Capacity is taken from the cursor's row count; the loop below decides the actual size.
      final List<FilmSource> _result = new ArrayList<FilmSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FilmSource _item;
        final String _tmpSourceMainId;
        if (_cursor.isNull(_cursorIndexOfSourceMainId)) {
          _tmpSourceMainId = null;
        } else {
          _tmpSourceMainId = _cursor.getString(_cursorIndexOfSourceMainId);
        }
        final String _tmpFromType;
        if (_cursor.isNull(_cursorIndexOfFromType)) {
          _tmpFromType = null;
        } else {
          _tmpFromType = _cursor.getString(_cursorIndexOfFromType);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final String _tmpSourceUrl;
        if (_cursor.isNull(_cursorIndexOfSourceUrl)) {
          _tmpSourceUrl = null;
        } else {
          _tmpSourceUrl = _cursor.getString(_cursorIndexOfSourceUrl);
        }
        final String _tmpMiSourceUrl;
        if (_cursor.isNull(_cursorIndexOfMiSourceUrl)) {
          _tmpMiSourceUrl = null;
        } else {
          _tmpMiSourceUrl = _cursor.getString(_cursorIndexOfMiSourceUrl);
        }
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpLastUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLastUpdateTime)) {
          _tmpLastUpdateTime = null;
        } else {
          _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        }
        final String _tmpConcurrentRate;
        if (_cursor.isNull(_cursorIndexOfConcurrentRate)) {
          _tmpConcurrentRate = null;
        } else {
          _tmpConcurrentRate = _cursor.getString(_cursorIndexOfConcurrentRate);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final String _tmpExploreUrl;
        if (_cursor.isNull(_cursorIndexOfExploreUrl)) {
          _tmpExploreUrl = null;
        } else {
          _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        }
        final String _tmpSearchUrl;
        if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
          _tmpSearchUrl = null;
        } else {
          _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        }
        final FilmSearchRule _tmpRuleSearch;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRuleSearch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRuleSearch);
        }
        _tmpRuleSearch = __converters.stringToSearchRule(_tmp);
        final boolean _tmpEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_1 != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_2 != 0;
        final FilmExploreRule _tmpRuleExplore;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRuleExplore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRuleExplore);
        }
        _tmpRuleExplore = __converters.stringToExploreRule(_tmp_3);
        final FilmDetailRule _tmpRuleDetail;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfRuleDetail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfRuleDetail);
        }
        _tmpRuleDetail = __converters.stringToDetailRule(_tmp_4);
        _item = new FilmSource(_tmpSourceMainId,_tmpFromType,_tmpSourceName,_tmpSourceUrl,_tmpMiSourceUrl,_tmpCustomOrder,_tmpCreateTime,_tmpLastUpdateTime,_tmpConcurrentRate,_tmpHeader,_tmpExploreUrl,_tmpSearchUrl,_tmpRuleSearch,_tmpEnabled,_tmpEnabledExplore,_tmpRuleExplore,_tmpRuleDetail);
        // Rows are added in cursor order, which the ORDER BY sets to ascending customOrder.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the smallest customOrder in the table; for rows with orders 3, 0 and 7 it returns 0.
   * min() over an empty table still yields one row, whose value is NULL, so moveToFirst succeeds
   * even then and the else branch runs only if the cursor has no row at all.
   */
  @Override
  public int getMinCustomOrder() {
    final String _sql = "select min(customOrder) from film_sources";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result: the aggregate.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no converter classes that must be supplied to the database from outside, since
   * __converters is created directly on its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
