/*
 * State holder kept in a view model so the screen's picks outlive its views. Apart from the
 * recommended-topics call it has no logic, and the screen changes its lists and fields directly.
 */
package com.book.find.page.forum.send

import androidx.lifecycle.ViewModel
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookTopicData
import com.luck.picture.lib.entity.LocalMedia

/**
 * What the publish screen has gathered for a post: the picked pictures, the topic, the books from
 * the shelf, whether the text goes to the drafts on leaving, and the addresses of the pictures
 * already uploaded (by file path), so that a retry after a failed upload sends each picture once.
 */
class SendPostViewModel : ViewModel() {

    val mediaList = ArrayList<LocalMedia>()

    var selectedTopic: BookTopicData? = null

    val selectedBooks = ArrayList<BookShelfData>()

    /**
     * True until the screen clears it, so by default leaving saves a draft.
     */
    var shouldSaveDraft = true

    val uploadedImageUrls = HashMap<String, String>()

    /**
     * Returns the live list itself, not a copy, so changes made through it change selectedBooks.
     */
    fun getSelectBooks(): MutableList<BookShelfData> = selectedBooks

    /**
     * The topics offered under the text: the ones with the most discussions, none when the call fails.
     */
    suspend fun loadRecommendTopic(): List<BookTopicData> =
        FindApi.topTopics().awaitOrNull { }?.topicList.orEmpty()
}
