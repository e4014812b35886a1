/*
 * Room access to hit book source records. Rows are upserted with REPLACE, and allHit keeps only
 * those whose delete time is neither null nor empty text.
 */
package com.brivotor.frame.data.dao;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.HitBookSource;

@Dao
public interface HitBookSourceDao {

  /** The row updated last; its lastUpdateTime is the sync cursor. */
  @Query("select * from hitBookSource order by lastUpdateTime desc limit 1")
  HitBookSource lastHitBookSource();

  /** The source URLs the server has taken down (a delete time is set). */
  @Query("select * from hitBookSource where deleteTime is not null and deleteTime != ''")
  List<HitBookSource> allHit();

  /**
   * REPLACE overwrites a conflicting row, so a record that arrives again is stored without error.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HitBookSource... hitBookSource);
}
