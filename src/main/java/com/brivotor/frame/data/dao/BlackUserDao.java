/*
 * Keeps blocked users: list all, look one up by uuid, add or remove.
 */
package com.brivotor.frame.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivotor.frame.data.entities.BlackUser;

import java.util.List;

@Dao
public interface BlackUserDao {

  @Query("select * from blackUser")
  List<BlackUser> allBlackUser();

  /**
   * Null when the uuid is not stored.
   */
  @Query("select * from blackUser where uuid = :uuid")
  BlackUser findUser(String uuid);

  /**
   * Rows are matched by primary key; ones not stored are ignored.
   */
  @Delete
  void delete(BlackUser... user);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(BlackUser... user);
}
