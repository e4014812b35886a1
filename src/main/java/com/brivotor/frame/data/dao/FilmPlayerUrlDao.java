/*
 * Room access to cached film player URLs, looked up either by the detail page URL or by the play
 * URL; a lookup with no match returns null.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivotor.frame.data.entities.FilmPlayerUrlCache;

@Dao
public interface FilmPlayerUrlDao {

  @Query("select * from filmPlayerUrlCache where filmDetailUrl = :filmDetailUrl")
  FilmPlayerUrlCache getCacheByDetailUrl(String filmDetailUrl);

  @Query("select * from filmPlayerUrlCache where playUrl = :playUrl")
  FilmPlayerUrlCache getCacheByPlayUrl(String playUrl);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(FilmPlayerUrlCache... cache);

  /**
   * Unlike insert, update only rewrites rows that are already stored and never adds missing ones.
   */
  @Update
  void update(FilmPlayerUrlCache... cache);
}
