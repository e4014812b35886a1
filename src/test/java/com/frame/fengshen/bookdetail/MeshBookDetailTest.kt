/*
 * Walks through the book detail page as MeshBookService.detailBook opens it. The test inserts one
 * content source, starts the detail page through the service and opens the started intent in
 * ActivityCommonBind. It waits for the source name, a listed latest chapter and the stub server's
 * review. It then signs in so the review header can open the rating page, and opens the contents
 * page that the detail page starts for a result. Finally it hands the change-source page's result
 * back to the detail activity and checks that the detail switches source.
 */
package com.frame.fengshen.bookdetail

import android.app.Application
import android.os.Looper
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.entity.BookChapterData
import android.view.View
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.fengshen.R
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookScore
import com.frame.mine.http.MineApi
import com.frame.fengshen.freshState
import com.frame.fengshen.openPage
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.fengshen.fragment.bookdetail.FragmentChangeBookSource
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookMulu
import com.frame.fengshen.fragment.bookdetail.provider.BookScoreTitle
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.frame.mine.routerAt
import com.frame.mine.routerBack
import stub.booksite.BookSite
import stub.server.FengShenData
import stub.server.StubServer

/**
 * A book's detail opened the way the shelf, search and history open it
 * (MeshBookService.detailBook): the book is found through the enabled source on the book site,
 * the page shows that source, the latest chapter and the book's reviews from the server, and its
 * contents entry opens the table of contents with the chapters the detail page cached; its source
 * card changes the book's source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeshBookDetailTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
    }

    /**
     * routerBack pairs with the routerAt call the test makes. It runs after state is cleared and
     * before the stub server stops.
     */
    @After
    fun tearDown() {
        freshState()
        routerBack()
        StubServer.stop()
    }

    @Test
    fun detailShowsTheBookFromItsSourceWithReviewsAndOpensItsContents() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // The detail route is opened without a context, from ARouter's application: this test's.
        routerAt(app)
        ApiConfig.baseUrl = StubServer.start()
        // A content source (index type "2"), as the official sources are.
        val source = BookSite.htmlSource(BookSite.start()).copy(indexSourceType = "2")
        // other is built here but inserted only before the change-source step, so the detail
        // lookup sees just one source.
        val other = BookSite.jsonSource(BookSite.start()).copy(indexSourceType = "2")
        // These are the titles the book site lists for this book. Both the latest-chapter line and
        // the contents page are checked against them.
        val chapters = listOf("第一章 第二盏灯", "第二章 航海日志")
        appDb.bookSourceDao.insert(source)
        // The review is keyed by the UUID derived from the same name and author passed to
        // detailBook, so it belongs to the book shown.
        val uuid = MeshBook.bookUUID("雾中灯塔", "苏晚")
        FengShenData.says += mutableMapOf<String, Any?>("says_id" to "s1", "book_uuid" to uuid, "content" to "开头很抓人", "star" to "5")

        AppServices.getMeshBookService().detailBook("雾中灯塔", "苏晚", source.bookSourceMainId)
        // Draining the main looper lets detailBook's work run before the started intent is taken
        // from the application shadow.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        val activity = openPage(ActivityCommonBind::class.java, intent)
        val fragment = hostedFragment(activity) as FragmentMeshBookDetail
        val binding = fragment.binding
        idle { binding.tvBookSourceName.text.toString() == source.bookSourceName }
        // The latest chapter line shows a chapter the source lists for the book.
        idle { binding.tvLastChapterTitle.text.toString() in chapters }
        assertEquals("雾中灯塔", binding.tvBookName.text.toString())
        idle { fragment.adapter.data.isNotEmpty() }
        // The first adapter item is the review header, and it carries the server's review.
        assertEquals("开头很抓人", (fragment.adapter.data.first() as BookScoreTitle).bookSayItem?.content)

        // The review header's send button opens the rating page of this book for a signed-in user.
        runBlocking {
            // The registration result is ignored; login follows either way.
            MineApi.registerByEmail("detail@example.org", "secret1", "").awaitOrNull()
            MineApi.login("detail@example.org", "", "secret1") { }
        }
        // An exact 1080 width and a height of at most 4000 lay out the review list, so row 0 has a
        // holder to click.
        binding.rvBookScore.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        binding.rvBookScore.layout(0, 0, 1080, binding.rvBookScore.measuredHeight)
        binding.rvBookScore.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rbSendBookScore).performClick()
        idle { shadowOf(app).peekNextStartedActivity() != null }
        val rating = hostedFragment(openPage(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity)) as FragmentMeshBookScore
        // The rating page must receive the detail's book UUID and name.
        assertEquals(uuid to "雾中灯塔", rating.bookUuid to rating.bookName)

        binding.llMulu.performClick()
        // The contents page is started for a result from the detail activity, so it is found among
        // that activity's pending result starts.
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val contents = openPage(ActivityCommonBind::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
        val mulu = hostedFragment(contents) as FragmentMeshBookMulu
        idle { mulu.adapter.data.size == 2 }
        // The contents page shows the two chapters in the order the source lists them.
        assertEquals(chapters, mulu.adapter.data.map { (it as BookChapterData).title })

        // The source card opens the change-source page; the source chosen there is the detail's.
        appDb.bookSourceDao.insert(other)
        binding.cardChangeBookSource.performClick()
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The started record is kept because its intent is needed to deliver the result back.
        val started = shadowOf(activity).nextStartedActivityForResult
        val change = hostedFragment(openPage(ActivityCommonBind::class.java, started.intent)) as FragmentChangeBookSource
        idle { change.adapter.data.size == 2 }
        val list = change.getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        idle { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle { change.requireActivity().isFinishing }
        // The change page's result code and intent are handed to the detail activity through
        // receiveResult, keyed by the intent that started the change page.
        shadowOf(activity).receiveResult(started.intent, shadowOf(change.requireActivity()).resultCode, shadowOf(change.requireActivity()).resultIntent)
        // The detail shows the other source's name once it has taken the result.
        idle { binding.tvBookSourceName.text.toString() == other.bookSourceName }
    }
}
