/*
 * Shows the book source groups in a pull-to-refresh list and lets the user add, rename or delete
 * them. Each refresh cancels the previous collector and starts collecting
 * appDb.bookSourceGroupDao.flowAll(). Every emitted list either replaces the adapter contents or
 * switches to the empty state. A single lazily inflated binding supplies the root, recycler and
 * refresh layout that the FragmentRefreshList base class asks for. Adding goes through an input
 * dialog opened from the title bar. Renaming and deleting are started from each row's Provider and
 * handled by ChangeGroupDialogInit and DeleteGroupDialogInit.
 */
package com.frame.fengshen.fragment.source.group

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import app.util.KeyboardUtils
import app.util.ToastManager
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogInputNewGroupBinding
import com.frame.fengshen.R as FengshenR
import com.frame.fengshen.databinding.FengshenItemSourceGroupEditBinding
import com.frame.plank.R
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.widget.TitleBar
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSourceGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import dialogs.showConfirmDialog
import com.frame.fengshen.fragment.dialog.LargeMarginConfig
import kotlinx.coroutines.Job
import viewbinding.FragmentBindingLazy

@Route(path = "/fengshen/fragment_source_group_manager")
class FragmentSourceGroupManager : FragmentRefreshList() {

    /**
     * Holds the one active flow collection so that a later refresh can cancel it before starting
     * another.
     */
    private var loadJob: Job? = null
    /**
     * getRootView, getRecyclerView and getRefreshLayout all read this same lazy binding, so they
     * return views from a single inflation.
     */
    private val viewBindingLazy =
        FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun onViewReady() {
        super.onViewReady()
        // The grey background is set after super.onViewReady, and setupTitleBar uses the same
        // colour so the bar blends with the list.
        viewBindingLazy.value.root.setBackgroundResource(R.color.plank_background_color_grey)
    }

    override fun setupTitleBar(titleBar: TitleBar) {
        titleBar.binding.root.setBackgroundResource(R.color.plank_background_color_grey)
        titleBar.setBarColor(R.color.plank_background_color_grey)
        titleBar.setStatusBarColor(R.color.plank_background_color_grey)

        // The add icon opens the shared input dialog; the cancel and confirm handlers are wired
        // inside bindingCallback once the dialog's binding exists.
        titleBar.addImageView(FengshenR.drawable.fengshen_icon_add) {
            NiceDialogFragment<BookDialogInputNewGroupBinding>().apply {
                bindingClass = BookDialogInputNewGroupBinding::class.java
                bindingClassName = BookDialogInputNewGroupBinding::class.java.name
                configure(LargeMarginConfig)
                bindingCallback = { binding, baseNiceDialog ->
                    binding.tvCancel.click {
                        // The keyboard is hidden before dismissing so the soft input does not stay
                        // up after the dialog closes.
                        KeyboardUtils.hideSoftInput(binding.etInput)
                        baseNiceDialog.dismiss()
                    }

                    binding.tvSure.click { _ ->
                        val newGroupName = binding.etInput.text.toString()
                        // The default group name is reserved
                        if (0 < newGroupName.length && newGroupName != "未分组") {
                            // The dialog closes before the insert starts. The insert and its
                            // result toast then run in the fragment's lifecycleScope rather than
                            // the dialog's.
                            KeyboardUtils.hideSoftInput(binding.etInput)
                            baseNiceDialog.dismiss()
                            lifecycleScope.tryLaunch {
                                addGroupCoroutine(newGroupName)
                            }
                        } else {
                            // Both an empty name and the reserved default name end up here with
                            // the same prompt toast, and the dialog stays open.
                            ToastManager.getInstance()
                                .showToast(0, i0_2.d("请输入分组名称"))
                        }
                    }
                    KeyboardUtils.showSoftInput(binding.etInput)
                }
            }.showInFragment(this@FragmentSourceGroupManager)
        }
    }

    override fun getTitleBarText(): String {
        return i0_2.d("分组管理")
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Adds 8px transparent gaps between rows, and also after the last row because
        // showLastDivider is true.
        val builder = HorizontalDividerItemDecoration.Builder(getCommonActivity())
        builder.sizeResId(R.dimen.px_8)
        builder.colorResId(R.color.plank_transparent)
        builder.showLastDivider = true
        return HorizontalDividerItemDecoration(builder)
    }

    override fun getRootView(): View {
        return viewBindingLazy.value.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBindingLazy.value.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBindingLazy.value.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(
            BookSourceGroup::class.java,
            Provider()
        )
    }

    override fun initViews() {
        // The base class's loadHelper runs this action whenever a refresh is requested.
        loadHelper.setRefreshAction {
            updateEmptyState()
            // Without this cancel, each refresh would add another collector, and several would
            // write to the same adapter.
            loadJob?.cancel()
            loadJob = lifecycleScope.tryLaunch {
                appDb.bookSourceGroupDao.flowAll().collect {
                    // For each emitted list, an empty list shows the empty state and any other
                    // list replaces the rows and shows the content.
                    if (it.isEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        adapter.refresh(it)
                        showLoadSirSuccess()
                    }
                }
            }
        }
    }

    /**
     * Binds one BookSourceGroup per row and attaches rename and delete handlers that capture that
     * row's groupName.
     */
    inner class Provider :
        ItemViewBindingProvider<FengshenItemSourceGroupEditBinding, BookSourceGroup>() {
        override fun convert(
            holder: MultiItemViewBindingHolder<FengshenItemSourceGroupEditBinding>?,
            viewBinding: FengshenItemSourceGroupEditBinding,
            item: BookSourceGroup,
            position: Int
        ) {
            viewBinding.tvGroupName.setText(item.groupName)
            // Opens the same input dialog used for adding, but ChangeGroupDialogInit receives the
            // fragment and the current name.
            viewBinding.ivEdit.click {
                NiceDialogFragment<BookDialogInputNewGroupBinding>().apply {
                    bindingClass = BookDialogInputNewGroupBinding::class.java
                    bindingClassName = BookDialogInputNewGroupBinding::class.java.name
                    configure(LargeMarginConfig)
                    bindingCallback = ChangeGroupDialogInit(this@FragmentSourceGroupManager, item.groupName)
                }.showInFragment(this@FragmentSourceGroupManager)
            }
            viewBinding.ivDelete.click {
                // Asks for confirmation through DeleteGroupDialogInit, which receives the row's
                // group name.
                showConfirmDialog(DeleteGroupDialogInit(item.groupName, this@FragmentSourceGroupManager))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
