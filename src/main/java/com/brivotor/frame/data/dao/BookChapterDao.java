/*
 * Caches chapters by chapterId. A lookup returns null when the chapter is missing, and insert
 * replaces a chapter with the same key.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.BookChapter;

@Dao
public interface BookChapterDao {

  @Query("select * from bookChapter where chapterId = :chapterId")
  BookChapter getChapter(String chapterId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(BookChapter... chapter);
}
