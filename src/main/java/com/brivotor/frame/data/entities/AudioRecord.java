/*
 * Room row for one audio chapter, keyed by its link, holding the resolved play url and three int
 * counters for where playback stood. Room reads rows through the no-argument constructor and the
 * setters, and a new row starts from the link constructor.
 */
package com.brivotor.frame.data.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Where listening stopped in one audio chapter (keyed by the chapter link), and its resolved
 * play url.
 */
@Entity(tableName = "audioRecord")
public class AudioRecord {

  @PrimaryKey
  @NonNull
  private String link = "";

  private String playUrl = "";

  private int position;

  private int buffer;

  private int total;

  public AudioRecord() {
  }

  @Ignore
  public AudioRecord(@NonNull String link) {
    this.link = link;
  }

  @NonNull
  public String getLink() {
    return link;
  }

  public void setLink(@NonNull String link) {
    this.link = link;
  }

  public String getPlayUrl() {
    return playUrl;
  }

  public void setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getBuffer() {
    return buffer;
  }

  public void setBuffer(int buffer) {
    this.buffer = buffer;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
