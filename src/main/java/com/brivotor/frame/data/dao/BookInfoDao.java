/*
 * Stores book details, looked up by name, author and source together.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.BookInfo;

@Dao
public interface BookInfoDao {

  /**
   * All three must be equal; SQL's = never matches null, so a null argument finds nothing.
   */
  @Query("select * from book_infos where name = :name and author = :author and bookSourceMainId = :bookSourceMainId")
  BookInfo getBookInfo(String name, String author, String bookSourceMainId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(BookInfo... bookInfo);
}
