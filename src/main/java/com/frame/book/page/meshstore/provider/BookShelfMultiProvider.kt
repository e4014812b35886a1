package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.ItemViewProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewProvider
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.plank.bean.BookShelfData

class BookShelfMultiProvider(fragment:FragmentMeshBookStoreManager):MultiItemViewProvider(){
    init {
        with(MeshManagerTrainGroupProvider(fragment),BookManagerSingleProvider(fragment))
    }

    /**
     * Null items and items without isGroup fall through to the single-book provider; only
     * BookShelfData with isGroup set goes to the group provider.
     */
    override fun withLinker(item:Any?):Class<out ItemViewProvider>{
        val bookBinder=item as BookShelfData?
        val isGroup=bookBinder!=null&&bookBinder.isGroup
        return if (isGroup)
            MeshManagerTrainGroupProvider::class.java
            else
                BookManagerSingleProvider::class.java
    }
}
