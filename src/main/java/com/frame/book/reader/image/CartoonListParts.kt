/*
 * Small pieces shared by the comic reader's list and screen: a tap detector, and row binders for
 * chapter titles, page pictures and the load-more footer. It also holds listeners for a source
 * change, a style pick and a timed ad, and aliases that name other types. The binders read a
 * CartoonItem's title or image and a FooterItem's load state. The listeners forward into
 * ActivityImageReader, PageStyleHelper or ImageAdTimer.
 */
package com.frame.book.reader.image

import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import app.router.ResultListener
import app.router.RouteResult
import com.brivotor.frame.data.appDb
import com.dorvilin.base.ext.tryLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.drawable.BitmapDrawable
import com.frame.book.databinding.BookItemMuluBinding
import com.frame.book.reader.pageStyle.PageStyle
import android.view.GestureDetector
import android.view.MotionEvent
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemCartoonImgBinding
import com.frame.book.databinding.BookItemCartoonTitleBinding
import com.frame.book.databinding.BookLayoutCartoonLoadMoreBinding
import viewext.hide
import viewext.show

/** The comic list's load state (0 idle, 1 loading, 2 no more chapters, 3 failed): CartoonLoadState. */
typealias LoadState = CartoonLoadState

/**
 * The comic list's tap detector: a single tap inside [bounds] (the whole list unless narrowed)
 * calls [onTap], which opens or closes the reader's menu.
 */
class GestureListener(private val onTap: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Starts out covering every coordinate, from 0,0 up to Float.MAX_VALUE on both axes.
     */
    val bounds = RectF(0f, 0f, Float.MAX_VALUE, Float.MAX_VALUE)

    /**
     * Returning true on the down event lets the gesture be claimed, so the tap-up that follows
     * reaches onSingleTapUp.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onTap()
        return true
    }
}

/** A chapter's title row (CartoonItem type 1), in the list's page-style colours. */
class CartoonItemTitleProvider(private val view: CartoonRecyclerView) :
    ItemViewBindingProvider<BookItemCartoonTitleBinding, CartoonItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemCartoonTitleBinding>,
        viewBinding: BookItemCartoonTitleBinding,
        item: CartoonItem,
        position: Int
    ) {
        viewBinding.root.text = item.title
        // The colour is read from the page style at bind time, so rows bound after a style change
        // take the new colour.
        viewBinding.root.setTextColor(view.pageStyle.fontColorInt())
        // 16dp turned into pixels: on a screen of density 3 that is 48 px on each side.
        val pad = (16 * viewBinding.root.resources.displayMetrics.density).toInt()
        viewBinding.root.setPadding(pad, pad, pad, pad)
    }
}

/** One picture of a chapter (CartoonItem type 2), loaded from its address. */
class CartoonItemImageProvider : ItemViewBindingProvider<BookItemCartoonImgBinding, CartoonItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemCartoonImgBinding>,
        viewBinding: BookItemCartoonImgBinding,
        item: CartoonItem,
        position: Int
    ) {
        // setImageUrl resets the loading and error state for each url, so a recycled row starts
        // clean.
        viewBinding.root.setImageUrl(item.image)
    }
}

/** The row at the end of the list while the next chapters load, or when loading failed or ended. */
class CartoonItemLoadMoreProvider : ItemViewBindingProvider<BookLayoutCartoonLoadMoreBinding, FooterItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookLayoutCartoonLoadMoreBinding>,
        viewBinding: BookLayoutCartoonLoadMoreBinding,
        item: FooterItem,
        position: Int
    ) {
        val state = item.loadState.state
        // The spinner shows only while loading (1); idle, ended and failed hide it.
        if (state == 1) viewBinding.progressBar.show() else viewBinding.progressBar.hide()
        // For example, state 3 gives "加载失败" with the spinner hidden.
        viewBinding.tvMessage.text = when (state) {
            1 -> "加载中..."
            2 -> "没有更多了"
            3 -> "加载失败"
            else -> ""
        }
    }
}

/** What the comic view reports when the reader turns to another chapter: (chapter count, current chapter). */
typealias PositionListener = (Int, Int) -> Unit

/**
 * The comic view's menu listener: invoked on a tap in the list, and told when the menu is to be
 * shown or hidden (hidden once the view starts).
 */
abstract class CenterMenuListener : () -> Unit {
    /**
     * Receives the new visibility; the tap itself arrives through invoke.
     */
    abstract fun onCenterMenuVisibilityChange(visible: Boolean)
}

/** The comic screen's catalogue adapter. */
typealias ChapterMenuAdapter = ChapterListAdapter

/** One catalogue row: its binding, the book's id, and the chapter id being read ([title]). */
class ImageViewHolder(val binding: BookItemMuluBinding, val bookUuid: String) {
    /**
     * Empty until the catalogue sets the chapter id being read.
     */
    var title: String = ""
}

/** Shows the timed reward ad due after [count] chapters once, and marks it shown. */
class ShowAdTask(private val timer: ImageAdTimer, private val count: Int) : Runnable {
    override fun run() {
        // The count is marked before the dialog is requested, so the mark holds even if showing
        // fails.
        timer.shownAds[count] = true
        timer.showRewardVideoDialog(null)
    }
}

/** On a new page style the comic screen's surround takes the style's background (PageStyleAction). */
typealias ImageSettingsListener = PageStyleAction

/**
 * The change-source page's answer: the id of the source picked; the comic then switches to it in
 * place, at the chapter being read.
 */
class ChangeSourceResultListener(private val reader: ActivityImageReader) : ResultListener {
    override fun onResult(result: RouteResult) {
        // Without result data or an id, nothing changes.
        val id = result.data?.getStringExtra("id") ?: return
        reader.lifecycleScope.tryLaunch {
            // The source is read on the IO dispatcher; an id with no stored source ends the
            // coroutine quietly.
            val source = withContext(Dispatchers.IO) { appDb.bookSourceDao.getBookSourceByMainId(id) } ?: return@tryLaunch
            // This runs back in the lifecycle scope on the main thread, where the switch can touch
            // the screen.
            ChangeSourceCoroutine(reader, source).run()
        }
    }
}

/**
 * The page-style dialog's solid-colour list: a VIP style for a user without VIP goes through the VIP gate
 * (PageStyleDialogShower), any other is applied at once.
 */
data class ThemeItemClickListener(
    private val helper: PageStyleHelper,
    private val dialog: com.dorvilin.ui.dialog.NiceDialogFragment<com.frame.book.databinding.BookDialogBookPageStyleBinding>,
    private val binding: com.frame.book.databinding.BookDialogBookPageStyleBinding
) : com.dorvilin.ui.adapter.multi.OnItemClickListener<Any> {
    override fun onItemClick(position: Int, item: Any) {
        // The cast expects every row of this list to be a PageStyle; any other item throws
        // ClassCastException.
        val style = item as PageStyle
        // Both the style's VIP flag and the user's status are checked, so a free style or a VIP
        // user skips the gate.
        if (style.isVip && !app.util2.AppServices.getUserCenterService().isVip()) {
            // The style is not applied here; the gate is handed a PageStyleDialogShower that
            // carries the style, the dialog and the binding.
            app.util2.AppServices.getUserCenterService().checkUserCondition(helper.reader, PageStyleDialogShower(helper, style, dialog, binding))
            return
        }
        helper.applyPageStyle(style, dialog, binding)
    }
}

/** The reader's "more" sheet (book detail, add to or take off the shelf): its screen and, once shown, its dialog. */
class BookImageMoreDialog(val reader: ActivityImageReader) {
    /**
     * Another name for reader, for callers that look for activity.
     */
    val activity: ActivityImageReader get() = reader
    var niceDialog: com.dorvilin.ui.dialog.NiceDialogFragment<com.frame.book.databinding.BookDialogImageReaderMoreBinding>? = null
}

/* The "more" sheet's bind and close steps, as MoreMenuClickAction names them. */
typealias MoreDialogBindAction = BookImageMoreDialogBinder
typealias MoreDialogDismissAction = BookImageHideNavBarAction
