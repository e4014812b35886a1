/*
 * Room access to read-to-the-end book records, keyed by book UUID.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.ReadDoneBook;

/** The books the shelf has recorded as read to the end. */
@Dao
public interface ReadDoneBookDao {

  /**
   * The limit 1 returns a single row even if several share the UUID; the result is null when there
   * is none.
   */
  @Query("select * from readDoneBook where bookUUID = :bookUUID limit 1")
  ReadDoneBook findReadBook(String bookUUID);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(ReadDoneBook... readDoneBook);
}
