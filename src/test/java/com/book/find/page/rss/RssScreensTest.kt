/*
 * Drives the RSS screens end to end under Robolectric. Each test seeds or reads the database
 * through appDb, then opens a screen the way the app's callers do: it navigates a RouteRequest and
 * builds the activity from the Intent that Robolectric recorded. It then acts on the views and
 * polls until the asynchronous result shows up. setUp must run first so that AppHolder and the
 * router both hold the test Application. Results are read back from the database with stored()
 * rather than from activity state. Lists are measured and laid out by hand, because without a
 * layout pass findViewHolderForAdapterPosition returns null.
 */
package com.book.find.page.rss

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.book.find.databinding.FindItemRssSourceEditBinding
import com.book.find.page.rss.article.RssArticlesFragment
import com.book.find.page.rss.article.RssSortActivity
import com.book.find.page.rss.edit.EditRssSourceActivity
import com.book.find.page.rss.manage.RssSourceActivity
import com.book.find.page.rss.read.ReadRssActivity
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import com.book.find.R
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import stub.booksite.BookSite
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The RSS screens: the source manager /find/RssSource, a source's articles /find/RssSort,
 * the editor /find/EditRssSource (keeps a source in the local database) and the reader /find/ReadRss.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RssScreensTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    // Registers the test Application with AppHolder before every test. The reflective write below
    // then sets the router's static context field to this same Application.
    AppHolder.setup(app, false)
    // ARouter keeps the Application it was first started with; rows open their routes without a context.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
      .apply { isAccessible = true }.set(null, app)
  }

  /** Navigates the route as the app's callers do and starts the activity it asks for. */
  private fun <T : Activity> open(request: RouteRequest, type: Class<T>): T {
    // A null callback is passed. Robolectric records the start instead of launching anything, so
    // nextStartedActivity pops exactly that Intent.
    request.navigate(app, null)
    val intent: Intent = shadowOf(app).nextStartedActivity
    // Checks that the route resolved to the expected class before building it, so a wrong route
    // fails here and not later as a missing view.
    assertEquals(type.name, intent.component?.className)
    // setup() runs the create, start and resume steps, so the layout and its views exist on
    // return.
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  private fun editRequest(sourceUrl: String?): RouteRequest {
    val request = RouteRequest.fromUri("/find/EditRssSource")
    // Every screen request in these tests carries Int.MIN_VALUE under KEY_EXTRA. A null sourceUrl
    // opens an empty editor; a given one asks the editor to load that source.
    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    if (sourceUrl != null) request.putString("sourceUrl", sourceUrl)
    return request
  }

  /** The value fields of the edit rows: name, url, icon, group. */
  private fun fields(activity: EditRssSourceActivity): List<EditText> {
    val rows = activity.findViewById<android.widget.LinearLayout>(R.id.llFields)
    // Each child of llFields is one row bound with FindItemRssSourceEditBinding. Their order, name
    // then url then icon then group, is what the index and destructuring uses in the tests depend
    // on.
    return (0 until rows.childCount).map { FindItemRssSourceEditBinding.bind(rows.getChildAt(it)).etValue }
  }

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 50, check)

  private fun layout(list: RecyclerView) {
    // An exact 480 by 1600 size gives the list room to create view holders for several rows at
    // once.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 1600)
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> rows(list: RecyclerView): List<T> = (list.adapter as MultiTypeAdapter<T>).data

  private fun stored(url: String): RssSource? =
    runBlocking { appDb.rssSourceDao.flowAll().first().firstOrNull { it.sourceUrl == url } }

  @Test
  fun newSourceIsSavedToTheDatabase() {
    val activity = open(editRequest(null), EditRssSourceActivity::class.java)
    // Destructuring needs at least four rows. The third one, the icon, is left unset.
    val (name, url, _, group) = fields(activity)
    name.setText("Daily news")
    url.setText("http://127.0.0.1/rss/new.xml")
    group.setText("news")
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    // The test treats the activity finishing as the sign that the save went through, and only then
    // reads the row back.
    waitUntil { activity.isFinishing }

    assertTrue(activity.isFinishing)
    val source = stored("http://127.0.0.1/rss/new.xml")!!
    assertEquals("Daily news", source.sourceName)
    assertEquals("news", source.sourceGroup)
    // enabled is never set on the form, so true here is the value a newly saved source gets.
    assertTrue(source.enabled)
  }

  @Test
  fun existingSourceOpensFilledAndCanBeDisabled() {
    val url = "http://127.0.0.1/rss/edit.xml"
    // The row is inserted on IO before the editor opens, so it is there when the editor loads
    // sourceUrl.
    runBlocking(Dispatchers.IO) { appDb.rssSourceDao.insert(RssSource(sourceUrl = url, sourceName = "Old name")) }
    val activity = open(editRequest(url), EditRssSourceActivity::class.java)
    // The fields fill asynchronously after loading. Waiting on the url field, index 1, ensures the
    // name field is filled before it is read.
    waitUntil { fields(activity)[1].text.toString() == url }
    assertEquals("Old name", fields(activity)[0].text.toString())

    activity.findViewById<android.widget.CheckBox>(R.id.cbEnabled).isChecked = false
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    waitUntil { activity.isFinishing }

    assertFalse(stored(url)!!.enabled)
  }

  @Test
  fun sourceWithoutUrlIsRefused() {
    val activity = open(editRequest(null), EditRssSourceActivity::class.java)
    // Only the name is typed, so the url field stays empty.
    fields(activity)[0].setText("No address")
    activity.findViewById<android.view.View>(R.id.tvSave).performClick()
    // Runs whatever the click posted to the main looper. An activity that is still not finishing
    // afterwards shows that the save was refused.
    shadowOf(Looper.getMainLooper()).idle()

    assertFalse(activity.isFinishing)
    // The lookup is by name, since this source has no url to look it up by.
    assertNull(runBlocking { appDb.rssSourceDao.flowAll().first().firstOrNull { it.sourceName == "No address" } })
  }

  @Test
  fun readRssShowsTheArticleLinkElseTheSourcePage() {
    val article = RouteRequest.fromUri("/find/ReadRss")
    article.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    article.putString("title", "First article")
    article.putString("origin", "http://127.0.0.1/rss/feed.xml")
    // A link is given here, so the reader must load the link rather than the origin.
    article.putString("link", "http://127.0.0.1/rss/article/1.html")
    val reader = open(article, ReadRssActivity::class.java)
    val webView = reader.findViewById<android.webkit.WebView>(R.id.webView)
    assertEquals("http://127.0.0.1/rss/article/1.html", shadowOf(webView).lastLoadedUrl)

    // This request has no link, so the origin page is what gets loaded.
    val single = RouteRequest.fromUri("/find/ReadRss")
    single.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    single.putString("title", "Single page")
    single.putString("origin", "http://127.0.0.1/rss/page.html")
    val page = open(single, ReadRssActivity::class.java)
    assertEquals("http://127.0.0.1/rss/page.html", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
  }

  @Test
  fun sourceManagerListsAndSearchesSourcesAndItsRowSheetMovesOneToTheTop() {
    runBlocking(Dispatchers.IO) {
      // Clears every row first, so the list holds exactly the two sources inserted next. The
      // spread turns the list into the vararg array that delete takes.
      appDb.rssSourceDao.delete(*appDb.rssSourceDao.flowAll().first().toTypedArray())
      // customOrder 1 and 2 put Alpha before Beta, which is the order asserted below.
      appDb.rssSourceDao.insert(
        RssSource(sourceUrl = "http://127.0.0.1/rss/a.xml", sourceName = "Alpha", sourceGroup = "news", customOrder = 1),
        RssSource(sourceUrl = "http://127.0.0.1/rss/b.xml", sourceName = "Beta", customOrder = 2)
      )
    }
    // The find tab's "manage" text opens the manager.
    RssSourceOpenAction(TextView(app))
    // RssSourceOpenAction, given a bare TextView, started the manager; the recorded Intent is
    // built into the activity here.
    val intent: Intent = shadowOf(app).nextStartedActivity
    val activity = Robolectric.buildActivity(RssSourceActivity::class.java, intent).setup().get()
    val list = activity.findViewById<RecyclerView>(R.id.rvSource)
    waitUntil { rows<RssSource>(list).size == 2 }
    assertEquals(listOf("Alpha", "Beta"), rows<RssSource>(list).map { it.sourceName })

    // The group: prefix filters by group, and only Alpha has the group news, so one row remains.
    activity.findViewById<EditText>(R.id.etSearch).setText("group:news")
    waitUntil { rows<RssSource>(list).size == 1 }
    assertEquals(listOf("Alpha"), rows<RssSource>(list).map { it.sourceName })
    // Clearing the search text brings both rows back before the row sheet is tested.
    activity.findViewById<EditText>(R.id.etSearch).setText("")
    waitUntil { rows<RssSource>(list).size == 2 }

    layout(list)
    assertEquals("Beta", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvSourceName).text.toString())
    // Clicking a row opens a sheet as a DialogFragment. single() fails unless exactly one such
    // fragment is shown.
    list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
    // The sheet's list uses the rvItems id from the com.frame.plank module, not from this module's
    // R.
    val items = sheet.requireView().findViewById<RecyclerView>(com.frame.plank.R.id.rvItems)
    layout(items)
    // edit, to the bottom, to the top, delete
    items.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
    // The move is written to the database and the list follows it, so the test polls until Beta
    // comes first.
    waitUntil { rows<RssSource>(list).firstOrNull()?.sourceName == "Beta" }

    assertEquals(listOf("Beta", "Alpha"), rows<RssSource>(list).map { it.sourceName })
  }

  @Test
  fun sortPageFetchesTheFeedIntoItsTabAndAnArticleOpensInTheReaderMarkedRead() {
    // start() returns the base URL of the local book site that the feed is fetched from.
    val site = BookSite.start()
    runBlocking(Dispatchers.IO) {
      // A sortUrl of the form name::url gives one tab, named by the text before ::, that fetches
      // $site/rss. That name is then stored as each article's sort, which is checked below.
      appDb.rssSourceDao.insert(RssSource(sourceUrl = site, sourceName = "渡口书屋", sortUrl = "更新::$site/rss"))
    }
    // As a source's entry in the find tab opens it.
    val request = RouteRequest.fromUri("/find/RssSort")
    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
    // The url extra identifies the source by its sourceUrl.
    request.putString("url", site)
    val activity = open(request, RssSortActivity::class.java)
    // Looks the tab fragment up afresh on every call, because it is added asynchronously; it
    // returns null until then.
    fun page() = activity.supportFragmentManager.fragments.filterIsInstance<RssArticlesFragment>().firstOrNull()
    waitUntil { (page()?.adapter?.itemCount ?: 0) > 0 }

    // The title bar shows the source's name.
    assertEquals("渡口书屋", activity.getSimpleTitleBar()!!.binding!!.tvTitle.text.toString())
    val articles = page()!!.adapter.data
    assertTrue(articles.isNotEmpty())
    assertTrue(articles.all { it.link.startsWith("$site/book/") && it.sort == "更新" })

    val list = page()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    layout(list)
    // Clicking the first article starts the reader, which receives the article's link as its link
    // extra.
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    val reader: Intent = shadowOf(app).nextStartedActivity
    assertEquals(ReadRssActivity::class.java.name, reader.component?.className)
    assertEquals(articles[0].link, reader.getStringExtra("link"))
    // Marking the article read is written asynchronously. The test polls the stored article,
    // matched by link within the site origin and the sort name.
    waitUntil {
      runBlocking(Dispatchers.IO) { appDb.rssArticleDao.flowByOriginSort(site, "更新").first() }
        .first { it.link == articles[0].link }.read
    }
    assertTrue(runBlocking(Dispatchers.IO) { appDb.rssArticleDao.flowByOriginSort(site, "更新").first() }
      .first { it.link == articles[0].link }.read)
  }
}
