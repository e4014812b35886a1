package com.brivotor.frame.data.dao;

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

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HitBookSource... hitBookSource);
}
