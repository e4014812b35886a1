/*
 * ViewModel holding a lazily created BookShelfData list, a lastIndex that starts at -1, and a
 * firstLoad flag that starts true.
 */
package com.book.find.page.recommend

import androidx.lifecycle.ViewModel
import com.frame.plank.bean.BookShelfData

class SendRecommendViewModel : ViewModel() {
    val items: MutableList<BookShelfData> by lazy { arrayListOf() }
    var lastIndex = -1
    var firstLoad = true
}
