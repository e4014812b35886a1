/*
 * Binds the store entry list item by wiring two tap targets, clSourceMarket and clToSign, through
 * ViewUtils.setDelayedClickListener. Neither tap navigates by itself: the navigation is placed
 * inside the callback handed to checkUserCondition together with the host fragment, so the user
 * center service decides whether and when it runs.
 */
package com.frame.book.page.meshstore.provider

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemMeshStoreEntryBinding
import com.frame.plank.widget.ui.FragmentCommon
import androidx.room.p_2
import app.util3.ViewUtils
import app.util2.AppServices

class MeshStoreEntryProvider(private val fragment: FragmentCommon) :
    ItemViewBindingProvider<BookItemMeshStoreEntryBinding, MeshStoreEntryItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreEntryBinding>,
        viewBinding: BookItemMeshStoreEntryBinding,
        item: MeshStoreEntryItem,
        i: Int
    ) {
        ViewUtils.setDelayedClickListener(viewBinding.clSourceMarket) {
            AppServices.getUserCenterService().checkUserCondition(fragment) {
                // The target fragment path and key names are passed as plain strings, so they must
                // match the routes registered elsewhere.
                p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_application", Int.MIN_VALUE, "KEY_EXTRA")
                    .navigate(null, null)
            }
        }
        ViewUtils.setDelayedClickListener(viewBinding.clToSign) {
            AppServices.getUserCenterService().checkUserCondition(fragment) {
                AppServices.buildToSignRoute().navigate(null, null)
            }
        }
    }
}
