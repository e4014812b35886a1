/*
 * Observer that dispatches on source. For 0, it renders a loaded post list into FragmentForumPost
 * and sets its load state. For 1, it replaces the audio reader's playback views with an error
 * panel for audio books. For any other source, it forwards the value to a function held as target.
 * The target's type must match the source, or the cast throws ClassCastException.
 */
package com.book.find.page.forum

import android.widget.TextView
import androidx.lifecycle.Observer
import com.dorvilin.ui.adapter.multi.Items
import app.event.BookFlagsEvent
import app.util3.ViewUtils
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.book.reader.audio.EmptyTextViewConsumer
import com.frame.book.reader.audio.ReaderTextViewConsumer

class ForumPostListObserver(private val target: Any,private val source: Int ):Observer<Any?> {
    override fun  onChanged(it: Any?) {
        when (source) {
            0 -> {
                val post = target as FragmentForumPost
                val items = it as Items?
                if (items == null) {
                    post.showLoadSirErrorDefault()
                } else {
                    if (items.isNotEmpty()) {
                        post.adapter.refresh(items)
                        // Passes the item count, including the inserted banner row, to the load
                        // helper.
                        post.loadHelper.finishLoadMore(items.size)
                        post.showLoadSirSuccess()
                    } else {
                        post.showLoadSirEmptyDefault()
                    }
                    post.loadHelper.finishRefresh()
                }
            }
            1 -> {
                val reader = target as ActivityAudioReader
                val event = it as BookFlagsEvent
                // Events that are not for audio books are ignored. For audio books, the loading
                // and playback views are removed and tvError is shown in their place.
                if (event.isAudioBook) {
                    val hitBook = event.isHitBook
                    ViewUtils.goneView(reader.getBinding().pbLoading)
                    ViewUtils.hideView(reader.getBinding().llPlayMenu)
                    ViewUtils.hideView(reader.getBinding().tvSpeed)
                    ViewUtils.hideView(reader.getBinding().llPlayerProgress)
                    ViewUtils.hideView(reader.getBinding().tvSubTitle)
                    ViewUtils.hideView(reader.getBinding().tvTimer)
                    ViewUtils.showViewOnMain(reader.getBinding().tvError)
                    // hitBook chooses both the message text and the tap handler:
                    // EmptyTextViewConsumer for hit books, and ReaderTextViewConsumer bound to the
                    // reader otherwise.
                    if (hitBook) {
                        reader.getBinding().tvError.text = "\u8be5\u4e66\u7c4d\u4e0d\u652f\u6301\u64ad\u653e"
                        ViewUtils.setDelayedClickListener(reader.getBinding().tvError, 0L) { EmptyTextViewConsumer(it as TextView) }
                    } else {
                        reader.getBinding().tvError.text = "\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5\uff01"
                        ViewUtils.setDelayedClickListener(reader.getBinding().tvError, 0L) { ReaderTextViewConsumer(reader)(it as TextView) }
                    }
                }
            }
            else -> {
                // Unchecked cast: target must be a function that accepts the observed value.
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?) -> Unit
                action(it)
            }
        }
    }

}
