/*
 * Error callback that posts an empty Items list to the model's itemsLiveData, whatever the
 * throwable.
 */
package com.book.find.page.recommend

import com.dorvilin.ui.adapter.multi.Items

class LoadErrorHandler(private val model: FindRecommendListViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.itemsLiveData.postValue(Items())
    }
}
