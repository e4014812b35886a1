/*
 * Room access to cached film details, one row per source main id and film URL. A lookup with no
 * match returns null, and a conflicting insert replaces the stored row instead of failing.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.FilmInfo;

@Dao
public interface FilmInfoDao {

  @Query("select * from filmInfo where sourceMainId = :sourceMainId and filmUrl = :filmUrl")
  FilmInfo getFilmInfo(String sourceMainId, String filmUrl);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(FilmInfo... filmInfo);
}
