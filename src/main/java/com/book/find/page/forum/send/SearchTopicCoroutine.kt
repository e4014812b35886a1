/*
 * Runs one topic search for a typed key, filling the holder's adapter and showing or hiding the
 * create-topic row. The holder cancels the previous job on every text change. During the 300 ms
 * delay, a quicker keystroke can therefore cancel this search before any request is sent.
 */
package com.book.find.page.forum.send

import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.awaitOrNull
import kotlinx.coroutines.delay
import app.util3.ViewUtils

class SearchTopicCoroutine(private val holder: SearchTopicDialogHolder, private val key: String?) {

    suspend fun run() {

        ViewUtils.hideView(holder.viewBinding.llCreateTopic)

        // A null or empty key clears the results and leaves the create row hidden.
        if (key.isNullOrEmpty()) {
            holder.searchAdapter.refresh(emptyList())
            return
        }

        delay(300)
        FindApi.searchTopic(key)
            .awaitOrNull {
                it.printStackTrace()
                // A failed search empties the list, and the create row stays hidden.
                holder.searchAdapter.refresh(emptyList())
            }
            ?.let {
                holder.searchAdapter.refresh(it.data)

                // offer to create the topic only when no result matches the key exactly
                val find = it.data.find { key == it.topicName }
                if (find == null) {
                    ViewUtils.showViewOnMain(holder.viewBinding.llCreateTopic)
                    holder.viewBinding.tvInput.setText(key)
                } else {
                    ViewUtils.hideView(holder.viewBinding.llCreateTopic)
                }
            }
    }

}
