/*
 * Reads and writes book sources: single lookups by one of three ids, plain lists and Flow lists in
 * several orders, and a grouped update. Flow queries emit again whenever book_sources changes, so
 * observers refresh after any insert, update or delete.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.brivotor.frame.data.entities.BookSource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The book sources. Lists are in the user's hand order (customOrder ascending) unless the name
 * says otherwise.
 */
@Dao
public interface BookSourceDao {

  /**
   * Replaces a stored source that has the same primary key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(BookSource... source);

  @Update
  void update(BookSource... source);

  @Delete
  void delete(BookSource... source);

  /** Writes the group name onto every given source. */
  @Transaction
  default void updateGroup(String groupName, BookSource... source) {
    // The passed objects are changed in place, so callers holding them see the new group. The
    // single update then writes them by primary key inside the transaction; for example, three
    // sources and group "A" become one update of three rows.
    for (BookSource s : source) {
      s.setBookSourceGroup(groupName);
    }
    update(source);
  }

  @Query("select * from book_sources where bookSourceMainId = :bookSourceMainId")
  BookSource getBookSourceByMainId(String bookSourceMainId);

  /**
   * Looks up by miBookSourceUrl, a different column from the bookSourceUrl that flowSearch
   * matches.
   */
  @Query("select * from book_sources where miBookSourceUrl = :miBookSourceUrl")
  BookSource getBookSource(String miBookSourceUrl);

  /** The source imported from the server entry with this id. */
  @Query("select * from book_sources where mmSourceId = :mmSourceId limit 1")
  BookSource getBookSourceBySourceId(String mmSourceId);

  /**
   * Unlike the lookup above, this counts every row sharing the id, so a result above 1 means more
   * than one source has it.
   */
  @Query("select count(*) from book_sources where mmSourceId = :mmSourceId")
  int countMMSourceId(String mmSourceId);

  @Query("select * from book_sources order by customOrder asc")
  List<BookSource> getAll();

  @Query("select * from book_sources where enabled = 1 order by customOrder asc")
  List<BookSource> getAllSearchEnabled();

  /** The sources shown in the book city (explore enabled). */
  @Query("select * from book_sources where enabledExplore = 1 order by customOrder asc")
  List<BookSource> allEnabledBookCity();

  @Query("select min(customOrder) from book_sources")
  int getMinCustomOrder();

  @Query("select max(customOrder) from book_sources")
  int getMaxCustomOrder();

  @Query("select * from book_sources order by customOrder asc")
  Flow<List<BookSource>> flowAll();

  /** key is the whole LIKE pattern; callers wrap it in %. */
  @Query("select * from book_sources where bookSourceName like :key or bookSourceUrl like :key order by customOrder asc")
  Flow<List<BookSource>> flowSearch(String key);

  /**
   * Same query and order as flowAll and flowHandSortAll.
   */
  @Query("select * from book_sources order by customOrder asc")
  Flow<List<BookSource>> flowDefaultSortAll();

  @Query("select * from book_sources order by customOrder asc")
  Flow<List<BookSource>> flowHandSortAll();

  /**
   * Text orders use SQLite's default binary collation, so uppercase letters sort before lowercase
   * ones.
   */
  @Query("select * from book_sources order by bookSourceUrl asc")
  Flow<List<BookSource>> flowUrlSortAll();

  @Query("select * from book_sources order by bookSourceName asc")
  Flow<List<BookSource>> flowNameSortAll();

  @Query("select * from book_sources order by lastUpdateTime asc")
  Flow<List<BookSource>> flowLastUpdateTimeAscSortAll();

  @Query("select * from book_sources order by lastUpdateTime desc")
  Flow<List<BookSource>> flowLastUpdateTimeDescSortAll();
}
