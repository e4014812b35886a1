/*
 * Declares the Room database. The entity list defines its tables, and each abstract getter is a
 * DAO that Room supplies for this class. AppDb builds it under DATABASE_NAME. FilmSourceDao alone
 * is built here by hand, once, on first request, from FilmSourceDao_Impl with this database.
 * Changing any entity's columns needs the version raised and a migration, or Room refuses to open
 * an existing file.
 */
package com.brivotor.frame.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.brivotor.frame.data.dao.AudioRecordDao;
import com.brivotor.frame.data.dao.BlackUserDao;
import com.brivotor.frame.data.dao.BookCityRecordDao;
import com.brivotor.frame.data.dao.TimerAdLogDao;
import com.brivotor.frame.data.dao.ReadTimeDao;
import com.brivotor.frame.data.dao.ReadDoneBookDao;
import com.brivotor.frame.data.dao.BookChapterDao;
import com.brivotor.frame.data.dao.RssSourceDao;
import com.brivotor.frame.data.dao.RssArticleDao;
import com.brivotor.frame.data.dao.BookSourceDao;
import com.brivotor.frame.data.dao.BookSourceGroupDao;
import com.brivotor.frame.data.dao.FilmPlayerUrlDao;
import com.brivotor.frame.data.dao.HitBookDao;
import com.brivotor.frame.data.dao.HitBookSourceDao;
import com.brivotor.frame.data.dao.HitSearchWordDao;
import com.brivotor.frame.data.dao.LocalBookCharsetDao;
import com.brivotor.frame.data.dao.SearchBookDao;
import com.brivotor.frame.data.dao.BookInfoDao;
import com.brivotor.frame.data.dao.FilmInfoDao;
import com.brivotor.frame.data.dao.FilmSourceDao;
import com.brivotor.frame.data.dao.FilmSourceDao_Impl;
import com.brivotor.frame.data.entities.AudioRecord;
import com.brivotor.frame.data.entities.BlackUser;
import com.brivotor.frame.data.entities.BookCityRecord;
import com.brivotor.frame.data.entities.TimerAdLog;
import com.brivotor.frame.data.entities.ReadTimeRecord;
import com.brivotor.frame.data.entities.BookChapter;
import com.brivotor.frame.data.entities.RssSource;
import com.brivotor.frame.data.entities.RssArticle;
import com.brivotor.frame.data.entities.BookSource;
import com.brivotor.frame.data.entities.BookSourceGroup;
import com.brivotor.frame.data.entities.Cookie;
import com.brivotor.frame.data.entities.FilmPlayerUrlCache;
import com.brivotor.frame.data.entities.HitBook;
import com.brivotor.frame.data.entities.HitBookSource;
import com.brivotor.frame.data.entities.HitSearchWord;
import com.brivotor.frame.data.entities.LocalBookCharset;
import com.brivotor.frame.data.entities.ReadDoneBook;
import com.brivotor.frame.data.entities.SearchBook;
import com.brivotor.frame.data.entities.BookInfo;
import com.brivotor.frame.data.entities.FilmInfo;
import com.brivotor.frame.data.entities.film.FilmSource;

/**
 * The app's Room database. Written in Java so that callers can use both spellings of a DAO,
 * appDb.bookSourceDao and appDb.getBookSourceDao().
 */
@Database(
    entities = {
        Cookie.class, HitBook.class, HitBookSource.class, ReadDoneBook.class,
        FilmPlayerUrlCache.class, HitSearchWord.class, LocalBookCharset.class, BookSourceGroup.class,
        BookSource.class, AudioRecord.class, BlackUser.class, BookCityRecord.class, TimerAdLog.class,
        BookChapter.class, RssSource.class, RssArticle.class,
        SearchBook.class, BookInfo.class, FilmSource.class, FilmInfo.class, ReadTimeRecord.class,
    },
    version = 1,
    exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

  // The file name AppDb passes to Room's builder; changing it opens a new, empty database file.
  public static final String DATABASE_NAME = "app_db";

  // Room supplies each implementation from the abstract signature. A getter added here needs its
  // DAO interface and, for a new table, its entity in the list above.
  public abstract BookSourceDao getBookSourceDao();

  public abstract HitBookDao getHitBookDao();

  public abstract HitBookSourceDao getHitBookSourceDao();

  public abstract HitSearchWordDao getHitSearchWordDao();

  public abstract LocalBookCharsetDao getLocalBookCharsetDao();

  public abstract BookSourceGroupDao getBookSourceGroupDao();

  public abstract FilmPlayerUrlDao getFilmPlayerUrlDao();

  public abstract AudioRecordDao getAudioRecordDao();

  public abstract BlackUserDao getBlackUserDao();

  public abstract BookCityRecordDao getBookCityRecordDao();

  public abstract TimerAdLogDao getTimerAdLogDao();

  public abstract BookChapterDao getBookChapterDao();

  public abstract RssSourceDao getRssSourceDao();

  public abstract RssArticleDao getRssArticleDao();

  public abstract SearchBookDao getSearchBookDao();

  public abstract BookInfoDao getBookInfoDao();

  public abstract FilmInfoDao getFilmInfoDao();

  public abstract ReadTimeDao getReadTimeDao();

  // Named without the Dao suffix; callers use this name as it stands.
  public abstract ReadDoneBookDao getReadDoneBook();

  // volatile, so a thread that sees it non-null also sees the fully built DAO.
  private volatile FilmSourceDao filmSourceDao;

  /** The film sources, through the FilmSourceDao_Impl kept in the tree. */
  public FilmSourceDao getFilmSourceDao() {
    // The outer check skips the lock once the DAO exists. The inner check, under the lock, stops a
    // second construction when two threads both found it null on first use.
    if (filmSourceDao == null) {
      synchronized (this) {
        if (filmSourceDao == null) {
          filmSourceDao = new FilmSourceDao_Impl(this);
        }
      }
    }
    // Every caller after the first gets this same instance.
    return filmSourceDao;
  }
}
