/*
 * Looks up a book-city record by bookSourceMainId and deletes the records for several ids in one
 * statement.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.brivotor.frame.data.entities.BookCityRecord;

@Dao
public interface BookCityRecordDao {

  @Query("select * from bookCityRecord where bookSourceMainId = :bookSourceMainId")
  BookCityRecord getBookCityRecord(String bookSourceMainId);

  /**
   * Each vararg becomes one bound value in the IN list.
   */
  @Query("delete from bookCityRecord where bookSourceMainId in (:bookSourceMainId)")
  void delete(String... bookSourceMainId);
}
