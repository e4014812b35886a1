/*
 * Loads the chapter list of a book shown as images, first from the local store and then from the
 * network, and turns chapters into a flat list of page entries by pulling img src values out of
 * each chapter's cached HTML. The lateinit openMeshBook and bookSource are the shared state. Most
 * methods read them. loadLocalChapters and a successful openBookAtChapter reassign bookSource and
 * the book's source, and openMeshBook itself must be set from outside before anything runs. When
 * switching source, a chapter title is located in the new list by exact and then normalized
 * comparison, falling back to a given index or to chapter 0. Found chapter lists also feed the
 * last-read lookup, which can move bookRecord.chapter.
 */
package com.frame.book.reader.image

import app.util2.AppServices
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import text.StringUtils as StringTools
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.frame.book.page.search.FilmSearchStore
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.entity.TxtChapter
import com.frame.book.reader.manager.DebugTimer
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.mesh.MeshBookFinder
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.log.LogRegistry
import com.frame.plank.bean.BookRecordData
import com.frame.plank.extend.stripWhitespace
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import com.brivotor.frame.data.appDb
import kotlinx.coroutines.Dispatchers
import app.util.ToastManager
import com.brivotor.frame.model.webBook.WebBook
import kotlinx.coroutines.withTimeout
import java.util.LinkedList
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext

/**
 *  图片阅读器的章节与页面加载器
 */
class ImagePageLoader(private val reader:ActivityImageReader) {
    /**
     * Must be assigned, directly or through the openBook setter, before any method that reads the
     * book runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var openMeshBook:OpenMeshBook
    /**
     * Set by loadLocalChapters or by a successful openBookAtChapter; loadNetworkChapters and
     * findLastReadIndex read it and throw if neither has run first.
     */
    lateinit var bookSource: BookSource
    var isLoading: Boolean = false
    var chapterTitle = ""
    /**
     * Created on first access and given the screen's lifecycle scope.
     */
    val searchHelper:FilmSearchStore by lazy { FilmSearchStore(reader.lifecycleScope) }
    /**
     * Group 1 captures an img tag's src value; the optional part lets the capture run on past an
     * inner quote up to a closing brace, so for <img src="a.jpg"> the capture is a.jpg.
     */
    val imageTagPattern: Pattern = Pattern.compile("<img[^>]*src=\"([^\"]*(?:\"[^>]+\\})?)\"[^>]*>")

    private val loadedSources = HashSet<String>()

    /** 是否已加载章节列表 */
    var chaptersLoaded = false

    /* The screen's names for the book being read and the catalogue's state (ActivityImageReader). */
    var openBook: OpenMeshBook?
        get() = if (::openMeshBook.isInitialized) openMeshBook else null
        set(value) { if (value != null) openMeshBook = value }
    /**
     * currentBook and requireBook are further views of openMeshBook; requireBook throws instead of
     * returning null while it is unset.
     */
    val currentBook: OpenMeshBook? get() = openBook
    fun requireBook(): OpenMeshBook = openMeshBook
    fun bookKey(): String = bookId
    fun currentSource(): BookSource = bookSource
    val isLoaded: Boolean get() = chaptersLoaded
    /** A book read through a book source, whose place the shelf's read history keeps. */
    val meshBook: Boolean get() = ::openMeshBook.isInitialized
    /** The catalogue drawer lists the chapters last to first. */
    var isReversed = false
    /** The current chapter's address, shown in the menu's address row. */
    var chapterUrl = ""
    /** The screen whose lifecycle the loader's work follows. */
    val owner: ActivityImageReader get() = reader

    /** A chapter turned to becomes the book's kept place. */
    fun loadCatch(chapterPos: Int) = savePagePosition(chapterPos)

    /**
     * Reads through openMeshBook, so it throws while the book is unset.
     */
    val bookId:String
        get() = openMeshBook.bookId()
    /**
     * Built once on first access: the stored record for bookId, or a fresh one when none exists,
     * tagged with that id; it is not rebuilt if openMeshBook is later reassigned.
     */
    val bookRecord: BookRecordData by lazy {
        val value = AppServices.getMeshBookService().readRecord().readBookRecord(bookId) ?: BookRecordData()
        value.bookId = bookId
        value
    }

    /**
     * 换源后根据章节标题定位章节
     * 返回是否打开成功及章节索引，失败时索引为-1
     */
    suspend fun openBookAtChapter(scope:LifecycleCoroutineScope,view: CartoonView,targetBookSource:BookSource,chapterTitle:String,level:Int):Pair<Boolean,Int>{
        // Looks up the cached search result for the same name and author under the target source;
        // without one there is nothing to switch to.
        val book=appDb.searchBookDao.getSearchBook(openMeshBook.bookName(),openMeshBook.bookAuthor(),targetBookSource.bookSourceMainId)?.toBook()
        if (book==null){
            scope.mainScope { ToastManager.getInstance().showToast(0, "当前暂无章节目录列表") }
            return false to -1
        }
        //先从本地章节列表匹配
        val chapterIndex=matchChapterIndex(scope,book,targetBookSource,view,chapterTitle)

        // A hit in the locally stored list means the new source is already usable, so the book and
        // source are switched without any network query.
        if (chapterIndex>=0){
            openMeshBook.meshBook=book
            openMeshBook.bookSourceMainId=targetBookSource.bookSourceMainId
            this.bookSource=targetBookSource
            BookMeshManager.syncMeshBookInfo(reader.lifecycleScope,book)
            return true to(chapterIndex)
        }
        //尝试加载章节数据
        if (StringTools.isEmpty(book.bookUrl)||StringTools.isEmpty(book.tocUrl)) {
            // Runs the retry action under a ten-second cap; when the cap is hit withTimeout throws
            // a cancellation exception, which ends this call instead of returning false.
            withTimeout(10 * 1000L) {
                RetryLocalLoadAction(this@ImagePageLoader, scope, targetBookSource, book).run()
            }
        }
        // Checked again after the retry, since only a non-empty catalogue address lets the chapter
        // query proceed.
        if (StringTools.isEmpty(book.tocUrl)) {
            scope.mainScope { ToastManager.getInstance().showToast(0, "当前书源章节列表为空") }
            return false to -1
        }

        //获取新的目录对象
        val chapterList:List<BookChapter> = withTimeout(10 * 1000L) {
            // Same ten-second cap as the retry; a timeout propagates out of openBookAtChapter
            // rather than returning false to -1.
            ChangeSourceChapterQuery(this@ImagePageLoader, scope, targetBookSource, book).query()
        }
        //目录为空，返回失败
        if (chapterList.isEmpty()){
            logMessage("书名[${openMeshBook.bookName()}],书源[${targetBookSource.bookSourceMainId}],当前列表为空")
            scope.mainScope { ShowTocErrorAction().run() }
            return false to -1
        }
        // Each chapter is wrapped with the book's UUID and an id derived from its URL, in the
        // query's order, so indexes here match chapterList.
        val listChapter=chapterList.map { BookChapterData(book.bookUUID(),it.title,
            BookChapter.id(it.url),it.absoluteURL) }.toMutableList()

        // 后台保存章节列表
        reader.lifecycleScope.tryLaunch {
            // Saving runs in its own launch, so the caller gets its index without waiting for the
            // write.
            SaveChapterListAction(this@ImagePageLoader, chapterList, book, targetBookSource, listChapter).run()
        }
        logMessage("开始查询章节索引")
        //根据目标章节名称，匹配新目录中的章节索引
        val targetChapterIndex=findChapterIndex(chapterTitle, listChapter)
        logMessage("章节索引查询结束")
        val chapterData= listChapter.map { it.txtChapter }
        view.addAllChapter(chapterData)
        // Fallback order: title match, else level if it is a valid index into the list, else -1.
        // Example: no title match, level 5 and 20 chapters gives 5; level 30 gives -1.
        val newIndex= if(targetChapterIndex==-1){
           if (level>=0&& level < chapterList.size){
               logMessage("书名[${openMeshBook.bookName()}],书源[${targetBookSource.bookSourceMainId}]," +
                       "通过章节名称【" +chapterTitle+ "】未匹配到，跳转到章节索引【" +level+ "】")
                 level
           }else{
               targetChapterIndex
           }
        }else{
            logMessage("书名[${openMeshBook.bookName()}],书源[${targetBookSource.bookSourceMainId}]," +
                    "通过章节名称【" +chapterTitle+ "】匹配到了，章节索引【" +targetChapterIndex+ "】")
            targetChapterIndex
        }
        //确保新章节数据合法
        val collectIndex=if(newIndex>0){
            newIndex
        }else{
            // Any index not above zero lands here, so -1 becomes 0 and the book opens at the first
            // chapter.
            logMessage("书名[${openMeshBook.bookName()}],书源[${targetBookSource.bookSourceMainId}]," +
                    "未匹配到章节，跳转到首章")
             0
        }
        val isOpen=collectIndex>=0
        //打开成功时更新当前书籍与书源
        if (isOpen){
            openMeshBook.meshBook=book
            openMeshBook.bookSourceMainId=targetBookSource.bookSourceMainId
            this.bookSource=targetBookSource
            BookMeshManager.syncMeshBookInfo(reader.lifecycleScope,book)
        }

        // The second value is the chapter to jump to in the list just passed to
        // view.addAllChapter.
        return isOpen to collectIndex

    }

    /**
     * 从本地查询章节列表
     */
    suspend fun loadLocalChapters(): List<TxtChapter> {
        // The finder resolves the book and its source by name, author and source id; if either is
        // missing, an empty list comes back with the loader's state untouched.
        logMessage("开始查询章节列表")
        val bookFinder = MeshBookFinder(reader.lifecycleScope, Dispatchers.IO)
        bookFinder.setBookName(openMeshBook.bookName())
        bookFinder.setAuthor(openMeshBook.bookAuthor())
        bookFinder.fetchTocEnabled = true
        val finder = bookFinder.sourceId(openMeshBook.bookSourceMainId())
        val meshBook = finder.getBook() ?: return emptyList()
        val bookSource = finder.bookSource ?: return emptyList()
        // From here the loader points at the resolved source, even if the stored chapter lookup
        // below finds nothing.
        this.bookSource = bookSource
        this.openMeshBook.meshBook = meshBook
        this.openMeshBook.bookSourceMainId = this.bookSource.bookSourceMainId
        val bookName = openMeshBook.bookName()
        val sourceId = this@ImagePageLoader.bookSource.bookSourceMainId
        val sourceName = this@ImagePageLoader.bookSource.bookSourceName
        logMessage("书名[${bookName}],书源[${sourceId}][${sourceName}],开始从本地章节列表查询")
        // Reads the chapter list already stored for this book UUID and source, without going to
        // the network.
        val localList = BookMeshManager.readerCore.fetchChapters(reader.lifecycleScope, Dispatchers.IO, meshBook.bookUUID(), this@ImagePageLoader.bookSource.bookSourceMainId)
        if (!localList.isNullOrEmpty()) {
            chaptersLoaded = true
            // 阅读进度跳转
            val findLastReadIndex = findLastReadIndex(localList)
            if (findLastReadIndex >= 0) {
                // Only a found title moves the record; -1 leaves the stored chapter as it was.
                this@ImagePageLoader.bookRecord.chapter = findLastReadIndex
            }


            val bookName = openMeshBook.bookName()
            val sourceId = this@ImagePageLoader.bookSource.bookSourceMainId
            val sourceName = this@ImagePageLoader.bookSource.bookSourceName
            val size = localList.size
            val latestChapter = localList.lastOrNull()?.title
            logMessage("书名[${bookName}],书源[${sourceId}][${sourceName}],本地查询成功" +
                        "，找到章节数量(${size})," +
                        "最后章节(${latestChapter})")
            // 返回本地已缓存的章节
            val chapters = localList.map { it.txtChapter }
            // 按列表顺序重新编号章节索引
            chapters.forEachIndexed({ index, txtData ->
                txtData.index = index
            })
            // After renumbering, each TxtChapter's index equals its list position, and
            // buildChapterPages copies that index into every page entry it makes for the chapter.
            return chapters
        } else {
            val bookName = openMeshBook.bookName()
            val sourceId = this@ImagePageLoader.bookSource.bookSourceMainId
            val sourceName = this@ImagePageLoader.bookSource.bookSourceName
            logMessage("书名[${bookName}],书源[${sourceId}][${sourceName}],开始查询本地章节列表查询失败")
            return emptyList()
        }
    }

    /**
     * 获取网络加载章节数据
     */
    suspend fun loadNetworkChapters(): List<TxtChapter> {

        // 开始网络拉取章节列表
        val sourceName = bookSource.bookSourceName
        val sourceId = bookSource.bookSourceMainId
        logMessage("书名[${openMeshBook.bookName()}],书源[${sourceId}][${sourceName}],开始查询网络章节列表")
        // Fetches the catalogue over the network for the current bookSource, so loadLocalChapters
        // or a source switch must have set it first.
        val chapters = BookMeshManager.readerCore.queryChapterListFromNet(
            reader.lifecycleScope,
            Dispatchers.IO,
            openMeshBook.bookName(),
            openMeshBook.bookAuthor(),
            bookSource.bookSourceMainId
        )
        if (chapters.isNullOrEmpty()) {
            logMessage("书名[${openMeshBook.bookName()}],书源[${bookSource.bookSourceMainId}]打开失败！")
            return emptyList()
        }

        chaptersLoaded = true
        // 阅读进度跳转
        val findLastReadIndex = findLastReadIndex(chapters)
        if (findLastReadIndex >= 0) {
            bookRecord.chapter = findLastReadIndex
        }


        val bookName = openMeshBook.bookName()
        val lastChapterTitle = chapters.lastOrNull()?.title
        val chaptersSize = chapters.size
        logMessage("书名[${bookName}],书源[${bookSource.bookSourceMainId}][${bookSource.bookSourceName}],网络查询成功，" +
                "找到章节数量(${chaptersSize})," +
                "最后章节(${lastChapterTitle})")
        // The fetched list is handed to saveChapterList under name, author and source id before
        // the chapter data is mapped and returned.
        BookMeshManager.readerCore.saveChapterList(openMeshBook.bookName(), openMeshBook.bookAuthor(), bookSource.bookSourceMainId,
            chapters)
        val chapterData = chapters.map { it.txtChapter }
        chapterData.forEachIndexed({ index, bookChapter ->
            bookChapter.index = index
        })
        return chapterData
    }



    /**
     * 解析章节HTML中的img节点，构建每一页的条目
     */
    suspend fun buildChapterPages(chapterList: List<TxtChapter>?): List<CartoonItem> {
        val pages= mutableListOf<CartoonItem>()
        try {
            if (chapterList.isNullOrEmpty()) return pages
            //获取所有章节的HTML数据，未缓存的章节先下载
            val chapterContent = chapterList.map{
                // A chapter is downloaded only when it is not cached and has a cid; a chapter with
                // an empty cid is still read from its cache path below.
                if (!BookMeshManager.readerCore.isChapterCached(it.bookId, it.cid)){
                    if (it.cid.isNotEmpty()){
                        BookMeshManager.readerCore.loadChapterContent(reader.lifecycleScope,coroutineContext,
                            openMeshBook.bookName(),openMeshBook.bookAuthor(),bookSource.bookSourceMainId,it.cid)
                    }
                }
                // Each chapter's HTML is read from its cache file and paired with the chapter, so
                // later steps keep both order and index.
                return@map AppServices.readText(BookMeshManager.readerCore.getChapterInfoCacheFilePath(it.bookId,it.cid)) to it
            }
            //解析每一章的图片地址
            val imageUrlList=chapterContent.map {
                val listSrc= LinkedList<String>()
                val matcher: Matcher = imageTagPattern.matcher(it.first)
                // Each find resumes after the previous match, so every img tag in the chapter
                // yields one src, in document order.
                while (matcher.find()) {
                    val matchedString: String? = matcher.group(1)
                    if (matchedString!=null){
                        listSrc.add(matchedString)
                    }
                }
                return@map listSrc to it.second
            }

                for (it in imageUrlList) {
                    val chapterIndex = it.second.index
                    val chapterTitle= it.second.title

                    // 每章节标题作为一个条目
                    val titleItem = CartoonItem(chapterIndex, 1, chapterTitle, "")
                    pages.add(titleItem)
                    // Type 2 entries carry one image URL each, and a chapter with no images still
                    // gets one type 2 entry with an empty URL. Example: a chapter with three img
                    // tags gives four entries, the title and three images.
                    if (it.first.isNotEmpty()) {
                        for (src in it.first) {
                            pages.add(CartoonItem(chapterIndex, 2, chapterTitle, src))
                        }
                    }else  {
                        pages.add(CartoonItem(chapterIndex, 2, chapterTitle, ""))
                    }

                }
        } catch (e: Throwable) {
            // 出错时返回已生成的条目
        }
        // Entries are only added in the final loop, so an error while downloading or reading any
        // chapter returns an empty list, while one inside the loop returns the entries made so
        // far.
        return pages
    }

    /**
     * 查找上次阅读章节的索引，未找到返回-1
     */
    fun findLastReadIndex(chapters:List<BookChapterData>):Int{
        logMessage("书名[${openMeshBook.bookName()}],书源[${bookSource.bookSourceMainId}],开始查询阅读进度")
        // The stored last-read chapter title; an empty or null title means there is no progress to
        // restore.
        val lastReadChapter= openMeshBook.get_lastReadChapter() ?: ""
        if (lastReadChapter.isEmpty()){
            logMessage("书名[${openMeshBook.bookName()}],书源[${bookSource.bookSourceMainId}],阅读进度为空")
            return -1
        }
        //阅读进度匹配
        var lastReadChapterIndex=-1
        // && binds tighter than ||, so matching runs when recordCheck is 2, or when it is 1 and no
        // read record exists for the book; any other case returns -1 even when a title is stored.
        if (!AppServices.getMeshBookService().readRecord().hasBookRecord(openMeshBook.bookId()) && openMeshBook.recordCheck==1
            || openMeshBook.recordCheck==2){
            lastReadChapterIndex=findChapterIndex(lastReadChapter,chapters)
        }
        logMessage("书名[${openMeshBook.bookName()}],书源[${bookSource.bookSourceMainId}],找到阅读进度(${lastReadChapterIndex})")
        return lastReadChapterIndex
    }

    /**
     * 在本地章节列表中匹配章节标题，匹配成功时把章节加入视图
     */
    suspend fun matchChapterIndex(scope: LifecycleCoroutineScope, book: MeshBook, bookSource: BookSource,
                                          view:CartoonView,
                                  chapterTitle:String):Int{
        // A null list from the store ends the search; an empty one falls through, and
        // findChapterIndex returns -1.
        val chapters = BookMeshManager.readerCore.fetchChapters(
            scope,
            Dispatchers.IO,
            book.bookUUID(),
            bookSource.bookSourceMainId
        )?:return -1
        //章节检索
        val findLastReadChapterIndex=findChapterIndex(chapterTitle,chapters)
        if (findLastReadChapterIndex>=0) {
            val chapterData = chapters.map { it.txtChapter }
            // The view gets the chapters only on a match, so after a miss openBookAtChapter fills
            // it from the network list.
            view.addAllChapter(chapterData)
        }
        return findLastReadChapterIndex
    }
    companion object {
        /**
         * 在章节列表中查找与章节名匹配的第一个索引：先精确匹配，再按规范化后的名称匹配，未找到返回-1
         */
        fun findChapterIndex(keyChapterName:String, chapters: List<BookChapterData>?):Int {
            if (chapters.isNullOrEmpty()) return -1
            // 直接查找完全匹配的章节
            val exactIndex = chapters.indexOfFirst {
                // The first pass compares titles exactly, so the earliest identical title wins.
                it.txtChapter.title == keyChapterName
            }
            if (exactIndex != -1) return exactIndex

            // 规范化章节名称（用于比较）
            fun normalizeChapterName(chapterName: String): String {
                // Example: 第12章 风起 and 第十二章 风起 both reduce to 风起, as does 风起 itself, so titles
                // numbered differently across sources still match.
                return chapterName
                    .replace(Regex("第\\d*章"), "")    // 去除"第XX章"格式
                    .replace(Regex("正文 *第[\\u4e00-\\u9fa5]*章"), "")  // 去除"正文 第XX章"格式
                    .replace(Regex("第[\\u4e00-\\u9fa5]*章"), "")        // 去除"第XX章"格式
                    .replace(Regex("[^\\u4e00-\\u9fa5^a-z^A-Z^0-9]"), "") // 只保留中文字符和英文数字
                    .stripWhitespace()
            }

            // 查找规范化后匹配的章节
            val targetNormalized = normalizeChapterName(keyChapterName)
            val normalizedIndex = chapters.indexOfFirst {
                // Each chapter title is normalized again on every call, so one lookup costs a full
                // set of regex passes per chapter.
                normalizeChapterName(it.txtChapter.title) == targetNormalized
            }
            if (normalizedIndex != -1) return normalizedIndex
            return -1
        }

        fun logMessage(message: String) {
            // Both sinks get the same text with a fixed prefix.
            DebugTimer.log("[BookMeshManager]" + message)
            LogRegistry.meshBookLogger.info("[BookMeshManager]" + message)
        }
    }
}
