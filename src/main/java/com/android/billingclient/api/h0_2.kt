/*
 * Builds one RouteRequest per community page and puts the page's ids as string extras. The user
 * home page has its own route; all other pages go through hosted, which differs only in the
 * fragment path. The last members pass voice-file lookups and registrations through to
 * BaiduSpeakerCheck.
 */
package com.android.billingclient.api

import androidx.room.p_2
import app.router.RouteRequest
import com.frame.tts.engine.VoiceSpeaker

/**
 * The routes of the community pages: a user's home page, an article, a topic, the detail of a
 * post (a book review, a forum post or a book list) and a user's list of posts.
 */
object h0_2 {

  /**
   * All pages except o share this helper, and only the fragment path changes between them.
   */
  private fun hosted(fragmentPath: String): RouteRequest =
    p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", fragmentPath, Int.MIN_VALUE, "KEY_EXTRA")

  /** The home page of the user [uuid]. */
  @JvmStatic
  fun o(uuid: String?): RouteRequest {
    // The user home page is opened through its own route, not through hosted.
    val request = RouteRequest("/find/userHomePage")
    // A null uuid is put as it is; the page gets no fallback value.
    request.putString("uuid", uuid)
    return request
  }

  /** The article [id] of a column. */
  @JvmStatic
  fun a(id: String?): RouteRequest = hosted("/find/FragmentSubjectArticleDetail").also { it.putString("id", id) }

  /** The topic [topicId]. */
  @JvmStatic
  fun n(topicId: String?): RouteRequest = hosted("/find/FragmentTopicDetail").also { it.putString("topicId", topicId) }

  /** The book review [saysId] (post type "1"). */
  @JvmStatic
  fun b(saysId: String?): RouteRequest = hosted("/find/FragmentScoreDetail").also { it.putString("id", saysId) }

  /** The forum post [saysId] (post type "2"). */
  @JvmStatic
  fun f(saysId: String?): RouteRequest = hosted("/find/FragmentForumDetail").also { it.putString("id", saysId) }

  /** The book list [saysId] (post type "3"). */
  @JvmStatic
  fun k(saysId: String?): RouteRequest = hosted("/find/FragmentRecommendDetail").also { it.putString("id", saysId) }

  /** The posts of type [type] of the user [uuid], under [title]. */
  @JvmStatic
  fun p(uuid: String?, type: String?, title: String?): RouteRequest {
    // The user's posts page reads three extras; each is put even when it is null.
    val request = hosted("/find/fragment_user_home_page_post")
    request.putString("uuid", uuid)
    request.putString("type", type)
    request.putString("title", title)
    return request
  }

  // TTS: the Baidu offline voices and the files a downloaded one keeps (see BaiduSpeakerCheck).
  fun j(speaker: VoiceSpeaker): Boolean = speaker.isBaidu()

  /**
   * Reads the same key prefix that l writes, so a file registered through l is returned here while
   * it exists.
   */
  fun g(speaker: VoiceSpeaker): String = BaiduSpeakerCheck.speechModelFile(speaker)

  /**
   * Reads the same key prefix that m writes.
   */
  fun h(speaker: VoiceSpeaker): String = BaiduSpeakerCheck.textModelFile(speaker)

  /**
   * Registers under the prefix that g reads.
   */
  fun l(speaker: VoiceSpeaker, file: java.io.File) = BaiduSpeakerCheck.register("baidu_speech_file_", speaker, file)

  /**
   * Registers under the prefix that h reads.
   */
  fun m(speaker: VoiceSpeaker, file: java.io.File) = BaiduSpeakerCheck.register("baidu_model_file_", speaker, file)
}
