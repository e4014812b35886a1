/*
 * Checks the find part's post rules against StubServer: empty posts, rewards limited by the coin
 * balance, liking and unliking, and empty comments. setUp points ApiConfig at a freshly started
 * StubServer, registers one account and logs it in so every request carries its token, and keeps
 * its uuid so the balance can be checked. tearDown stops the server and drops the token and user
 * info. The publish helper builds the post request by hand and returns the new post id, or null
 * when the server refuses it.
 */
package com.book.find.http

import android.app.Application
import app.AppHolder
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.mine.http.MineApi
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.PlankCacheConfig
import http.request.HttpMethod
import http.request.PostRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.FindData
import stub.server.MineData
import stub.server.StubServer

/**
 * The post rules the find part rests on, through FindApi and the publish request the send screen
 * makes, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindPostRulesTest {

  private lateinit var uuid: String

  @Before
  fun setUp() = runBlocking {
    AppHolder.application = RuntimeEnvironment.getApplication()
    ApiConfig.baseUrl = StubServer.start()
    // Any token left by another class is dropped before this class registers and logs in its own
    // account.
    PlankCacheConfig.setUserToken(null)
    MineApi.registerByEmail("find@example.org", "secret1", "").awaitOrNull()
    var ok = false
    // login reports success through its callback, and setUp only goes on when it reports true.
    MineApi.login("find@example.org", "", "secret1") { ok = it }
    assertTrue(ok)
    // The !! fails setUp at once if registration did not create the account.
    uuid = MineData.byAccount("find@example.org")!!.uuid
  }

  @After
  fun tearDown() {
    StubServer.stop()
    PlankCacheConfig.setUserToken(null); PlankCacheConfig.setUserInfo(null)
  }

  // The request of the publish screen (type 2, content, optional reward in coins).
  private suspend fun publish(content: String, awardMidou: Int = 0): String? {
    val request = PostRequest(ApiConfig.baseUrl() + "v1/says/post_circle", HttpMethod.POST)
    // Without a stored token no Authorization header is added.
    PlankCacheConfig.getUserToken()?.getAuthorization()?.let { request.addHeader("Authorization", it) }
    request.addParam("type", 2, false)
    val params = request.addParam("content", content, false)
    // A reward of zero sends no award_midou parameter at all.
    if (awardMidou > 0) params.addParam("award_midou", awardMidou, false)
    // awaitOrNull turns a refused or failed call into null, which these tests read as a refusal.
    return request.asSimpleClass<String>().awaitOrNull()
  }

  @Test
  fun emptyPostAndRewardOverBalanceAreRefused() = runBlocking {
    // Content made only of spaces counts as empty and is refused.
    assertNull(publish("   "))
    val account = MineData.byUuid(uuid)!!
    account.addMidou(5, "gift card")
    // A reward of 6 against a balance of 5 is refused, and the balance is left at 5.
    assertNull(publish("a reward too large", awardMidou = 6))
    assertEquals(5, account.midou)
    // A reward equal to the whole balance is accepted and brings it down to 0.
    val id = publish("a fair reward", awardMidou = 5)
    assertNotNull(id)
    assertEquals(0, account.midou)
    assertNotNull(FindApi.getSayDetail(1, id).awaitOrNull())
  }

  @Test
  fun likeThenUnlikeAndNoSecondLike() = runBlocking {
    val id = publish("liked post")!!
    // The like answer is the post's like count as a string: "1" after the first like, null for a
    // second like by the same user, and "0" after unliking.
    assertEquals("1", FindApi.likeSay(id).awaitOrNull())
    assertNull(FindApi.likeSay(id).awaitOrNull())
    val unlike = PostRequest(ApiConfig.baseUrl() + "v1/says/delete_like_says", HttpMethod.POST)
    PlankCacheConfig.getUserToken()?.getAuthorization()?.let { unlike.addHeader("Authorization", it) }
    unlike.addParam("says_id", id)
    assertEquals("0", unlike.asSimpleClass<String>().awaitOrNull())
    // The server's own record confirms that no like is left on the post.
    assertTrue(FindData.posts[id]!!.likes.isEmpty())
  }

  @Test
  fun emptyCommentIsRefused() = runBlocking {
    val id = publish("commented post")!!
    // A blank comment is refused the same way as a blank post.
    assertNull(FindApi.sendReply(id, null, " ").awaitOrNull())
    assertNotNull(FindApi.sendReply(id, null, "a comment").awaitOrNull())
  }
}
