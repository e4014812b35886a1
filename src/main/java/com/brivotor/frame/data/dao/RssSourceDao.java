/*
 * Room access to RSS sources. Every list is a flow ordered by customOrder ascending, filtered
 * optionally by enabled state, by name or URL, or by group. getByKey reads a single source by its
 * exact URL.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.RssSource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * key arguments are whole LIKE patterns; callers wrap them in %.
 */
@Dao
public interface RssSourceDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(RssSource... source);

  @Query("select * from rssSources order by customOrder asc")
  Flow<List<RssSource>> flowAll();

  /**
   * The same pattern is tested against both the name and the URL, so %news% lists a source
   * matching either one.
   */
  @Query("select * from rssSources where sourceName like :key or sourceUrl like :key order by customOrder asc")
  Flow<List<RssSource>> flowSearch(String key);

  @Query("select * from rssSources where sourceGroup like :key order by customOrder asc")
  Flow<List<RssSource>> flowGroupSearch(String key);

  /**
   * Returns null when no source has that URL.
   */
  @Query("select * from rssSources where sourceUrl = :url")
  RssSource getByKey(String url);

  @Query("select * from rssSources where enabled = 1 order by customOrder asc")
  Flow<List<RssSource>> flowEnabled();

  /**
   * The parentheses keep the enabled filter on both LIKE alternatives; without them, a disabled
   * source matching by URL would be listed.
   */
  @Query("select * from rssSources where enabled = 1 and (sourceName like :key or sourceUrl like :key) order by customOrder asc")
  Flow<List<RssSource>> flowEnabled(String key);

  @Query("select * from rssSources where enabled = 1 and sourceGroup like :key order by customOrder asc")
  Flow<List<RssSource>> flowEnabledByGroup(String key);

  /**
   * Deletes each given source by its primary key.
   */
  @Delete
  void delete(RssSource... source);
}
