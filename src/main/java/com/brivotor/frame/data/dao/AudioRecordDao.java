/*
 * Reads an audio record by link and writes records.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.AudioRecord;

@Dao
public interface AudioRecordDao {

  /**
   * Returns null when no row has this link.
   */
  @Query("select * from audioRecord where link = :link")
  AudioRecord find(String link);

  /**
   * A record with an existing primary key replaces the stored row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(AudioRecord... record);
}
