/*
 * Room access to hit search word records, each looked up by its exact word; insert with REPLACE
 * overwrites a conflicting stored record.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.HitSearchWord;

@Dao
public interface HitSearchWordDao {

  /**
   * Matching uses SQLite's default case-sensitive comparison, so a word differing in case or
   * spacing returns null.
   */
  @Query("select * from hitSearchWord where word = :word")
  HitSearchWord findHitSearchWord(String word);

  /** The row updated last; its lastUpdateTime is the sync cursor. */
  @Query("select * from hitSearchWord order by lastUpdateTime desc limit 1")
  HitSearchWord lastHitSearchWord();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HitSearchWord... hitSearchWord);
}
