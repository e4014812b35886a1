package com.frame.fengshen.bookdetail

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.entity.BookChapterData
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookMulu
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitle
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import com.brivotor.frame.data.entities.BookSource
import com.frame.book.reader.mesh.ActivityMeshReader
import com.frame.book.reader.openBook.OpenBook
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.mine.kit.UserCenter
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import stub.booksite.BookSite
import stub.server.FengShenData
import stub.server.StubServer

/**
 * Job 23 and 24, a book's detail opened the way the shelf, search and history open it
 * (MeshBookService.detailBook): the book is found through the enabled source on the book site,
 * the page shows that source, the latest chapter and the book's reviews from the server, and its
 * contents entry opens the table of contents with the chapters the detail page cached; its add
 * button keeps the book on the shelf under the shown source, and its read button opens the text
 * reader with that source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeshBookDetailTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        routerBack()
        StubServer.stop()
        runBlocking { AppServices.getMeshBookService().deleteBook(false, arrayOf(uuid)) }
    }

    private val chapters = listOf("第一章 第二盏灯", "第二章 航海日志")
    private val uuid = MeshBook.bookUUID("雾中灯塔", "苏晚")
    private lateinit var source: BookSource

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // The app's database outlives a test (appDb is opened once per run). The detail's source
        // search runs over every enabled source and keeps the first row's source: an earlier test's
        // source that finds this book too (BookSearchTest's JSON source, neither a content nor an
        // index source) would win and hide the source card. Start from an empty database.
        runBlocking(Dispatchers.IO) { appDb.clearAllTables() }
        // Logged out (an earlier test may have left a login), with the book not on the local shelf
        // (LitePal's tables outlive a test too).
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        UserCenter.userInfoFlow.value = null
        runBlocking { AppServices.getMeshBookService().deleteBook(false, arrayOf(uuid)) }
        // The reader opens at most once in two seconds, counted from any earlier test's open.
        ReflectionHelpers.setStaticField(OpenBook::class.java, "lastClickTime", 0L)
        // The detail route is opened without a context, from ARouter's application: this test's.
        routerAt(app)
        ApiConfig.baseUrl = StubServer.start()
        // A content source (index type "2"), as the official sources are.
        source = BookSite.htmlSource(BookSite.start()).copy(indexSourceType = "2")
        appDb.bookSourceDao.insert(source)
    }

    /** Opens the detail as the shelf, search and history do, and waits for its source card and latest chapter. */
    private fun openDetail(): Pair<ActivityCommonBind, FragmentMeshBookDetail> {
        AppServices.getMeshBookService().detailBook("雾中灯塔", "苏晚", source.bookSourceMainId)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
        val fragment = hostedFragment(activity) as FragmentMeshBookDetail
        idle { fragment.binding.tvBookSourceName.text.toString() == source.bookSourceName }
        // The latest chapter line shows a chapter the source lists for the book.
        idle { fragment.binding.tvLastChapterTitle.text.toString() in chapters }
        return activity to fragment
    }

    @Test
    fun detailShowsTheBookFromItsSourceWithReviewsAndOpensItsContents() {
        FengShenData.says += mutableMapOf<String, Any?>("says_id" to "s1", "book_uuid" to uuid, "content" to "开头很抓人", "star" to "5")
        val (activity, fragment) = openDetail()
        val binding = fragment.binding
        assertEquals("雾中灯塔", binding.tvBookName.text.toString())
        idle { fragment.adapter.data.isNotEmpty() }
        assertEquals("开头很抓人", (fragment.adapter.data.first() as BookScoreTitle).bookSayItem?.content)

        binding.llMulu.performClick()
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val contents = Robolectric.buildActivity(ActivityCommonBind::class.java,
            shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        val mulu = hostedFragment(contents) as FragmentMeshBookMulu
        idle { mulu.adapter.data.size == 2 }
        assertEquals(chapters, mulu.adapter.data.map { (it as BookChapterData).title })
    }

    @Test
    fun addToShelfKeepsTheBookAndReadOpensTheReaderWithTheShownSource() {
        val (activity, fragment) = openDetail()
        val binding = fragment.binding
        assertEquals("加入书架", binding.tvAddBook.text.toString())

        binding.llAddBook.performClick()
        idle { AppServices.getMeshBookService().inBookShelf(uuid) }
        idle { !binding.llAddBook.isEnabled }
        assertEquals("已经添加到书架", binding.tvAddBook.text.toString())
        val kept = AppServices.getMeshBookService().findBook(uuid)
        assertEquals(source.bookSourceMainId, kept.bookSourceMainId)

        binding.rbToReadBook.performClick()
        // The instrumentation lists every start, the detail's own too: look for the reader's.
        var reader: Intent? = null
        idle {
            reader = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.component?.className == ActivityMeshReader::class.java.name }
            reader != null
        }
        val book = reader!!.getParcelableExtra<OpenMeshBook>("KEY_BOOK")!!
        assertEquals(uuid, book.bookId())
        assertEquals(source.bookSourceMainId, book.bookSourceMainId())
        assertTrue(book.isFromDetail)
        assertTrue(book.inBookStore)
    }
}
