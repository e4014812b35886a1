/*
 * Gives short internal names to members of the mesh reader screen, its view model, the listening
 * classes and a few services. Each one is a one-line pass-through, so the screen's helpers can
 * call these members by these names.
 */
package com.frame.book.reader.mesh

import app.util.ToastManager
import book.reader.toolbar.ReaderLazyHolder
import com.brivotor.frame.data.entities.MeshBook
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.book.reader.listen.BookListen
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.book.reader.transfer.ChapterListAdapter
import com.frame.log.TagLogger
import com.frame.plank.bean.BookShelfData
import com.frame.plank.router.book.IMeshBookService
import com.frame.plank.router.mine.IUserCenterService
import com.frame.tts.engine.SpeechData
import com.frame.tts.engine.SpeechEvent
import com.frame.tts.engine.VoiceEngine
import com.google.android.gms.internal.ads.qh0

/*
 * The names the folder's R8-split pieces of ActivityMeshReader.2.kt (the speech collectors, the back
 * and shelf actions, the toolbar clicks) use for members the built screen, its view model and the
 * listening classes carry under other names, as image/ImageReaderJoins.kt does for the comic reader.
 */

/** The screen's own back handling, without its prompts (R8's accessor to super.onBackPressed()). */
internal fun callBackPressedSuper(reader: ActivityMeshReader) = reader.superBackPressed()

/**
 * Lets helpers written against an activity property use the screen itself.
 */
internal val ActivityMeshReader.activity: ActivityMeshReader get() = this

internal val ActivityMeshReader.pageLoader: MeshPageLoader get() = meshPageLoader

/** The catalogue's adapter. */
internal val ActivityMeshReader.muluAdapter: ChapterListAdapter? get() = chapterListAdapter

/**
 * Shows the loading dialog with an empty message; cancelable is passed through.
 */
internal fun ActivityMeshReader.showLoading(cancelable: Boolean) = showLoading("", cancelable)

/** Opens the book: its catalogue from the chapter store, then from the source (as the screen's start does). */
internal fun ActivityMeshReader.loadInitialChapters() = viewModel.loadBook(meshPageLoader)

/** Loads the book again after its catalogue failed (the error page's retry). */
internal fun MeshReaderViewModel.loadBookData(pageLoader: MeshPageLoader) = loadBook(pageLoader)

internal fun MeshBook.bookUUID(): String = bookUUID

/**
 * True when the speech event asks for playback.
 */
internal val SpeechEvent.playing: Boolean get() = shouldPlay

/**
 * Gives the same speech data that position below returns.
 */
internal val SpeechEvent.data: SpeechData get() = speechData

/** Where the speech stands: its chapter and page. */
internal val SpeechEvent.position: SpeechData get() = speechData

/** Keeps [chapterPos] and [pagePos] as the book's reading record. */
internal fun PageLoader.saveRecord(chapterPos: Int, pagePos: Int) = saveBookRecordData(chapterPos, pagePos)

/** Listening turns the pages (the listening page-turn setting: 0 off, 1 and 2 on). */
internal fun qh0.isEnabled(): Boolean = a != 0

/**
 * Writes msg at info level through the tag logger.
 */
internal fun TagLogger.log(msg: String) = info(msg)

/**
 * The listening manager held by the reader's lazy holder.
 */
internal fun ReaderLazyHolder.getListenManager(): BookListen = listenManager

/** Ends listening and lets go of its player and session. */
internal fun BookListen.release() = destroy()

/** Clears the speech being handled (a new chapter is read from its start). */
internal fun BookListen.resetSpeech(event: SpeechEvent?) = VoiceEngine.updateSpeechStatus(event)

/**
 * Adds the book to the shelf through the mesh book service and returns that call's result; it
 * suspends, so it must run in a coroutine.
 */
internal suspend fun IMeshBookService.addBookWithDefaults(book: BookShelfData): Boolean = addBook(book)

/** Runs [callback] once the user is logged in (the login page first when not). */
internal fun IUserCenterService.checkLogin(activity: ActivityFrame, callback: () -> Unit) =
    doLoginAction(activity, false, null, callback)

/**
 * The arguments are passed as duration, then message, the order showToast takes.
 */
internal fun ToastManager.show(duration: Int, message: String) = showToast(duration, message)
