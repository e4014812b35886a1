/*
 * Builds the recommend page's list, a tag bar row followed by book-say posts with an ad banner
 * after the first post, and publishes it through itemsLiveData. Both loaders fetch tags first,
 * then posts for selectedTagId. The cached loader posts only when it built something and then
 * suspends 500 ms. The refreshed loader always posts, even an empty list.
 */
package com.book.find.page.recommend

import com.dorvilin.base.ext.tryLaunch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.frame.plank.R
import com.frame.plank.ad.AdBannerData
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.bean.TagData
import com.frame.plank.bean.TabState
import kotlinx.coroutines.delay
import app.util.DimenUtils

class FindRecommendListViewModel : ViewModel() {

    /** Loads the list: what the last answer left in the cache first, then the network's. */
    fun loadData() = viewModelScope.tryLaunch(LoadErrorHandler(this)) { loadDataCoroutine() }

    val itemsLiveData = MutableLiveData<Items>()
    var tabData : RecommendTabData? = null
    /**
     * Starts at -999, the id of the prepended "全部" tag, and is sent as tagId when posts are
     * requested.
     */
    var selectedTagId = TagData(id = -999, tag = "全部").id

    suspend fun loadRecommendListCached(){
        val items = Items()
        val tags = FindApi.getTagList(true).await(ReadCacheFirstErrorIgnorer)
        if (tags != null) {
            // TabState receives only the server's tags, since the two local tags are inserted
            // after this copy.
            TabState.tags.clear()
            TabState.tags.addAll(tags)
            // Inserting at index 0 twice leaves "全部" (-999) first and "精华" (0) second.
            tags.add(0, TagData(id = 0, tag = "精华"))
            tags.add(0, TagData(id = -999, tag = "全部"))   //额外添加全部数据
        }
        // With no tags, no posts are requested and items stays empty.
        if (!tags.isNullOrEmpty()) {
            tabData = RecommendTabData(tags)  //初始化 tag 数据
            items.add(tabData!!)
            val bookSayData = FindApi.getBookSayList(tagId = selectedTagId, useCache = true).await(ReadCacheSecondErrorIgnorer)
            if (bookSayData != null){
                appendBookSays(items, bookSayData.list)
            }
        }
        if (!items.isEmpty()) {
            itemsLiveData.postValue(items)  //更新下 ui
            delay(500)
        }
    }

    suspend fun loadRecommendListRefreshed(){
        val items = Items()
        val tags = FindApi.getTagList(false).await(ReadNetFirstErrorIgnorer)
        if (tags != null) {
            TabState.tags.clear()
            TabState.tags.addAll(tags)
            tags.add(0, TagData(id = 0, tag = "精华"))
            tags.add(0, TagData(id = -999, tag = "全部"))   //额外添加全部数据
        }
        // An empty Items is still posted, so the view replaces whatever the cached pass showed.
        if (tags.isNullOrEmpty()) {
            itemsLiveData.postValue(items)
        } else {
            tabData = RecommendTabData(tags)
            items.add(tabData!!)   //初始化 tag 数据
            val bookSayData = FindApi.getBookSayList(tagId = selectedTagId).await(ReadNetSecondErrorIgnorer)
            if (bookSayData != null){
                appendBookSays(items, bookSayData.list)
            }
            itemsLiveData.postValue(items)
        }
    }

    fun appendBookSays(items: Items, list: List<BookSayItemData>?) {
        // A null or empty list adds nothing, not even the banner.
        if (list==null || list.isEmpty()) {
            return
        }
        for (item in list) {
            item.fixHadFav()
        }
        // For posts A, B and C, this yields A, banner, B, C. A single post gives A and the banner,
        // because subList(1, 1) is empty.
        items.add(list[0])    //第一个帖子，插入一条广告
        items.add(
            AdBannerData(
                code = "says_1st",
                top = DimenUtils.getDimenPx(R.dimen.px_8)
            )
        )
        items.addAll(list.subList(1, list.size))    //剩下的正常展示
    }

}
