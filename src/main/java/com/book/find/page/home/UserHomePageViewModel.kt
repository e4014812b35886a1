package com.book.find.page.home

import androidx.lifecycle.ViewModel
import com.dorvilin.ui.adapter.multi.Items
import kotlinx.coroutines.flow.MutableSharedFlow

class UserHomePageViewModel: ViewModel(){
    var queryText = ""
    var sortOrder = ""
    var pageTitle = ""

    /**
     * Two independent lazy flows, each created on first access: the user's posts and their
     * favourites. Each keeps its last list for a page that starts collecting later.
     */
    val itemsFlow = lazy { MutableSharedFlow<Items>(replay = 1) }
    val itemsFlowAlt = lazy { MutableSharedFlow<Items>(replay = 1) }
}
