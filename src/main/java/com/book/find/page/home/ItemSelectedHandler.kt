package com.book.find.page.home

import app.util2.AppServices
import com.contrarywind.listener.OnItemSelectedListener
import app.router.ResultListener
import app.router.RouteResult
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookDetail
import com.frame.fengshen.fragment.bookdetail.SwitchSourceDismissCoroutine
import com.frame.fengshen.fragment.bookdetail.SwitchSourceLoadingCoroutine
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.dialog.PageStyleSelector
import com.frame.book.reader.dialog.PageStyleVipCheckAction
import com.frame.book.reader.pageStyle.PageStyle
import cn.bertsir.zbar.Qr.ScanResult
import com.frame.book.crawl.FragmentTestWebBook
import com.frame.plank.bean.BookSayItemData
import org.json.JSONArray
import java.util.Locale
/* The imports of the roles kept in the block comment at the end (their owners are not in the build yet):
import android.view.Display
import callback.Callback
import com.frame.book.reader.mesh.ActivityMeshReader
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
*/

/**
 * One adapter for several callback interfaces; target and type pick the receiver, and each method
 * casts target to the class it expects, so a wrong pairing fails with ClassCastException.
 */
class ItemSelectedHandler(
    val target: Any?,
    val type: Int
) : OnItemSelectedListener, OnItemClickListener<Any?>, ResultListener, cn.bertsir.zbar.c_2.a /* , Callback, VideoFrameReleaseHelper.DisplayHelper.Listener */ {

    //OnItemSelectedListener (type 5: a SingleWheelView hands on the index its wheel settled on)
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(index: Int) {
        (target as ((Int) -> Unit)?)?.invoke(index)
    }

    //OnItemClickListener (type 2: the theme editor's colour sheet picks a style of its row; type 0: a review row)
    override fun onItemClick(position: Int, item: Any?) {
        // Type 0 routes to the post list; every other type is treated as the page style selector.
        when (type) {
            0 -> {
                UserMySendPostShuPingProvider.handleItemClick(target as UserMySendPostShuPingProvider, position, item as BookSayItemData)
            }
            else -> {
                val selector = target as PageStyleSelector
                val style = item as PageStyle?
                if (style == selector.selectedStyle) {
                    selector.select(null, -1)
                } else if (style!!.isVip) {
                    val service = AppServices.getUserCenterService()
                    val action = PageStyleVipCheckAction(selector, style, position)
                    // VIP styles are applied only through the check action, after the user center
                    // confirms VIP.
                    service.checkUserCondition(selector.fragment, action)
                } else {
                    selector.select(style, position)
                }
            }
        }
    }

    //ResultListener (type 4: the book detail's change source; type 3, the reader's, stays in a comment)
    override fun onResult(result: RouteResult) {
        // Type 3 closes the reader; any other type is read as a source switch on the book detail
        // page.
        when (type) {
            /* 3 -> {
                val reader = target as ActivityMeshReader
                reader.readerState.isActive = false
                reader.finish()
            } */
            else -> {
                val detail = target as FragmentMeshBookDetail
                if (result.hasAllExtras("id")) {
                    val model = detail.viewModel
                    val stringExtra = result.data.getStringExtra("id")
                    // A null id becomes an empty string, so changeSource is still called.
                    val request = model.changeBookSource(stringExtra ?: "", null)
                    request.onStart { detail.SwitchSourceLoadingCoroutine() }
                    request.onFinally { detail.SwitchSourceDismissCoroutine() }
                }
            }
        }
    }

    // type 1: the crawl test page's QR scan (FragmentTestWebBook)
    //cn.bertsir.zbar.c_2.a
    override fun b(sqResult: ScanResult) {
        val fragment = target as FragmentTestWebBook
        // Empty scan content is ignored and the url list stays unchanged.
        if (sqResult.content.isNotEmpty()) {
            // The check ignores case, so "HTTP" and "https" both count as a single url.
            val isUrl = sqResult.content.lowercase(Locale.ROOT).startsWith("http")
            val urls = fragment.urls
            if (isUrl) {
                urls.clear()
                urls.add(sqResult.content)
                fragment.startTest()
            } else {
                // otherwise the content is read as a JSON array of urls
                runCatching {
                    val array = JSONArray(sqResult.content)
                    if (array.length() > 0) {
                        urls.clear()
                        for (it in 0 until array.length()) {
                            urls.add(array.getString(it))
                        }
                        fragment.startTest()
                    }
                }
            }
        }
    }

    /* The other roles, each waiting for its owner to build: the
       reader (type 3, read: ActivityMeshReader's readerState, written nowhere; its branch is in onResult), ExoPlayer's display
       listener. Move each back out with its owner,
       together with its interface in the class header.


    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }
    */
}
