/*
 * Holds the search page's state as mode fields and LiveData values and lazily creates the search
 * helpers on viewModelScope. It also stores the search history as JSON in DataStoreBook. Saving
 * reads the stored history, puts the new word first and keeps at most ten distinct entries.
 */
package com.frame.book.page.search

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.Fragment
import app.util2.AppServices
import com.frame.book.crawl.site.SearchSite
import com.frame.book.page.search.provider.SearchHistoryData
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.DataStoreBook
import app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 提供搜索页使用的数据 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /** 影视搜索默认采用模糊搜索 */
    var searchMode: SearchMode = SearchMode.Fuzzy

    /** 搜索类型 */
    var searchType: SearchSourceType = SearchSourceType.Txt

    /** 历史搜索关键字 */
    val keywords = mutableListOf<String>()

    /** 历史搜索数量 */
    val historyCount = MutableLiveData(0L)

    /** 查询关键字 */
    val keyword = MutableLiveData("")

    /** 数据更新的时间戳 */
    val timestamp = MutableLiveData(SystemClock.currentThreadTimeMillis())

    /**
     * Created on first access and bound to viewModelScope, so its work is cancelled when the
     * ViewModel is cleared.
     */
    val searchRepo: MeshSearchHelper by lazy { MeshSearchHelper(viewModelScope) }

    /** 提供影视搜索功能的工具 */
    val videoSearchHelper: VideoSearchHelper by lazy { VideoSearchHelper(viewModelScope) }

    /** 是否处于影视的查询状态 */
    val loading = MutableLiveData(false)

    /** 异常提示 */
    val hint = MutableLiveData("")

    /** 当前显示的 影视搜索 页码 */
    val pageIndex = MutableLiveData(0)

    /** 当前的 影视搜索 页码 */
    val pageSize = MutableLiveData(0)

    /** 是否处于影视搜索模式 */
    val isFilmMode get() = searchType == SearchSourceType.Film

    /** 从 [DataStoreBook] 中读取搜索历史 */
    suspend fun readHistoryKeys(): SearchHistoryData {
        var data: SearchHistoryData? = null
        // Reads on the IO dispatcher. An empty stored string, or a parsed result that is not a
        // SearchHistoryData, leaves data null.
        withContext(Dispatchers.IO) {
            val historyKeys = DataStoreBook.getSearchHistoryKey()
            if (historyKeys.isNotEmpty()) {
                data = JsonUtils.fromJson(SearchHistoryData::class.java, historyKeys) as? SearchHistoryData
            }
        }
        // When nothing usable is stored, callers get a fresh, empty history rather than null.
        return data ?: SearchHistoryData(1)
    }

    /** 保存搜索关键字 */
    suspend fun saveHistoryKeys(word: String) {
        // Reading first lets the new word be merged with the existing entries instead of replacing
        // them.
        val oldData = readHistoryKeys()

        // 最新的keyword需要排在首位
        val newData = SearchHistoryData(1)
        newData.list.add(word)

        oldData.list.forEach {
            // Skips copies of the new word and stops at ten entries. For example, old [b, a, c]
            // with word a becomes [a, b, c].
            if (it != word && newData.list.size < 10) {
                newData.list.add(it)
            }
        }

        val data = JsonUtils.toJson(newData)
        DataStoreBook.setSearchHistoryKey(data)
    }

    /** Opens a book the web search found (on [site], from [fragment]) in the web book reader. */
    fun navigateToDetailWeb(fragment: Fragment, site: SearchSite, book: WebBookBean) {
        // Hands the found book to the web book service's readBook.
        AppServices.getWebBookService().readBook(book)
    }
}
