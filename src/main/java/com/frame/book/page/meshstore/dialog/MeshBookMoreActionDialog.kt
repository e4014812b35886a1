/*
 * Builds and shows a bottom sheet of actions for one shelf book. The action list depends on login
 * state, whether the book is a placeholder, and whether it is a txt book. Each action becomes a
 * row view whose click runs the action's callback with the same BookShelfData. Remove and group
 * actions post LiveEventBus events for other code to handle, and caching saves a MeshBook off the
 * main thread. Action callbacks close the sheet through moreActionDialog, which showMoreActions
 * stores after showing the dialog.
 */
package com.frame.book.page.meshstore.dialog

import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import app.event.BookGroupTagEvent
import app.event.BookTagEvent2
import app.util.ToastManager
import app.util2.AppServices
import text.StringUtils
import viewext.hide
import viewext.click
import viewext.show
import viewext.setVisible
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogMeshBookMoreActionBinding
import com.frame.book.databinding.BookItemMeshBookActionBinding
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.isPlaceholderBook
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.MeshBook
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 桌面书籍更多操作弹框
 */
class MeshBookMoreActionDialog(val groupId: String?, val fragment: FragmentCommon) {
    /**
     * Holds the last dialog shown by showMoreActions. Action callbacks read it at click time to
     * close the sheet, so it must be assigned before the user can tap anything.
     */
    var moreActionDialog: NiceDialogFragment<BookDialogMeshBookMoreActionBinding>? = null
    /**
     * One entry in the sheet: a label, an icon and the callback that runs with the book when its
     * row is clicked.
     */
    class ActionItem(
        val title: String,
        @DrawableRes
        val iconRes: Int,
        val onClick: (BookShelfData) -> Unit
    )

    /**
     * 创建操作view
     */
    private fun createActionView(
        layout: LinearLayout,
        action: ActionItem,
        data: BookShelfData
    ): LinearLayout {
        /**
         * Inflates the row without attaching it (attachToRoot false), so the caller adds it to the
         * target layout with addView.
         */
        val binding =
            BookItemMeshBookActionBinding.inflate(fragment.layoutInflater, layout, false)
        binding.ivActionImg.setImageResource(action.iconRes)
        binding.tvActionName.text = action.title
        /**
         * Captures the row's action and book, so each row reports the same book the sheet was
         * opened for.
         */
        binding.root.click {
            action.onClick(data)
        }
        return binding.root
    }

    /**
     * Builds the remove action used in every branch of showMoreActions. A null UUID or groupId is
     * sent as an empty string.
     */
    private fun createRemoveAction() = ActionItem(
        fragment.getString(R.string.book_yichushujia),
        R.drawable.book_icon_book_action_shanchu
    ) {
        LiveEventBus.get(BookTagEvent2::class.java).post(
            BookTagEvent2(
                it?.bookUUID ?: "",
                groupId ?: ""
            )
        )
        // Closes the sheet after posting, so the menu does not stay open over the change the event
        // triggers.
        moreActionDialog?.dismiss()
    }

    /**
     * Does nothing when the book has no UUID. Otherwise it creates a new dialog on each call and
     * replaces moreActionDialog.
     */
    fun showMoreActions(bookShelfData: BookShelfData){
        if (StringUtils.isEmpty(bookShelfData.bookUUID))
        {
            return
        }
        // The binding class and its name are both set on the dialog before configure and
        // bindingCallback.
        val dialog=NiceDialogFragment<BookDialogMeshBookMoreActionBinding>()
        dialog.bindingClass = BookDialogMeshBookMoreActionBinding::class.java
        dialog.bindingClassName = BookDialogMeshBookMoreActionBinding::class.java.name
        dialog.configure {
            showBottom = true
        }
        // Runs with the inflated binding. It fills the book header, builds the action list, lays
        // out the rows and adds the login prompt.
        dialog.bindingCallback={binding,baseNiceDialog->
            binding.apply {
                val data=bookShelfData
                tvBookName.text = i0_2.d(data.name ?: "")
                ivBookCover.loadCover(BookCoverUrl(data.cover), BookCoverName(data.name), BookCoverAuthor(data.author))
                tvBookAuthor.text = i0_2.d("${data.author}  著")
                // Calls the detail action with the clicked view. The detail entry is hidden for
                // placeholder books.
                rbDetail.click { OpenBookDetailAction(data,this@MeshBookMoreActionDialog)(rbDetail) } // 打开书籍详情
                rbDetail.setVisible(!data.isPlaceholderBook)
                // Order matters: the first four entries go to the first row, so the add order sets
                // the on-screen order.
                val operationActions = mutableListOf<ActionItem>().apply {
                    // Logged-in users get the full set of actions. Signed-out users only get
                    // caching, for real txt books, plus removal.
                    if (AppServices.getUserCenterService().isLogin()) {
                        // A placeholder book only gets the remove action.
                        if (data.isPlaceholderBook) {
                            //添加书籍独有的操作
                            add(createRemoveAction())
                        } else {
                            // The label follows the current state: "cancel top" when isTopMarked
                            // is true, otherwise "top".
                            add(
                                ActionItem(
                                    fragment.getString(
                                        if (data.isTopMarked) R.string.book_quxiaozhiding
                                        else R.string.book_zhiding
                                    ),
                                    R.drawable.book_icon_book_action_zhiding,
                                    onClick = ToggleTopBookAction( this@MeshBookMoreActionDialog)
                                )
                            )
                            // Caching is offered only for txt books.
                            if (data.isTxtBook) {
                                add(
                                    ActionItem(
                                        fragment.getString(R.string.book_huancun),
                                        R.drawable.book_icon_book_action_download
                                    ) { book ->
                                        moreActionDialog?.dismiss()
                                        // Closes the menu first, then starts the save on the
                                        // fragment's lifecycle scope. The error block shows the
                                        // failure toast and clears the loading indicator, so
                                        // loading does not stay up when the save throws.
                                        fragment.lifecycleScope.mainScope(error = {
                                            ToastManager.getInstance().showToast(0, "任务添加失败")
                                            fragment.dismissLoading()
                                        }) {
                                            fragment.setLoading(false)
                                            // addTask runs on the Dispatchers.IO context and the block
                                            // always returns true. So the else branch is reached
                                            // only if that changes, and failures arrive through
                                            // onError instead.
                                            val result = withContext(coroutineContext + Dispatchers.IO) {
                                                // Null name, author or source id are stored as empty
                                                // strings.
                                                BookMeshManager.downloadCore.saveBook(
                                                    MeshBook(
                                                        name = book.name ?: "",
                                                        author = book.author ?: "",
                                                        bookSourceMainId = book.bookSourceMainId ?: ""
                                                    )
                                                )
                                                true
                                            }
                                            if (result)
                                                ToastManager.getInstance().showToast(0, "已添加到缓存列表中")
                                            else
                                                ToastManager.getInstance().showToast(0, "任务添加失败")
                                            // Clears the loading indicator on the normal path. The
                                            // error block above covers the exception path.
                                            fragment.dismissLoading()
                                        }
                                    }
                                )
                            }
                            // The group action sends the book's UUID, its current groupId, and
                            // this dialog's groupId (or an empty string when null).
                            add(
                                ActionItem(
                                    fragment.getString(R.string.book_yizhifenzu),
                                    R.drawable.book_icon_book_action_fenzu
                                ) {
                                    LiveEventBus.get(BookGroupTagEvent::class.java).post(
                                        BookGroupTagEvent(
                                            it.bookUUID ?: "",
                                            it.groupId,
                                            groupId ?: ""
                                        )
                                    )
                                    moreActionDialog?.dismiss()
                                }
                            )
                            // In the logged-in branch, remove is always added last.
                            add(createRemoveAction())
                        }
                    } else {
                        // Same caching action as the logged-in branch, limited to real txt books
                        // for signed-out users.
                        if (data.isTxtBook && !data.isPlaceholderBook) {
                            add(
                                ActionItem(
                                    fragment.getString(R.string.book_huancun),
                                    R.drawable.book_icon_book_action_download
                                ) { book ->
                                    moreActionDialog?.dismiss()
                                    fragment.lifecycleScope.mainScope(error = {
                                        ToastManager.getInstance().showToast(0, "任务添加失败")
                                        fragment.dismissLoading()
                                    }) {
                                        fragment.setLoading(false)
                                        val result = withContext(coroutineContext + Dispatchers.IO) {
                                            BookMeshManager.downloadCore.saveBook(
                                                MeshBook(
                                                    name = book.name ?: "",
                                                    author = book.author ?: "",
                                                    bookSourceMainId = book.bookSourceMainId ?: ""
                                                )
                                            )
                                            true
                                        }
                                        if (result)
                                            ToastManager.getInstance().showToast(0, "已添加到缓存列表中")
                                        else
                                            ToastManager.getInstance().showToast(0, "任务添加失败")
                                        fragment.dismissLoading()
                                    }
                                }
                            )
                        }
                        // Signed-out users can always remove, so their list is never empty.
                        add(createRemoveAction())
                    }
                }
                // For example, a logged-in, non-placeholder txt book yields four actions (top,
                // cache, group, remove). They all fit in llOne, so llTwo is hidden.
                if (operationActions.size <= 4) {
                    llTwo.hide()
                }
                // Indices 0 to 3 go to llOne and any later index goes to llTwo.
                for (index in operationActions.indices) {
                    when (index) {
                        in 0..3 -> {
                            llOne.addView(createActionView(llOne, operationActions[index], data))
                        }
                        else -> {
                            llTwo.addView(createActionView(llTwo, operationActions[index], data))
                        }
                    }
                }

                // 未登录下的操作处理
                if (!AppServices.getUserCenterService().isLogin()) {
                    // Login state is checked again here, independently of the check used to build
                    // the list.
                    tvLoginTip.show()
                    tvLoginTip.click {
                        // Closes this sheet before starting login, so it is not left open behind
                        // the login flow.
                        baseNiceDialog.dismiss()
                        AppServices.getUserCenterService().doLoginAction(fragment, false, null, null)
                    }
                }
            }
        }

        // Shows the dialog first, then stores it. Callbacks run only on later clicks, after the
        // assignment.
        dialog.showInFragment(fragment)
        moreActionDialog=dialog
    }

}
