/*
 * Keeps the group names for book sources, sorted by groupName whether read as a list, as a Flow of
 * names or as a Flow of whole rows. The Flows emit again on each change to the table.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.BookSourceGroup;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface BookSourceGroupDao {

  /** A group already stored is kept as it is. */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void addGroup(BookSourceGroup... group);

  @Query("select groupName from bookSourceGroup order by groupName")
  List<String> groupNames();

  @Query("select groupName from bookSourceGroup order by groupName")
  Flow<List<String>> flowGroupNames();

  @Query("select * from bookSourceGroup order by groupName")
  Flow<List<BookSourceGroup>> flowAll();

  @Delete
  void deleteGroup(BookSourceGroup... group);

  /**
   * An exact match on the name, returned as a list that is empty when the group is missing.
   */
  @Query("select * from bookSourceGroup where groupName = :groupName")
  List<BookSourceGroup> groupSearch(String groupName);
}
