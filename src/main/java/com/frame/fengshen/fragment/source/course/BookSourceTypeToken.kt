/*
 * Gives Gson a TypeToken that captures the BookSource type.
 */
package com.frame.fengshen.fragment.source.course

import com.google.gson.reflect.TypeToken
import com.brivotor.frame.data.entities.BookSource

class BookSourceTypeToken : TypeToken<BookSource>()
