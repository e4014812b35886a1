/*
 * Room access to RSS articles. Insert upserts articles, update rewrites stored ones, and a flow
 * lists one source's sort tab and re-emits whenever the table changes.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivotor.frame.data.entities.RssArticle;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface RssArticleDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(RssArticle... article);

  /**
   * Rows that are not already stored are never added.
   */
  @Update
  void update(RssArticle... article);

  /** The articles of one source's sort tab, newest fetched first. */
  @Query("select * from rssArticles where origin = :origin and sort = :sort order by `order` desc")
  Flow<List<RssArticle>> flowByOriginSort(String origin, String sort);
}
