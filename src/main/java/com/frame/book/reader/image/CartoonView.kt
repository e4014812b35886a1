/*
 * Hosts a chapter-by-chapter cartoon reader: it inflates a layout with a status text and a reader
 * view, keeps the book's chapter list, and forwards navigation, listeners and page style to the
 * reader view. openChapter drives loading by fetching chapters through pageLoader, local first and
 * then network, and storing them under a mutex. It then jumps to the saved chapter, and the reader
 * view later pulls page ranges through the loadChapter callback. pageLoader must be assigned
 * before openChapter runs.
 */
package com.frame.book.reader.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import viewext.hide
import viewext.invisible
import coroutine.CoroutineUtils
import viewext.show
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.SafeSubListClamp
import com.frame.book.databinding.BookLayoutCartoonViewBinding
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageStyle.PageStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CartoonView : FrameLayout {

    /**
     * Inflated lazily with attachToParent false, so the root is only attached by the addView call
     * in the three-argument constructor.
     */
    private val binding  by lazy {
        BookLayoutCartoonViewBinding.inflate(LayoutInflater.from(context.applicationContext), this, false)
    }

    /**
     * Filled only by addAllChapter; indexes in this list are the chapter positions used by the
     * reader view.
     */
    private val chapters = kotlin.collections.ArrayList<TxtChapter>()
    lateinit var pageLoader : ImagePageLoader

    private val mutex = Mutex()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding.root)
    }

    fun getChapterList(): List<TxtChapter> = chapters

    /**
     * Replaces the whole list under the mutex, so copyChapterList never sees a half-cleared list
     * while this runs.
     */
    suspend fun addAllChapter(list: List<TxtChapter>) {
        mutex.withLock {
            this.chapters.clear()
            this.chapters.addAll(list)
        }
    }

    /**
     * Builds new elements with data-class copy while holding the lock; the caller gets its own
     * list, and adding to or removing from it leaves chapters unchanged.
     */
    suspend fun copyChapterList(): List<TxtChapter> {
        val copiedList = mutableListOf<TxtChapter>()

        mutex.withLock {
            for (chapter in this@CartoonView.chapters) {
                val copy = chapter.copy(
                    title = com.android.billingclient.api.i0_2.d(chapter.title)
                )
                copiedList.add(copy)
            }
        }

        return copiedList
    }

    fun showMessage(message: String) {
        binding.tvState.text = message
        binding.tvState.setTextColor(binding.rvCartoon.pageStyle.selectReadSpeechTextColor())
        binding.tvState.show()
        binding.rvCartoon.invisible()
    }

    fun setPositionListener(g1: PositionListener) {
        binding.rvCartoon.setPositionChangedListener(g1)
    }

    fun getChapterPos() = binding.rvCartoon.currentChapterPos

    /**
     * getOrNull yields null when the reader position is outside the list, for example before any
     * chapters are loaded.
     */
    fun getCurrentChapter() = chapters.getOrNull(getChapterPos())

    val pageStyle: PageStyle get() = binding.rvCartoon.pageStyle

    fun setCenterMenuListener(e1: CenterMenuListener) {
        // Posted, so the listener hears the hidden state on a later main-thread pass, after this
        // method has returned.
        this.post { e1.onCenterMenuVisibilityChange(false) }
        binding.rvCartoon.onCenterMenu = e1
    }

    fun openChapter() {
        // The reader view asks for an inclusive range; end + 1 turns it into subList's exclusive
        // end, so start 2 and end 4 request chapters 2, 3 and 4.
        binding.rvCartoon.loadChapter = { start, end ->
            val startPos = SafeSubListClamp(chapters)(start)
            val endPos = SafeSubListClamp(chapters)(end + 1)

            pageLoader.buildChapterPages(
                chapters.subList(startPos, endPos)
            )
        }

        binding.rvCartoon.scope.mainScope(error = {
            showMessage("加载失败")
        }) {
            showLoading()

            // Any exception in this block goes to the error lambda above, which replaces the
            // loading text with a failure message.
            var chapterList = withContext(Dispatchers.IO) { pageLoader.loadLocalChapters() }
            // Stops here if the reader view's scope was cancelled while the IO load ran, before
            // any view state is touched.
            CoroutineUtils.ensureActive(this)

            val hasLocalChapters = chapterList.isNotEmpty()
            if (hasLocalChapters) {
                addAllChapter(chapterList)
            } else {
                chapterList = withContext(Dispatchers.IO) { pageLoader.loadNetworkChapters() }
                CoroutineUtils.ensureActive(this)

                if (chapterList.isEmpty()) {
                    showMessage("章节目录为空")
                    pageLoader.searchHelper.updateSourceList(
                        pageLoader.getOpenMeshBook().bookName(),
                        pageLoader.getOpenMeshBook().bookAuthor(),
                        null
                    )
                    return@mainScope
                }
                // The network's list becomes the view's list, as the local one does above.
                addAllChapter(chapterList)
            }

            showCartoonView()

            chapterCountListener?.invoke(chapters.size)
            val size = chapters.size
            val chapter = pageLoader.getBookRecord().chapter
            binding.rvCartoon.chapterCount = size
            // Reached only with a non-empty list, so size - 1 is at least 0; a saved chapter of 12
            // with 10 chapters opens chapter 9.
            binding.rvCartoon.skipToChapter(chapter.coerceIn(0, size - 1))
            if (hasLocalChapters) {
                // Runs only after the view is shown, so the chapters on screen come from the local
                // list.
                withContext(Dispatchers.IO) { pageLoader.loadNetworkChapters() }
            }
            pageLoader.searchHelper.updateSourceList(
                pageLoader.getOpenMeshBook().bookName(),
                pageLoader.getOpenMeshBook().bookAuthor(),
                null
            )
        }
    }

    fun jumpToPage(i: Int) {
        binding.rvCartoon.skipToChapter(i)
    }

    fun nextPage() {
        // The bound is chapterCount - 1, so the last chapter is the furthest this can request.
        if (binding.rvCartoon.currentChapterPos < binding.rvCartoon.chapterCount - 1) {
            jumpToPage(binding.rvCartoon.currentChapterPos + 1)
        }
    }

    fun previousPage() {
        if (binding.rvCartoon.currentChapterPos > 0) {
            jumpToPage(binding.rvCartoon.currentChapterPos - 1)
        }
    }

    fun applyPageStyle(pageStyle: PageStyle) {
        binding.rvCartoon.pageStyle = pageStyle
        // Stores the style in the shared settings as well as on this view.
        ReadSettingManager.pageStyle = pageStyle
        // Rebinds the reader view's items so pages already on screen are drawn with the new style.
        binding.rvCartoon.notifyAdapterChanged()
        pageStyleListener?.invoke(pageStyle)
    }

    var pageStyleListener: ((PageStyle)->Unit)? = null

    var chapterCountListener : ((Int)->Unit)? = null

    private fun showLoading() {
        binding.tvState.text = "加载中..."
        binding.tvState.setTextColor(binding.rvCartoon.pageStyle.selectReadSpeechTextColor())
        binding.tvState.show()
        // The empty listener makes the status text clickable, so taps on it while loading do
        // nothing.
        binding.tvState.setOnClickListener {
        }
        binding.rvCartoon.invisible()
    }

    private fun showCartoonView() {
        binding.tvState.hide()
        binding.rvCartoon.show()
    }

    companion object {

        const val INITIAL_STATE = 0

    }
}
