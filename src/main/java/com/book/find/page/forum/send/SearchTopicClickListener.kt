/*
 * Creates a new topic from the search box text and passes it to the holder's callback. The work
 * runs in the activity's lifecycle scope behind a loading indicator. On failure the loading is
 * dismissed and the error goes to the global handler, if one is set. When a topic ID comes back,
 * both the loading and the dialog are closed before the callback runs.
 */
package com.book.find.page.forum.send

import com.frame.plank.extend.stripWhitespace
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.plank.bean.BookTopicData
import text.StringUtils
import errors.GlobalErrorHandler

class SearchTopicClickListener(private val holder: SearchTopicDialogHolder): (TextView) -> Unit {

    override fun invoke(it: TextView) {
        holder.activity.lifecycleScope.mainScope {

            holder.activity.showLoading("")
            val viewBinding = holder.viewBinding
            val editable = viewBinding.etSearch.text
            // The stripped text serves as both the topic's name and its info.
            val searchText = editable.toString().stripWhitespace()
            FindApi.createTopic(searchText, searchText, "")
                .awaitOrNull {
                    holder.activity.dismissLoading()
                    GlobalErrorHandler.errorHandler?.invoke(it)
                }
                ?.let { topicID ->
                    holder.activity.dismissLoading()
                    holder.dialog.dismiss()
                    holder.callback(BookTopicData(topicID, topicName = searchText, topicInfo = searchText))
                }
        }
    }
}
