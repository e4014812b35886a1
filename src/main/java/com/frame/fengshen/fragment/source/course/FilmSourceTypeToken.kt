/*
 * Gson type token carrying the FilmSource type for generic parsing.
 */
package com.frame.fengshen.fragment.source.course

import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.film.FilmSource

internal class FilmSourceTypeToken : TypeToken<FilmSource>()
