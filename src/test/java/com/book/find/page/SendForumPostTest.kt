/*
 * Publishes circle posts through the send page against a local HTTP server, logged in as one
 * writer registered in setUp. The first test adds a picture file and a shelf book, then checks the
 * stored post's type, writer, uploaded image and book id. The second test gives the writer 5
 * coins, sets a reward of 5 and checks that the coins leave the account on the server and in the
 * user info.
 */
package com.book.find.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.brivotor.frame.data.entities.MeshBook
import com.frame.plank.bean.BookShelfData
import org.litepal.LitePal
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.book.find.page.forum.send.ActivitySendForumPost
import com.book.find.databinding.FindDialogSendBookCircleRewardBinding
import androidx.fragment.app.DialogFragment
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.FindData
import stub.server.MineData
import stub.server.StubServer
import java.io.File
import testutil.connectWifi

/**
 * Publishing a circle post with a picture (/find/SendForumPost) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendForumPostTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()
  /**
   * The writer's server uuid, set after the login in setUp.
   */
  private lateinit var writer: String

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    connectWifi()
    ApiConfig.baseUrl = StubServer.start()
    runBlocking {
      MineApi.registerByEmail("poster@example.org", "secret1", "").awaitOrNull()
      MineApi.login("poster@example.org", "", "secret1") {}
    }
    // The uuid comes from the server's account record, which is what a post stores as its writer.
    writer = MineData.byAccount("poster@example.org")!!.uuid
  }

  @After
  fun tearDown() {
    StubServer.stop()
    // The shelf row saved by the picture test is removed by bookMainId, so it does not carry over
    // to other tests.
    LitePal.deleteAll(BookShelfData::class.java, "bookMainId = ?", "b7")
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
  }

  private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(300, 0, check)

  /** A post with a picture and a book. */
  @Test
  fun aPostWithAPictureIsUploadedThenPublished() {
    // A real 64 by 48 PNG is written to the cache directory, so the upload has a file to read.
    val picture = File(app.cacheDir, "sky.png")
    val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

    RouteRequest("/find/SendForumPost").navigate(app, null)
    val activity = Robolectric.buildActivity(ActivitySendForumPost::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    // The picture is handed over as a selected LocalMedia with its realPath, as a picker would
    // return it.
    activity.setSelectedMedia(arrayListOf(LocalMedia().apply { realPath = picture.path }))
    // A book from the shelf, as the shelf's picker answers it (its books' UUIDs).
    BookShelfData(bookUUID = MeshBook.bookUUID("The Night Library", "Writer"), bookMainId = "b7", name = "The Night Library").save()
    // The click queues the shelf picker's intent, which the next line consumes.
    activity.viewBinding.ivAddBook.performClick()
    val picker = shadowOf(app).nextStartedActivity
    // The picker's result carries the book's UUID under ids, plus the success extra the send page
    // checks for.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("ids", MeshBook.bookUUID("The Night Library", "Writer")).putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS"))
    // The name shows only after the page has looked the UUID up on the shelf, so the test polls
    // for it.
    waitUntil { activity.viewBinding.tvBookName.text.toString() == "The Night Library" }
    activity.viewBinding.etContent.setText("Clear skies for reading outside")
    // The title bar's right text publishes the post.
    activity.simpleTitleBar!!.rightText!!.performClick()
    waitUntil { FindData.posts.values.any { it.content == "Clear skies for reading outside" } }

    val post = FindData.posts.values.single { it.content == "Clear skies for reading outside" }
    assertEquals(2, post.type)
    assertEquals(writer, post.uuid)
    assertEquals(1, post.images.size)
    // The image path holds img/upload, so it is the server's uploaded copy, not the local file.
    assertTrue(post.images[0].contains("img/upload"))
    // The shelf row maps the picked UUID back to main id b7, which is what the post stores.
    assertEquals(listOf("b7"), post.bookIds)
  }

  /** A reward in coins set on the post is paid from the account's coins, the balance the mine tab shows. */
  @Test
  fun aPostsRewardIsTakenFromTheAccountsCoins() {
    val account = MineData.byUuid(writer)!!
    // Exactly the reward is added, so 5 - 5 leaves a balance of 0.
    account.addMidou(5, "gift card")
    RouteRequest("/find/SendForumPost").navigate(app, null)
    val activity = Robolectric.buildActivity(ActivitySendForumPost::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    activity.viewBinding.etContent.setText("Who knows a good ghost story?")
    // The reward sheet: its coin amounts, "5" picked and confirmed.
    activity.viewBinding.ivAddReward.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = FindDialogSendBookCircleRewardBinding.bind(activity.supportFragmentManager.fragments
      .filterIsInstance<DialogFragment>().mapNotNull { it.view }.single { it.findViewById<android.view.View>(com.book.find.R.id.flReward) != null })
    // The child at index 5 is the amount the assertions below expect to be 5.
    sheet.flReward.getChildAt(5).performClick()
    sheet.tvSure.performClick()
    activity.simpleTitleBar!!.rightText!!.performClick()
    waitUntil { FindData.posts.values.any { it.content == "Who knows a good ghost story?" } }

    assertEquals(5, FindData.posts.values.single { it.content == "Who knows a good ghost story?" }.awardMidou)
    // The same server account object now holds 0 coins.
    assertEquals(0, account.midou)
    // getUserInfo reports the balance as a string, which must read "0".
    assertEquals("0", runBlocking { MineApi.getUserInfo().awaitOrNull() }!!.total_midou)
  }
}
