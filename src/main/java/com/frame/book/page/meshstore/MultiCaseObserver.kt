/*
 * Observer shared by several screens, where type decides how both the owner and the value are
 * cast: 0 removes a book from a group detail's collection, 1 passes the value to a plain callback,
 * and any other type switches the home screen to the City tab.
 */
package com.frame.book.page.meshstore

import activity.ActivityCheckHelper
import androidx.lifecycle.Observer
import com.frame.home.page.home.ActivityHome
import com.frame.plank.bean.TabType
import app.event.BookTagEvent2
import app.event.CityTabEvent
import app.util2.AppServices

// Shared observer; [type] selects which handler runs for the observed value.
class MultiCaseObserver(
    val fragment: Any,
    val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(type){
            0 -> {
                fragment as FragmentMeshStoreGroupDetail
                value as BookTagEvent2
                // Only tag events from the group detail screen act here, and the list refreshes in
                // the removal callback.
                if (value.tag == "MeshBookStoreGroupDetail"){
                    fragment.bottomDialog.removeFromCollection(listOf(value.bookId), false) { fragment.loadHelper.refresh() }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = fragment as (Any) -> Unit
                callback(value)
            }
            else -> {
                fragment as ActivityHome
                value as CityTabEvent
                ActivityCheckHelper.check()
                fragment.bottomTabs.value.selectTab(TabType.City.ordinal)
            }
        }
    }
}
