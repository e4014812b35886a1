/*
 * Shows comic chapter items in a vertical list, loads a window of chapters around a chosen
 * chapter, and extends the list as the reader scrolls. skipToChapter fetches items on the IO
 * dispatcher through loadChapter, refreshes the adapter and records a pending jump. onGlobalLayout
 * then scrolls to that position and reports the chapter once it is the first visible item.
 * onScrolled reports the first visible chapter and starts header or footer load jobs, gated by
 * prevLoadState and nextLoadState. The coroutine scope is cancelled when the host activity is
 * destroyed, and touches while idle feed a GestureDetector whose listener invokes onCenterMenu.
 */
package com.frame.book.reader.image

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageStyle.PageStyle
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CartoonRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr),
    DefaultLifecycleObserver,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Created on first use and attached to the view only by setupLayoutManager; chapter items and
     * the loading footer each have their own provider.
     */
    private val cartoonAdapter: MultiTypeAdapter<Any> by lazy {
        MultiTypeAdapter<Any>().apply {
            register(CartoonItem::class.java, ChapterItemProvider(this@CartoonRecyclerView))
            register(FooterItem::class.java, CartoonItemLoadMoreProvider())
        }
    }
    /**
     * Every load in this class runs here; onDestroy cancels it, which also drops a skipToChapter
     * load that has not finished.
     */
    val scope: CoroutineScope = CoroutineUtils.createScope()
    private val gestureListener = GestureListener({
        onCenterMenu?.invoke()
    })
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * onScrolled starts no new load in a direction while that state is 1 or 2, and sets it to 1
     * before dispatching a job.
     */
    var nextLoadState = LoadState(0)
    var prevLoadState = LoadState(0)

    /**
     * Serves two roles: the number of chapters loaded before the target in skipToChapter, and the
     * item distance from the end that triggers a footer load in onScrolled.
     */
    private val preloadBefore = 5
    val preloadAfter = 6
    val columnCount = 1

    // chapter index and adapter position to scroll to once the list is laid out
    private var pendingJump = Pair(-1, -1)

    var pageStyle: PageStyle = ReadSettingManager.pageStyle.copy()
    var currentChapterPos: Int = 0
    var chapterCount: Int = 0

    private var positionChangedListener: ((chapterCount: Int, currentChapterPos: Int) -> Unit)? = null
    var onCenterMenu: (() -> Unit)? = null
    var loadChapter: (suspend (startIndex: Int, endIndex: Int) -> List<CartoonItem>?)? = null

    init {
        // Only an AppCompatActivity host is observed, so with any other context onDestroy is never
        // called and the scope is not cancelled here.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
        fun adapterOf(rv: CartoonRecyclerView): MultiTypeAdapter<Any> {
            return rv.cartoonAdapter
        }

        /**
         * The min check runs first, so min wins when min > max; for example clamp(-2, 0, 3)
         * returns 0.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            return when {
                value <= min -> min
                value >= max -> max
                else -> value
            }
        }

        /**
         * Does nothing once an adapter is set, so repeated jumps keep the same layout manager and
         * adapter.
         */
        fun setupLayoutManager(rv: CartoonRecyclerView) {
            if (rv.adapter == null) {
                rv.layoutManager = LinearLayoutManager(rv.context)
                rv.adapter = adapterOf(rv)
                (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    fun setPositionChangedListener(listener: (chapterCount: Int, currentChapterPos: Int) -> Unit) {
        positionChangedListener = listener
    }

    /**
     * Takes an adapter position, not a chapter index; a position holding a FooterItem leaves
     * currentChapterPos unchanged.
     */
    fun notifyChapterChanged(pos: Int) {
        safeGet(pos, adapterOf(this).data)?.let {
            if (it is CartoonItem) {
                this.currentChapterPos = it.index
                this.positionChangedListener?.invoke(this.chapterCount, this.currentChapterPos)
            }
        }
    }

    fun notifyAdapterChanged() {
        adapterOf(this).notifyDataSetChanged()
    }

    fun skipToChapter(chapterPos: Int) {
        this.scope.mainScope {
            // With chapterPos 3 and chapterCount 20, startIndex is clamp(-2, 0, 3) = 0 and
            // endIndex is clamp(9, 3, 19) = 9.
            val startIndex = clamp(chapterPos - preloadBefore, 0, chapterPos)
            val endIndex = clamp(chapterPos + preloadAfter, chapterPos, this@CartoonRecyclerView.chapterCount - 1)
            val cartoonItems = withContext(Dispatchers.IO) {
                this@CartoonRecyclerView.loadChapter?.invoke(startIndex, endIndex)
            }
            CoroutineUtils.ensureActive(this)
            if (cartoonItems != null) {
                setupLayoutManager(this@CartoonRecyclerView)
                // The jump target is the first item of type 1 whose index is chapterPos; when none
                // exists the adapter is not refreshed and no jump is recorded.
                val jumpPos = cartoonItems.indexOfFirst { it.type == 1 && it.index == chapterPos }
                if (jumpPos >= 0) {
                    this@CartoonRecyclerView.pendingJump = Pair(chapterPos, jumpPos)
                    adapterOf(this@CartoonRecyclerView).refresh(cartoonItems)
                }
            } else {
                // A null result leaves the list holding only a footer item.
                val list = Items().apply { add(FooterItem(LoadState(0))) }
                adapterOf(this@CartoonRecyclerView).refresh(list)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        CoroutineUtils.cancelScope(this.scope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val lm = layoutManager ?: return
        // Runs on every layout pass but acts only while a jump is pending.
        if (lm is LinearLayoutManager && pendingJump.second >= 0) {
            val firstVisiblePos = lm.findFirstVisibleItemPosition()
            if (firstVisiblePos < 0) {
                return
            }
            val firstVisibleItem = adapterOf(this).get(firstVisiblePos)
            // The jump is done once the target item is first visible; until then each pass scrolls
            // to it again and reports it, and a later pass checks once more.
            if (firstVisibleItem is CartoonItem && firstVisibleItem.type == 1 &&
                firstVisibleItem.index == pendingJump.first
            ) {
                notifyChapterChanged(pendingJump.second)
                pendingJump = Pair(-1, -1)
                return
            }
            lm.scrollToPositionWithOffset(pendingJump.second, 0)
            notifyChapterChanged(pendingJump.second)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val lm = layoutManager ?: return
        if (lm is LinearLayoutManager) {
            val totalCount = lm.itemCount
            if (totalCount <= 0) return
            // Scrolls made while idle, such as the one from scrollToPositionWithOffset, report no
            // chapter and start no loads.
            if (scrollState == SCROLL_STATE_DRAGGING || scrollState == SCROLL_STATE_SETTLING) {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                val lastChapter = adapterOf(this).data.filterIsInstance<CartoonItem>().lastOrNull() ?: return
                notifyChapterChanged(first)
                if (dy < 0) {
                    // At the top of the list, the chapter before currentChapterPos is requested.
                    if (first == 0) {
                        val targetChapterPos = currentChapterPos - 1
                        val state = prevLoadState.state
                        if (state == 1 || state == 2) return
                        this.prevLoadState = LoadState(1)
                        scope.mainScope { DispatchLoadHeaderJob(this@CartoonRecyclerView, targetChapterPos).run(this) }
                    }
                } else if (dy > 0) {
                    // With 20 items, last 14 gives 19 and starts nothing; last 15 gives 20 and
                    // requests the chapter after the last loaded one.
                    if (last + preloadBefore >= totalCount) {
                        val targetChapterPos = lastChapter.index + 1
                        val state = nextLoadState.state
                        if (state == 1 || state == 2) return
                        this.nextLoadState = LoadState(1)
                        scope.mainScope { DispatchLoadFooterJob(this@CartoonRecyclerView, targetChapterPos).run(this) }
                    }
                }
            }
        }
    }

    /**
     * Gestures are only detected while the list is idle, so a touch that stops a fling does not
     * open the menu.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (gestureListener.bounds.contains(e.x, e.y)) {
                gestureDetector.onTouchEvent(e)
            }
        }
        return super.onTouchEvent(e)
    }
}
