/*
 * Looks up a book by UUID on the IO dispatcher and reports it as hit only when a stored row exists
 * with a non-empty deleteTime.
 */
@file:JvmName("HitBookKt")

package com.brivotor.frame.data.entities

import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

suspend fun isHitBook(bookUUID: String): Boolean  = withContext(Dispatchers.IO) {
            val hitBook = appDb.hitBookDao.findHitBook(bookUUID)
            return@withContext if (hitBook == null) {
                false
            } else {
                StringUtils.isNotEmpty(hitBook.deleteTime)
            }
        }
