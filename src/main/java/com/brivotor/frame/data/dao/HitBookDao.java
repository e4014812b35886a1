/*
 * Room access to hit book records keyed by book UUID. Insert with REPLACE lets a record that
 * arrives again overwrite the stored one.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.HitBook;

@Dao
public interface HitBookDao {

  /**
   * Returns null when the book has no record.
   */
  @Query("select * from hitBook where bookUUID = :bookUUID")
  HitBook findHitBook(String bookUUID);

  /** The row updated last; its lastUpdateTime is the sync cursor. */
  @Query("select * from hitBook order by lastUpdateTime desc limit 1")
  HitBook lastHitBook();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HitBook... hitBook);
}
