package com.frame.book.reader.audio

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.frame.book.reader.entity.TxtChapter

/** A chapter's key in the audio record table: its page address, the key AudioPlay.playChapter uses. */
internal val TxtChapter.link: String
    get() = realChapterLink ?: cid

/** The source's chapter to fetch the play address from: the stored one, else one made from the row (as AudioPlayService does). */
internal val TxtChapter.bookChapter: BookChapter
    get() = appDb.bookChapterDao.getChapter(bookChapterData?.chapterId ?: cid)
        ?: BookChapter(bookChapterData?.url ?: link, title, AudioPlay.getBook().meshBook().bookUrl, index)
