/*
 * Keeps unsent draft text for circle posts, recommendations, subjects and discussions in one
 * preferences store named CacheDraft. Discussion drafts are keyed per user and topic. The whole
 * store is cleared when EnvironmentManager notifies its listeners.
 */
package com.frame.plank.datastore

import app.util2.AppServices
import app.util.SpUtils
import com.frame.plank.http.env.EnvironmentManager

/**
 * <pre>
 * 数据缓存
 * ====================</pre>
 */
object CacheDraft {

    /**
     * 保存圈子动态草本
     */
    fun saveCircleContent(content: String) = sp.putString("KEY_CIRCLE_CONTENT", content)

    /**
     * 保存推荐	标题
     */
    fun saveRecommendTitle(title: String) = sp.putString("KEY_RECOMMEND_TITLE", title)

    /**
     * 保存推荐	内容
     */
    fun saveRecommendContent(content: String) = sp.putString("KEY_RECOMMEND_CONTENT", content)

    /**
     * 保存专题	标题
     */
    fun saveSubjectTitle(title: String) = sp.putString("KEY_SUBJECT_TITLE", title)

    /**
     * 保存专题	内容
     */
    fun saveSubjectContent(content: String) = sp.putString("KEY_SUBJECT_CONTENT", content)

    fun saveDiscussTitle(topicId: String, title: String) {
        if (topicId.isNotEmpty()) {
            // The key joins prefix, user uuid and topic id, so uuid u1 and topic 7 give
            // KEY_DISCUSS_TITLEu17; with no user info the uuid part reads null; an empty topic id
            // saves nothing.
            val key = "KEY_DISCUSS_TITLE" + AppServices.getUserCenterService().getUserInfo()?.uuid + topicId
            sp.putString(key, title)
        }
    }

    fun saveDiscussContent(topicId: String, content: String) {
        if (topicId.isNotEmpty()) {
            val key = "KEY_DISCUSS_CONTENT" + AppServices.getUserCenterService().getUserInfo()?.uuid + topicId
            sp.putString(key, content)
        }
    }

    /**
     * Runs when the object is first used, so the clearing listener is registered only from then
     * on.
     */
    init {
        // 环境切换时清空草稿缓存
        EnvironmentManager.listeners().add {
            sp.clear2()
        }
    }

    val sp: SpUtils by lazy { SpUtils.getInstance("CacheDraft") }

}
