/*
 * Keeps query, sort and title text across configuration changes, along with two item flows that
 * are created lazily on first access.
 */
package com.book.find.page.home

import androidx.lifecycle.ViewModel
import com.dorvilin.base.ext.FragmentLauncher

class UserHomePageViewModel: ViewModel(){
    var queryText = ""
    var sortOrder = ""
    var pageTitle = ""

    val itemsFlow by lazy { FragmentLauncher.flowOfItems() }
    val itemsFlowAlt by lazy { FragmentLauncher.flowOfItems()}
}
