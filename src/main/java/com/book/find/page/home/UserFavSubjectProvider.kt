/*
 * Binds rows of collected subjects (ColumnData) showing an index and a name. A tap opens the
 * column detail screen with the item id. A long press shows an action sheet with a single
 * cancel-collection entry, which calls favColumn and refreshes the owning list when the call
 * returns a result.
 */
package com.book.find.page.home

import androidx.lifecycle.lifecycleScope
import androidx.room.p_2
import com.android.billingclient.api.i0_2
import com.book.find.bean.ColumnData
import com.book.find.databinding.FindItemMyCollectSubjectBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.dialog.showChildActionSheet

class UserFavSubjectProvider(val fragment: FragmentRefreshList) :
    ItemViewBindingProviderV2<FindItemMyCollectSubjectBinding, ColumnData>() {

    init {
        setOnItemClickListener { _, item ->
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentColumnDetail", Int.MIN_VALUE, "KEY_EXTRA")
                .apply { putString("id", item.id.toString()) }
                .navigate(null, null)
        }
        setOnItemLongClickListener { _, _, item ->
            fragment.showChildActionSheet(
                ActionSheetDialog.Item(i0_2.d("取消收藏")).apply {
                    // The id is converted to a string here, so cancelCollect's null fallback only
                    // matters for other callers.
                    onClick = { cancelCollect(item.id.toString()) }
                }
            )
        }
    }

    private fun cancelCollect(saysId: String?) {
        // The job runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed before the request finishes.
        ScopedJob.Factory.createForLifecycle(fragment.lifecycleScope) {
            // The job yields true only when await returns a non-null body. A null id is sent as an
            // empty string.
            FindApi.favColumn(saysId ?: "")
                .await { } != null
        }.onSuccess {
            // The list reloads only on a true result, so a failed cancel leaves the row in place.
            if (it) fragment.autoRefresh()
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyCollectSubjectBinding>,
        viewBinding: FindItemMyCollectSubjectBinding,
        item: ColumnData,
        position: Int
    ) {
        // The adapter position is shown unchanged, with no +1 offset.
        viewBinding.tvIndex.text = position.toString()
        viewBinding.tvSubjectName.text = item.name
    }
}
