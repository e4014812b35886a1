package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brivotor.frame.data.entities.TimerAdLog;

/**
 * Counts are of today's rows (local date) for the user.
 */
@Dao
public interface TimerAdLogDao {

  /**
   * Uses Room's default ABORT strategy, so a conflicting row makes the insert throw instead of
   * replacing.
   */
  @Insert
  void insert(TimerAdLog... log);

  /**
   * date('now','localtime') yields YYYY-MM-DD text, so day must be stored in that form to be
   * counted; each query counts one ad type only.
   */
  @Query("select count(*) from timerAdLog where uuid = :uuid and type = 'film' and day = date('now', 'localtime')")
  int filmAdCount(String uuid);

  @Query("select count(*) from timerAdLog where uuid = :uuid and type = 'audio' and day = date('now', 'localtime')")
  int audioAdCount(String uuid);

  @Query("select count(*) from timerAdLog where uuid = :uuid and type = 'image' and day = date('now', 'localtime')")
  int imageAdCount(String uuid);
}
