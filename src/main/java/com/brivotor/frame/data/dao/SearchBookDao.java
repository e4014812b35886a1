/*
 * Room access to book search results across sources. One row is looked up by name, author and
 * source, or by book URL. Change-source lists give every source's row for a name and author,
 * newest time first, and one query rewrites stored URLs in bulk.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.SearchBook;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface SearchBookDao {

  /**
   * The limit 1 picks a single row when several match; the result is null when none does.
   */
  @Query("select * from searchBooks where name = :name and author = :author and bookSourceMainId = :bookSourceMainId limit 1")
  SearchBook getSearchBook(String name, String author, String bookSourceMainId);

  @Query("select * from searchBooks where bookUrl = :bookUrl limit 1")
  SearchBook getSearchBook(String bookUrl);

  /**
   * Returns the newest result for the name and author, whatever its source.
   */
  @Query("select * from searchBooks where name = :name and author = :author order by time desc limit 1")
  SearchBook getFirstByNameAuthor(String name, String author);

  /** The row of that source first, else the latest row of the name and author. */
  @Query("select * from searchBooks where name = :name and author = :author"
      + " order by bookSourceMainId = :bookSourceMainId desc, time desc limit 1")
  SearchBook getFirstByNameAuthor(String name, String author, String bookSourceMainId);

  /**
   * The time desc ordering puts the most recently found source first.
   */
  @Query("select * from searchBooks where name = :name and author = :author order by time desc")
  List<SearchBook> getChangeSourceSearch(String name, String author);

  /**
   * Flow form of the list above; it emits again whenever searchBooks changes.
   */
  @Query("select * from searchBooks where name = :name and author = :author order by time desc")
  Flow<List<SearchBook>> getChangeSourceSearchFlow(String name, String author);

  /**
   * Rewrites every row of that name, author and source; no row is added when none matches.
   */
  @Query("update searchBooks set bookUrl = :bookUrl, tocUrl = :tocUrl"
      + " where name = :name and author = :author and bookSourceMainId = :bookSourceMainId")
  void updateBookUrlAndTocUrl(String name, String author, String bookSourceMainId, String bookUrl, String tocUrl);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(SearchBook... searchBook);

  /** The change-source rows of one name and author found by sources of one type. */
  @Query("select searchBooks.* from searchBooks join book_sources"
      + " on searchBooks.bookSourceMainId = book_sources.bookSourceMainId"
      + " where name = :name and author = :author and book_sources.bookSourceType = :bookSourceType"
      + " order by time desc")
  Flow<List<SearchBook>> getChangeSourceSearchFlow(String name, String author, int bookSourceType);
}
