/*
 * Room access to the queue of reading and listening spans waiting for upload. Records are
 * inserted, read back per user in full or in limited batches, and deleted by entity.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.ReadTimeRecord;

import java.util.List;

/**
 * Reading (type "0") and listening (type "1") spans that could not be uploaded yet, kept per user
 * and under the Monday of their week.
 */
@Dao
public interface ReadTimeDao {

  /**
   * Covers the user's reading spans across every week; listening spans are excluded.
   */
  @Query("select * from readTimeRecord where uuid = :uuid and type = '0'")
  List<ReadTimeRecord> allReadTime(String uuid);

  @Query("select * from readTimeRecord where uuid = :uuid and type = '0' and monday = :monday")
  List<ReadTimeRecord> allWeekReadTime(String uuid, String monday);

  /**
   * Takes at most limit reading rows with no order by, so SQLite decides which rows form the
   * batch.
   */
  @Query("select * from readTimeRecord where uuid = :uuid and type = '0' limit :limit")
  List<ReadTimeRecord> loadReadTime(String uuid, int limit);

  @Query("select * from readTimeRecord where uuid = :uuid and type = '1' limit :limit")
  List<ReadTimeRecord> loadListenTime(String uuid, int limit);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(ReadTimeRecord... record);

  /**
   * Deletes each given record by its primary key; a record that is not stored is ignored.
   */
  @Delete
  void delete(ReadTimeRecord... record);
}
