/*
 * Picks which row provider draws each BookShelfData. Both providers are registered in init, and
 * withLinker returns the group provider's class for group items and the single provider's class
 * otherwise.
 */
package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.BaseItemProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewProvider
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.plank.bean.BookShelfData

class BookShelfMultiProvider(fragment:FragmentMeshBookStoreManager):MultiItemViewProvider<BookShelfData>(){
    init {
        with(MeshManagerTrainGroupProvider(fragment),BookManagerSingleProvider(fragment))
    }

    override fun withLinker(item:BookShelfData?):Class<out BaseItemProvider<*>>{
        val bookBinder=item
        // A null item counts as not a group, so it goes to BookManagerSingleProvider.
        val isGroup=bookBinder!=null&&bookBinder.isGroup
        return if (isGroup)
            MeshManagerTrainGroupProvider::class.java
            else
                BookManagerSingleProvider::class.java
    }
}
