/*
 * Declares the storage operations for film sources. Writes take varargs, single sources are read
 * by main id or URL, flows deliver all or matching sources, and plain lists serve search and
 * book-city use.
 */
package com.brivotor.frame.data.dao;

import com.brivotor.frame.data.entities.film.FilmSource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The film sources. Its implementation is the FilmSourceDao_Impl kept in the tree, so this
 * interface carries no Room annotations and AppDatabase builds it itself.
 */
public interface FilmSourceDao {

  void insert(FilmSource... source);

  void delete(FilmSource... source);

  void update(FilmSource... source);

  FilmSource getFilmSourceByMainId(String sourceMainId);

  FilmSource getFilmSource(String sourceUrl);

  Flow<List<FilmSource>> flowAll();

  Flow<List<FilmSource>> flowSearch(String key);

  List<FilmSource> getAllSearchEnabled();

  List<FilmSource> allEnabledBookCity();

  List<FilmSource> getAll();

  int getMinCustomOrder();
}
