package book.reader.toolbar

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.AppHolder
import com.frame.book.R
import com.frame.book.page.download.core.BookDownloadManager
import com.frame.book.page.download.core.BookDownloadManagerImpl
import com.frame.book.reader.listen.BookListen
import com.frame.book.reader.listen.BookListenImpl

/**
 * 阅读页工具栏 页面 Holder
 */
object ReaderLazyHolder {

    /**
     * 进入动画
     */
    val topInAnim: Animation by lazy {
        // Loaded once on first access, so AppHolder.application must be set by then; every toolbar
        // shares this one Animation instance.
        AnimationUtils.loadAnimation(
            AppHolder.application,
            R.anim.book_toolbar_top_in
        ).apply {
            // Set in code, so 300 ms replaces whatever duration the XML resource declares.
            duration = 300
        }
    }

    /**
     * 退出动画
     */
    val topOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            AppHolder.application,
            R.anim.book_toolbar_top_out
        ).apply {
            duration = 300
        }
    }

    /**
     * 进入动画
     */
    val bottomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            AppHolder.application,
            R.anim.book_toolbar_bottom_in
        ).apply {
            duration = 300
        }
    }

    /**
     * 退出动画
     */
    val bottomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(
            AppHolder.application,
            R.anim.book_toolbar_bottom_out
        ).apply {
            duration = 300
        }
    }

    /**
     * 下载核心
     */
    val downloadCore: BookDownloadManager by lazy {
        // Resolved on first access and cached; later changes to instance are not seen here.
        BookDownloadManagerImpl.instance
    }

    /**
     * 听书管理
     */
    val listenManager: BookListen by lazy {
        BookListenImpl.instanceHolder.value
    }

    /** Id of the book open in a reader screen. */
    var currentBookId = ""

    /**当前书籍名称*/
    var currentBookName = ""

    /**当前章节名*/
    var currentChapterName = ""

    /** Forgets the book and chapter of a reader screen that has gone away. */
    fun release() {
        currentBookId = ""
        currentBookName = ""
        currentChapterName = ""
    }
}
