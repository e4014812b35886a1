/*
 * Runs the book-source management screen: a custom title bar with search, a menu and an update
 * entry, above a tab pager with five source-list tabs. Search text, imports and loading state all
 * go through the activity-scoped SourceViewModel. Typed search text is stripped of spaces and
 * emitted to messageFlow. Import results and loading states come back through mutableMessageFlow
 * and statusFlow, which this fragment collects to show toasts and loading dialogs. Imports go
 * through importSourceContent, which asks the user before existing sources are overwritten.
 */
package com.frame.fengshen.fragment.source

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.flowRepeatWhenStarted
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.page.meshstore.MeshBookStoreObserver
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSourceManagerBinding
import com.frame.fengshen.fragment.source.list.FragmentAllSourceList
import com.frame.fengshen.fragment.source.list.FragmentDisableSourceList
import com.frame.fengshen.fragment.source.list.FragmentEnableSourceList
import com.frame.fengshen.fragment.source.list.FragmentGroupSourceList
import com.frame.fengshen.fragment.source.list.FragmentSortSourceList
import com.frame.fengshen.fragment.source.title.SourceTitleBar
import com.frame.plank.R as PlankR
import com.frame.plank.filepicker.FilePickerContract
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.router.launcher.registerForResult
import com.frame.plank.widget.TabPagerBuilder
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.utils.FileDoc
import com.jeremyliao.liveeventbus.LiveEventBus
import dialogs.showConfirmDialog
import app.event.PlainEventE
import events.SourceImportResult
import app.loading.LoadingDialog
import app.loading.LoadingParams
import androidx.room.p_2
import app.util2.AppServices
import app.common.scanQrCode
import app.router.RouteRequest
import viewbinding.ViewBindings2
import app.util.ToastManager
import viewext.hide
import viewext.click
import viewext.show
import viewext.setVisible

@Route(path = "/fengshen/fragment_source_manager")
class FragmentSourceManager : FragmentCommon() {

    /**
     * The list order is the tab order, and each pair holds a tab label and the fragment class for
     * that page. The list is lazy so that getString runs only when the list is first read.
     */
    private val sourceTabs by lazy {
        listOf(
            Pair(getString(R.string.fengshen_quanbu), FragmentAllSourceList::class.java),
            Pair(getString(R.string.fengshen_paixu), FragmentSortSourceList::class.java),
            Pair(getString(R.string.fengshen_fenzu), FragmentGroupSourceList::class.java),
            Pair(getString(R.string.fengshen_qiyong), FragmentEnableSourceList::class.java),
            Pair(getString(R.string.fengshen_jinyong), FragmentDisableSourceList::class.java)
        )
    }


    /**
     * This is lazy because the binding's views exist only after the view is created, and it is
     * first touched in onViewReady.
     */
    private val tabPagerHelper by lazy {
        TabPagerBuilder(viewBinding.viewPage2, viewBinding.tabLayout)
    }


    private val viewBinding by viewBindings<FengshenFragmentSourceManagerBinding>()

    /**
     * The view model is scoped to the hosting activity, so it outlives this fragment's view, and
     * other fragments of that activity that ask for SourceViewModel get the same instance.
     */
    internal val viewModel by activityViewModels<SourceViewModel>()

    /**
     * The launcher takes a String input and yields a nullable FileDoc, so any caller must handle
     * the case where no file comes back.
     */
    val filePickerLauncher: ForResultLauncher<String, FileDoc?> = registerForResult(this, FilePickerContract())


    override fun getRootView(): View = viewBinding.root

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** A scanned code's text, imported as source content. */
    class ImportContentHandler(private val manager: FragmentSourceManager) : (Any) -> Unit {
        /**
         * Calling toString lets a result of any type be imported through its string form.
         */
        override fun invoke(content: Any) {
            manager.importSourceContent(content.toString())
        }
    }

    /**
     * The click handlers, the search watcher and the update collector are all attached when the
     * title bar is built.
     */
    override fun getTitleBar(): ViewBindings2 {
        return SourceTitleBar {
            setTitleBackground(PlankR.color.plank_background_color_grey)
            setPageBackground(PlankR.color.plank_background_color)
            titleViewBinding.ivBack.click { navigateBack() }
            titleViewBinding.ivGengDuo.click {
                AppServices.showBottomActionDialog(this@FragmentSourceManager, SourceMenuBuilder(this@FragmentSourceManager))
            }


            titleViewBinding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // All spaces are removed, not only trimmed, so "a b" becomes the query "ab". A
                    // null Editable becomes an empty query.
                    val str = s?.toString()?.replace(" ", "") ?: ""
                    // emit is a suspend call, so it runs on the lifecycle scope instead of
                    // directly inside the synchronous watcher callback.
                    lifecycleScope.tryLaunch {
                        viewModel.messageFlow.emit(str)
                    }
                }
            })
            titleViewBinding.ivGengDuo.show()
            titleViewBinding.endViewEmpty.hide()

            val rbUpdate = titleViewBinding.rbUpdate
            // The update indicator is driven by bookSourceUpdateCoroutine under this fragment's
            // flowRepeatWhenStarted, which ties that work to the fragment's lifecycle.
            this@FragmentSourceManager.flowRepeatWhenStarted {
                bookSourceUpdateCoroutine(rbUpdate)
            }
            titleViewBinding.flUpdate.show()
            titleViewBinding.flUpdate.click {
                // This opens the source update page through the shared bind_fragment route, with
                // the target path passed under KEY_FRAGMENT.
                val request = RouteRequest.fromUri("/plank/bind_fragment")
                request.putString("KEY_FRAGMENT", "/fengshen/fragment_source_update")
                request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
                request.navigate(null, null)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // All five items are added before bindFragment is called, with this fragment passed as the
        // host.
        tabPagerHelper.run {
            sourceTabs.forEach {
                addItem(it.first, fragmentClass = it.second)
            }
            bindFragment(this@FragmentSourceManager)
        }
        // With swiping turned off, the user changes pages through the tab layout.
        viewBinding.viewPage2.isUserInputEnabled = false
    }

    override fun onInitEvent() {
        // Import results are collected under flowRepeatWhenCreated, while loading state below uses
        // flowRepeatWhenStarted.
        flowRepeatWhenCreated {
            viewModel.mutableMessageFlow.collect {
                when (it) {
                    is SourceImportResult.Added -> {
                        val size = it.count
                        // A result that adds nothing shows no toast. For example, a count of 3
                        // shows a toast built from that count. Result types other than Added are
                        // ignored.
                        if (size > 0) {
                            ToastManager.getInstance().showToast(0, i0_2.d("新增${size}条书源"))
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        LiveEventBus.get(PlainEventE::class.java).observe(this, MeshBookStoreObserver(this, 2))
        flowRepeatWhenStarted {
            // LoadingParams opens a loading dialog with its text resource and its cancelable flag,
            // LoadingDialog dismisses it, and any other value is ignored.
            viewModel.statusFlow.collect {
                when (it) {
                    is LoadingParams -> showLoadingCancelable(getString(it.textRes), it.cancelable)
                    is LoadingDialog -> dismissLoading()
                    else -> {
                    }
                }
            }
        }

    }

    override fun onInitViewClick() {
        viewBinding.llSourceMarket.click {
            // The market page opens only when checkUserCondition invokes this callback.
            AppServices.getUserCenterService().checkUserCondition(this@FragmentSourceManager) {
                p_2.b(
                    "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_application",
                    Int.MIN_VALUE, "KEY_EXTRA"
                ).navigate(null, null)
            }
        }
    }

    // Parses picked source content; asks before overwriting sources that already exist.
    fun importSourceContent(content: String) {
        // The view model calls this lambda with a list of BookSource. Cancel only closes the
        // dialog and leaves the list untouched. Confirm closes the dialog first and then passes
        // that same list to importExistSource.
        viewModel.importSource(content) { sourceList: List<BookSource> ->
            showConfirmDialog {
                message = i0_2.d("导入书源已经存在，是否覆盖?")
                cancelText = i0_2.d("取消")
                onCancelCallback = { dismissDialog() }
                confirmText = i0_2.d("覆盖")
                onConfirmCallback = {
                    dismissDialog()
                    viewModel.importExistSource(sourceList)
                }
            }
        }
    }


    /**
     * This always returns true, as enableSuperTitleBar below does.
     */
    fun enableStatusBarDarkFont(): Boolean {
        return true
    }

    fun enableSuperTitleBar(): Boolean {
        return true
    }


}
