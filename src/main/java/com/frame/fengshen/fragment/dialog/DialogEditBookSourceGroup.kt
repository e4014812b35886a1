/*
 * Moves one or more book sources into a group. show reads the current groups from the database
 * once, off the main thread, and then opens a bottom dialog that lists them. Tapping a row
 * launches a background write of that group name to every given source, passes the name to the
 * callback and closes the dialog. The create button instead passes the same sources to a second
 * input dialog, whose GroupDialogBinder receives this object along with its stored
 * successCallback.
 */
package com.frame.fengshen.fragment.dialog

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunchIO
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.fengshen.databinding.FengshenDialogItemSourceMoveGroupBinding
import com.frame.fengshen.databinding.FengshenDialogSourceMoveGroupBinding
import com.frame.plank.R
import com.frame.plank.extend.setupLinearMultiTypeAdapter
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.BookSourceGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import viewext.click

class DialogEditBookSourceGroup(internal val fragment: FragmentCommon) {

    /**
     * This is overwritten on every show call, so anyone holding this object sees the callback from
     * the most recent show.
     */
    internal var successCallback: ((String) -> Unit)? = null

    fun show(
        sources: Array<BookSource>,
        successCallback: ((String) -> Unit)?
    ) {
        this.successCallback = successCallback
        fragment.lifecycleScope.mainScope {
            val groupNames = withContext(Dispatchers.IO) {
                // first() takes a single snapshot of the flow, so groups added while the dialog is
                // open are not listed.
                appDb.bookSourceGroupDao.flowAll().first()
            }
            NiceDialogFragment<FengshenDialogSourceMoveGroupBinding>(). apply {
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.plank_xb_app_dialog)
                bindingClass = FengshenDialogSourceMoveGroupBinding::class.java
                bindingClassName = FengshenDialogSourceMoveGroupBinding::class.java.name
                configure { showBottom = true }
                bindingCallback = { binding, dialog ->
                    binding.tvCancel.click {
                        dialog.dismiss()
                    }
                    binding.tvCreate.click {
                        // Spreading the array into the vararg hands the new-group dialog the same
                        // selection of sources.
                        showCreateGroupDialog(*sources)
                        dialog.dismiss()
                    }
                    binding.rvItems.run {
                        val builder = HorizontalDividerItemDecoration.Builder(fragment.commonActivity)
                        builder.size(1)
                        builder.colorResId(R.color.plank_line)
                        builder.showLastDivider = true
                        addItemDecoration(HorizontalDividerItemDecoration(builder))
                        // Rows are matched to providers by their class, and BookSourceGroup is the
                        // only type registered here.
                        setupLinearMultiTypeAdapter(ArrayList<Any>(groupNames)) {
                            it.register(BookSourceGroup::class.java, BookGroupNameProvider { groupName ->
                                updateSourceGroup(groupName, *sources)
                                // The callback fires as soon as the update is launched, so it can
                                // run before the database write has finished.
                                successCallback?.invoke(groupName)
                                dialog.dismiss()
                            })
                        }
                    }
                }
            }.showInFragment(fragment)
        }
    }

    private fun showCreateGroupDialog(vararg sources: BookSource) {
        NiceDialogFragment<BookDialogInputNewGroupBinding>().apply {
            bindingClass = BookDialogInputNewGroupBinding::class.java
            bindingClassName = BookDialogInputNewGroupBinding::class.java.name
            // The input dialog uses the side margins from LargeMarginConfig rather than the bottom
            // placement of the list dialog.
            configure(LargeMarginConfig)
            bindingCallback = GroupDialogBinder(this@DialogEditBookSourceGroup, arrayOf(*sources))
        }.showInFragment(fragment)
    }

    private fun updateSourceGroup(groupName: String, vararg sources: BookSource) {
        // The write runs in the fragment's lifecycle scope, so it keeps going after the dialog
        // that triggered it is dismissed.
        fragment.lifecycleScope.tryLaunchIO {
            appDb.bookSourceDao.updateGroup(groupName, *sources)
        }
    }

    /**
     * Binds one group row, where the row root is the text view that shows the name and a tap
     * passes that name to the callback.
     */
    class BookGroupNameProvider(
        private val callback: ((String) -> Unit)
    ) : ItemViewBindingProvider<FengshenDialogItemSourceMoveGroupBinding, BookSourceGroup>() {

        override fun convert(
            holder: MultiItemViewBindingHolder<FengshenDialogItemSourceMoveGroupBinding>,
            viewBinding: FengshenDialogItemSourceMoveGroupBinding,
            item: BookSourceGroup,
            position: Int
        ) {
            viewBinding.root.click {
                callback.invoke(item.groupName)
            }
            viewBinding.root.text = item.groupName
        }

    }

}
