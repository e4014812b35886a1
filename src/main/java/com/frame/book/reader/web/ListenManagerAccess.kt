package com.frame.book.reader.web

import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.listen.BookListen

/** The listening session the reader screens share, in the getter form this folder's actions call. */
internal fun ReaderLazyHolder.getListenManager(): BookListen = listenManager
