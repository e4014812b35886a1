/*
 * Room row for one table-of-contents chapter, indexed by bookUUID so a book's chapters are found
 * quickly. The setters do not keep the row key in step with url: after building a chapter or
 * changing its url, refreshChapterId must run so that chapterId equals id(url). getAbsoluteURL
 * turns the stored link into one that can be opened, and falls back to the raw link.
 */
package com.brivotor.frame.data.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One chapter of a source book's table of contents. chapterId is id(url), the key the chapter
 * cache and the reader use; bookUUID ties the row to its book.
 */
@Entity(tableName = "bookChapter", indices = {@Index("bookUUID")})
public class BookChapter {

  @PrimaryKey
  @NonNull
  private String chapterId = "";

  private String bookUUID = "";

  private String url = "";

  private String title = "";

  /** The page the chapter link was read from; a relative url is resolved against it. */
  private String baseUrl = "";

  private int index;

  public BookChapter() {
  }

  @Ignore
  public BookChapter(String url, String title, String baseUrl, int index) {
    this.url = url;
    this.title = title;
    this.baseUrl = baseUrl;
    this.index = index;
  }

  /**
   * The id of the chapter at this url: the MD5 of the url, in hex.
   */
  public static String id(String url) {
    try {
      // String.valueOf turns a null url into the text "null", so a null url still gets an id, and
      // UTF-8 gives the same bytes on every device.
      byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
      // Sign 1 reads the digest as a positive number, and %032x pads with leading zeros, so a
      // digest that starts with a zero byte still gives 32 hex digits.
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public void refreshChapterId() {
    chapterId = id(url);
  }

  /**
   * The url resolved against baseUrl; the url as it is when it cannot be resolved.
   */
  public String getAbsoluteURL() {
    // With no base page the link is returned as stored, even when it is relative.
    if (baseUrl == null || baseUrl.isEmpty()) return url;
    try {
      // An absolute url replaces the base. A relative path such as 2.html, resolved against a base
      // page in /book/, becomes /book/2.html on the base's host.
      return new URL(new URL(baseUrl), url).toString();
    } catch (Exception e) {
      return url;
    }
  }

  @NonNull
  public String getChapterId() {
    return chapterId;
  }

  public void setChapterId(@NonNull String chapterId) {
    this.chapterId = chapterId;
  }

  public String getBookUUID() {
    return bookUUID;
  }

  public void setBookUUID(String bookUUID) {
    this.bookUUID = bookUUID;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }
}
