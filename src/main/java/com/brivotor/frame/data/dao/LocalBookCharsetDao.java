/*
 * Stores one charset record per local book path and reads it back by exact path; a conflicting
 * insert replaces the stored row.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.LocalBookCharset;

@Dao
public interface LocalBookCharsetDao {

  @Query("select * from localBookCharset where path = :path")
  LocalBookCharset getCharset(String path);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(LocalBookCharset... charset);
}
