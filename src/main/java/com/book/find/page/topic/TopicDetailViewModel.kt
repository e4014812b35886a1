/*
 * Holds one topic's detail state for the topic screen: the id to load, the topic, whether it is
 * collected, and flags the screen reads and writes. Loading is handed to LoadTopicDetail with this
 * view model. Collecting calls the API, and on a non-null response it updates collectedState and
 * posts an adjusted copy of the topic.
 */
package com.book.find.page.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.frame.plank.bean.BookTopicData
import com.book.find.http.FindApi
import com.dorvilin.base.rxhttp.await.await
import app.util.ToastManager

/**
 * topicData starts as an empty BookTopicData, so its value is non-null before any load.
 */
class TopicDetailViewModel : ViewModel() {

    /**已初始化分页*/
    var pagerInitialized: Boolean = false

    /**是否收藏*/
    val collectedState = MutableLiveData(false)

    /**话题*/
    val topicData = MutableLiveData<BookTopicData>(BookTopicData())

    val loadingState = MutableLiveData(false)

    val messageData = MutableLiveData<String>()

    /**话题id*/
    var topicId: String? = ""

    /**加载话题详情*/
    fun loadTopicDetail() = viewModelScope.mainScope {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        LoadTopicDetail(this@TopicDetailViewModel)()
    }

    /**收藏话题 [collect] 是否收藏*/
    fun favTopic(collect: Boolean) {
        if (collect) {
            viewModelScope.mainScope {
                val data = FindApi.favTopic(topicId).await()
                // Only a non-null response changes state; otherwise the icon and counts stay as
                // they were.
                data?.let {
                    ToastManager.getInstance().showToast(0, i0_2.d("收藏成功"))
                    collectedState.postValue(true)
                    // A copy is adjusted and posted, so observers receive a new object and the old
                    // value is left untouched; if topicData holds null, null is posted.
                    topicData.postValue(topicData.value?.copy()?.apply {
                        addCollect()
                    })
                }
            }
        } else {
            viewModelScope.mainScope {
                val data = FindApi.deFavTopic(topicId).await()
                data?.let {
                    ToastManager.getInstance().showToast(0, i0_2.d("已取消收藏"))
                    collectedState.postValue(false)
                    topicData.postValue(topicData.value?.copy()?.apply {
                        subCollect()
                    })
                }
            }
        }
    }
}
