/*
 * Shows the fonts the user has imported, which are stored locally through LitePal, and lets the
 * user apply them, delete them or open an upload menu. The refresh action loads every stored
 * FontData row with a non-empty font_id, marks each one as a custom font and hands the list to the
 * adapter. The page then switches between content and empty states. Each row is drawn in its own
 * typeface and compared with the selectedFontId of a view model scoped to the activity. Changes to
 * fontState and EventUploadFont events are handed to observer objects that receive this fragment.
 */
package com.frame.book.reader.font

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.book.find.page.forum.ForwardingCallback
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookFragmentSelectFontFromMyBinding
import com.frame.book.databinding.BookItemSelectFontFromMyBinding
import com.frame.book.page.city.PageEventObserver
import com.frame.book.page.meshstore.MeshStoreObserver
import com.frame.plank.filepicker.FilePickerContract
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.router.launcher.registerForResult
import com.frame.plank.widget.dialog.showChildActionSheet
import com.brivotor.frame.utils.FileDoc
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import dialogs.showConfirmDialog
import app.event.EventUploadFont
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import org.litepal.LitePal
import text.StringUtils
import app.util.ToastManager
import viewext.click
import viewext.hide
import viewext.show

/**
 * 我的字体
 */
class FragmentSelectFontFromMy : FragmentRefreshList() {

    private val viewBinding by FragmentBindingLazy(BookFragmentSelectFontFromMyBinding::class) { layoutInflater }

    /**
     * Uses the activity's store and factory, so every fragment of the same activity shares
     * selectedFontId and fontState.
     */
    private val viewModel by createViewModelLazy(
        SelectFontViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Takes a String request and returns a FileDoc, or null when nothing comes back.
     */
    val filePickerLauncher: ForResultLauncher<String, FileDoc?> =
        registerForResult(this, FilePickerContract())

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getRecyclerView(): SwipeRecyclerView {
        return viewBinding.rvItems
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return viewBinding.swipeRefresh
    }

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // FontData is the only item type registered, so the list can hold nothing else.
        adapter.register(FontData::class.java, ItemBookFontProvider())
    }

    override fun onViewReady() {
        super.onViewReady()

        // The fragment is the lifecycle owner, so LiveEventBus drops this observer once the
        // fragment is destroyed.
        LiveEventBus.get(
            EventUploadFont::class.java
        ).observe(this, PageEventObserver(this@FragmentSelectFontFromMy, 3))
    }

    override fun onLazyInitRefreshManager() {
        loadHelper.setRefreshAction {

            lifecycleScope.tryLaunch {

                updateEmptyState()

                //已导入字体
                val localFonts = LitePal.findAll(FontData::class.java)
                    ?.filter { !it.font_id.isNullOrEmpty() }
                    ?.onEach { it.setDiyFont() }
                // A null query result and a list emptied by the filter both show the default empty
                // page. For example, two stored rows that both have a blank font_id filter down to
                // an empty list, and the empty page is shown.
                if (null != localFonts && localFonts.isNotEmpty()) {
                    adapter.refresh(localFonts)
                    showLoadSirSuccess()
                } else {
                    showLoadSirEmptyDefault()
                }
            }
        }
    }

    override fun onInitEvent() {

        viewModel.fontState.observe(
            this@FragmentSelectFontFromMy,
            MeshStoreObserver(this, 2)
        )
    }

    //点击事件
    override fun onInitViewClick() {

        viewBinding.rbUploadFont.click {
            //上传字体
            showChildActionSheet(
                    ActionSheetDialog.Item("手机导入").apply {
                        clickListener = MyFontMenuListener(this@FragmentSelectFontFromMy)
                    },

                    ActionSheetDialog.Item("电脑上传").apply {
                        clickListener = PcUploadListener(this@FragmentSelectFontFromMy)
                    },
            )
        }
    }

    inner class ItemBookFontProvider :
        ItemViewBindingProvider<BookItemSelectFontFromMyBinding, FontData>() {

        init {
            // Item clicks go through the forwarding callback, which holds the fragment, instead of
            // being handled inline. The cast types that callback for FontData items.
            setOnItemClickListener(ForwardingCallback(this@FragmentSelectFontFromMy, 2) as OnItemClickListener<FontData>)
        }

        override fun convert(
            holder: MultiItemViewBindingHolder<BookItemSelectFontFromMyBinding>,
            viewBinding: BookItemSelectFontFromMyBinding,
            item: FontData,
            position: Int
        ) {
            // createFromFile throws for a missing or unreadable file. The exception is swallowed
            // so the row still shows its name.
            try {
                viewBinding.tvFontPreview.typeface = Typeface.createFromFile(item.localPath)
            } catch (_: Exception) {
            }

            viewBinding.tvFontName.text = item.showName()

            // The refresh marks every loaded row as custom, so this branch runs for each font
            // listed here.
            if (item.isDiyFont()) {

                //显示删除
                if (StringUtils.isEqual(viewModel.selectedFontId, item.font_id)) {
                    viewBinding.rbDelete.hide()
                    viewBinding.ivDuiHao.show()
                    viewBinding.root.isSelected = true
                } else {
                    viewBinding.rbDelete.show()
                    viewBinding.ivDuiHao.hide()
                    viewBinding.root.isSelected = false
                }
            }

            // The listener is set again on every bind, so it always deletes the item currently
            // bound to this row.
            viewBinding.rbDelete.click {
                //删除弹窗
                this@FragmentSelectFontFromMy.showConfirmDialog(
                    DeleteFontDialogInit(this@FragmentSelectFontFromMy, item)
                )
            }
        }

        /**
         * Clicking the font that is already selected does nothing. Otherwise a custom font whose
         * file exists is applied through the shared view model, and a missing file only shows a
         * toast.
         */
        fun handleItemClick(
            fragment: FragmentSelectFontFromMy,
            position: Int,
            item: FontData,
        ) {
            if (!StringUtils.isEqual(fragment.viewModel.selectedFontId, item.font_id)) {
                //未选中的字体

                if (item.isDiyFont()) {
                    if (item.isExist()) {
                        //已存在
                        fragment.viewModel.selectFont(item)
                        ToastManager.getInstance().showToast(0, "字体应用成功")
                    } else {
                        ToastManager.getInstance().showToast(0, "无效字体文件")
                    }
                }
            }
        }
    }

}
