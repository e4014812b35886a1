/*
 * Lists the blocked users stored in the local database in a refreshable, swipe-enabled list and
 * lets each one be removed. Reads and deletes go through appDb.blackUserDao on the IO dispatcher.
 * Refresh results are passed to the shared adapter. Each removal deletes the row and then calls
 * loadHelper.refresh, so the list is read again from the database rather than edited in place.
 */
package com.frame.mine.page.blackuser

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.plank.databinding.PlankFragmentRefreshCardListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.brivotor.frame.data.entities.BlackUser
import com.brivotor.frame.data.appDb
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.FragmentBindingLazy

@Route(path = "/mine/FragmentBlackUserList")
class FragmentBlackUserList : FragmentRefreshList() {

    /**
     * This single binding supplies the root, the recycler view and the refresh layout that the
     * base list class asks for.
     */
    private val viewBinding: PlankFragmentRefreshCardListBinding by FragmentBindingLazy(PlankFragmentRefreshCardListBinding::class) {
        layoutInflater
    }

    override fun getTitleBarTextRes(): Int = R.string.mine_blackuserlist

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Removing an entry deletes it from the local block list, then reloads the list
        adapter.register(BlackUser::class.java, BlackUserItemProvider { item: BlackUser ->
            lifecycleScope.tryLaunch {
                withContext(Dispatchers.IO) {
                    // The delete finishes on the IO dispatcher before loadHelper.refresh below
                    // runs, so the reload reads the table without the removed row.
                    appDb.blackUserDao.delete(item)
                }
                loadHelper.refresh()
            }
        })
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.apply {
            setRefreshAction {
                lifecycleScope.tryLaunch {
                    val items = withContext(Dispatchers.IO) {
                        // A null result from the DAO is treated as an empty list and so reaches
                        // the empty-state branch.
                        appDb.blackUserDao.allBlackUser() ?: emptyList<BlackUser>()
                    }
                    // For an empty result the adapter is not refreshed, and only the empty state
                    // is shown.
                    if (items.isNotEmpty()) {
                        adapter.refresh(items)
                        showLoadSirSuccess()
                        finishLoadMore(0, "")
                        i0_2.d("操作成功")
                    } else {
                        showLoadSirEmptyDefault()
                    }
                }
            }
        }

    }
}
