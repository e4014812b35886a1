/*
 * Fills a bottom action dialog with six entries, each pairing an icon and a label with a
 * no-argument action that opens a page when run. Five of the actions are stateless singletons that
 * navigate by route with no context or callback. Only the config entry holds the book store
 * fragment, because it needs its activity to open its page asynchronously or to start login.
 */
package com.frame.book.page.meshstore

import androidx.room.p_2
import app.util2.AppServices
import com.book.find.page.forum.ForumMultiCallback
import com.frame.book.R
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem

class BookStoreBottomActionBuilder(private val store: FragmentMeshBookStore) :
    (BottomActionDialog) -> Unit {

    /**
     * Appends the six entries in this fixed order after any items already in the list, so calling
     * it twice adds each entry again.
     */
    override fun invoke(data: BottomActionDialog) {
        data.items.add(BottomActionItem(R.drawable.book_action_icon_book_manager, R.string.book_shujiguanli, action = BookManagerAction))
        data.items.add(BottomActionItem(R.drawable.book_action_icon_source_manager, R.string.book_shuyuanguanli, action = SourceManagerAction))
        data.items.add(BottomActionItem(R.drawable.book_action_icon_download, R.string.book_wodehuancun, action = DownloadAction))
        data.items.add(BottomActionItem(R.drawable.book_action_icon_read_history, R.string.book_yuedulishi, action = ReadHistoryAction))
        data.items.add(BottomActionItem(R.drawable.book_action_icon_local_book, R.string.book_bendichuanshu, action = LocalBookAction))
        data.items.add(BottomActionItem(R.drawable.book_action_icon_book_store_config, R.string.book_shujiashezhi, action = StoreConfigAction(store)))
    }

    private object BookManagerAction : (() -> Unit) {

        override fun invoke() {
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshBookStoreManager", Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }
    }

    private object SourceManagerAction : (() -> Unit) {

        override fun invoke() {
            AppServices.buildSourceManagerRoute().navigate(null, null)
        }
    }

    private object DownloadAction : (() -> Unit) {

        override fun invoke() {
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentBookDownload", Int.MIN_VALUE, "KEY_EXTRA").navigate(null, null)
        }
    }

    private object ReadHistoryAction : (() -> Unit) {

        override fun invoke() {
            AppServices.buildReadHistoryRoute().navigate(null, null)
        }
    }

    private object LocalBookAction : (() -> Unit) {

        override fun invoke() {
            AppServices.buildLocalBookRoute().navigate(null, null)
        }
    }

    /**
     * Checks login on every run rather than when the dialog is built, so a user who logs in later
     * can still reach the config page; otherwise login is started and the config page is not
     * opened.
     */
    private class StoreConfigAction(private val store: FragmentMeshBookStore) : (() -> Unit) {

        override fun invoke() {
            if (AppServices.getUserCenterService().isLogin()) {
                // Navigates asynchronously with the store's activity and a callback bound to the
                // store, unlike the other entries, which pass null for both.
                p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreConfig", Int.MIN_VALUE, "KEY_EXTRA").navigateAsync(store.activity, ForumMultiCallback(store))
            } else {
                AppServices.getUserCenterService().doLoginAction(store.activity(), false, null, null)
            }
        }
    }
}
