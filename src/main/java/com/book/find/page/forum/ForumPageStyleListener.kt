package com.book.find.page.forum

import com.frame.book.reader.pageStyle.FragmentPageStyleManager
import com.frame.book.reader.pageStyle.PageStyle
import app.router.ResultListener
import app.router.RouteResult
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.font.FontData
import com.frame.book.reader.font.FragmentSelectFontFromOnline
/* Roles whose members are written nowhere (the span click type) or belong to the served ExoPlayer (its player
   and downloader lambdas):
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import span.ContentSpan
import span.ViewHolderBinder
import u6.m_2
*/

class ForumPageStyleListener(
    val target: Any
) :
    /* ViewHolderBinder,
    m_2, */
    OnItemClickListener<Any?>,
    ResultListener /*,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    CacheWriter.ProgressListener */ {

    /*
    override fun onSpanClick(
        span: ContentSpan,
        position: Int) {
        (target as Function0<*>).invoke()
    }
    */

    /**
     * Same handling as ForumEventListener for non-1 kinds, with no kind switch here.
     */
    override fun onResult(result: RouteResult) {
        with(target as FragmentPageStyleManager){
            if (result.hasAllExtras("PageStyle")) {
                val style =
                    result.data
                        .getParcelableExtra<PageStyle>("PageStyle")
                // Nothing is applied or returned when the extra decodes to null.
                if (style != null) {
                    applyPageStyle(style)
                    returnResult()
                }
            }
        }

    }

    /*
    override fun invoke(listener: Player.Listener, events: FlagSet) {
        // Target must be a SimpleBasePlayer; invoked once per listener after an iteration.
        SimpleBasePlayer.b(target as SimpleBasePlayer, listener, events)
    }
    */

    override fun onItemClick(
        position: Int,
        `object`: Any?) {

        // object must be FontData; null throws at the cast.
        (target as FragmentSelectFontFromOnline).ItemBookFontProvider().handleItemClick(
            target,
            position,
            `object` as FontData
        )
    }

    /*

    override fun onProgress(
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long) {

        // The three progress values are forwarded unchanged to the downloader held in target.
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            requestLength,
            bytesCached,
            newBytesCached
        )

    }
*/
}
