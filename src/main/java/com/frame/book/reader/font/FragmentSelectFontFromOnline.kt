/*
 * Lists the built-in system font followed by the fonts returned by the server, and lets the user
 * apply one or download it first. The activity-scoped SelectFontViewModel holds the current
 * selection. Each change to its fontState redraws the whole list, which moves the checkmark and
 * the apply or download button to the right row. Download requests go through
 * OnlineFontDialogHelper, whose map of URLs stops the same font from being downloaded twice at
 * once.
 */
package com.frame.book.reader.font

import android.app.ProgressDialog
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.util.KeyDeriver
import app.util.ToastManager
import com.android.billingclient.api.i0_2
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.primary
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.databinding.BookItemSelectFontFromOnlineBinding
import com.frame.book.http.BookApi
import com.frame.book.reader.dialog.OnlineFontDialogHelper
import com.frame.book.reader.dialog.downloadFontFile
import com.frame.plank.databinding.PlankFragmentRefreshCardListBinding
import com.frame.plank.extend.loadImage
import com.frame.plank.refresh.FragmentRefreshList
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.util3.ViewUtils
import viewbinding.viewBindings
import java.io.File
import com.book.find.page.forum.ForumPageStyleListener
import com.dorvilin.ui.adapter.multi.OnItemClickListener

class FragmentSelectFontFromOnline : FragmentRefreshList() {

    /**
     * Scoped to the activity, so other font fragments in the same activity see the same selection.
     */
    val selectFontViewModel: SelectFontViewModel by activityViewModels()

    private val binding by viewBindings<PlankFragmentRefreshCardListBinding>()

    /**
     * Created on first use, so the download URL map lives as long as this fragment.
     */
    private val downloadDialog by lazy { OnlineFontDialogHelper(this) }


    override fun onInitEvent() {
        // Every row's checkmark and button depend on selectedFontId, so the whole list is rebound
        // rather than a single item.
        selectFontViewModel.fontState.observe(this) { adapter.notifyDataSetChanged() }
    }


    override fun getRootView(): View = binding.root

    override fun getRecyclerView(): SwipeRecyclerView = binding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = binding.swipeRefresh

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        adapter.register(FontData::class.java, ItemBookFontProvider())
    }

    override fun initViews() {
        loadHelper.setRefreshAction {
            lifecycleScope.launch {
                updateEmptyState()

                val list = arrayListOf<FontData>()
                // The system font goes first and is always present, even when the server request
                // fails or returns nothing.
                list.add(FontData("-8888","系统字体", null, null, 0, "system" ))

                // 只保留有 font_id 的服务端字体
                val serverList = BookApi.fontList().awaitOrNull()?.font_list?.filter { !it.font_id.isNullOrEmpty() }
                // Marks each entry as a server font so that both click handling and binding take
                // the isServerFont branch.
                serverList?.forEach { it.setServerFont() }
                // With a null or empty server result, the list holds only the system font.
                if (!serverList.isNullOrEmpty()){
                    list.addAll(serverList)
                }
                adapter.refresh(list.primary())
                showLoadSirSuccess()
            }
        }
    }

    inner class ItemBookFontProvider : ItemViewBindingProvider<BookItemSelectFontFromOnlineBinding,FontData>(){
        init {
            // The listener is built against the fragment, so its item type is cast to FontData
            // without a check.
            @Suppress("UNCHECKED_CAST")
            setOnItemClickListener(ForumPageStyleListener(this@FragmentSelectFontFromOnline) as OnItemClickListener<FontData>)
        }

        /**
         * Tapping the font that is already selected does nothing. The system font and a server
         * font already on disk are applied at once. A missing server font is downloaded and then
         * applied, unless its URL is already being downloaded.
         */
        fun handleItemClick(fragment: FragmentSelectFontFromOnline, position: Int, item: FontData) {
            fragment.run {

                if (selectFontViewModel.selectedFontId.equals(item.font_id)){

                }else{
                    if (item.isSystemFont){
                        selectFontViewModel.selectFont(item)
                        ToastManager.getInstance().showToast(0, i0_2.d("字体应用成功"))
                    } else if (item.isServerFont){
                        if (item.isExist){
                            selectFontViewModel.selectFont(item)
                            ToastManager.getInstance().showToast(0, i0_2.d("字体应用成功"))
                        }else{
                            // The map's keys are the URLs of downloads in progress, so a second
                            // tap on the same font only shows a toast.
                            if ((downloadDialog.lazyHelper.value as MutableMap<String?, String>).containsKey(item.down_url)){
                                ToastManager.getInstance().showToast(0, "正在下载中...")
                            }else{
                                (downloadDialog.lazyHelper.value as MutableMap<String?, String>)[item.down_url ?: ""] = ""

                                // The file goes under the app's external files "font" folder and
                                // is named from the download URL through KeyDeriver, so one URL
                                // always maps to one path.
                                val targetFile = File(context?.getExternalFilesDir(null), "font" + File.separator
                                        + KeyDeriver.derive(item.down_url) + ".ttf"
                                    )

                                // 创建进度 Dialog
                                val dialog = ProgressDialog(context).apply {
                                    // Horizontal, not cancellable and scaled from 0 to 100, so the
                                    // user waits until downloadFontFile finishes with it.
                                    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                                    setCancelable(false)
                                    setTitle("正在下载-${item.font_name}")
                                    setMessage("请稍候")
                                    progress = 0
                                    max = 100
                                }
                                lifecycleScope.launch {
                                    // Suspends until the download finishes, then applies the
                                    // returned font, which posts fontState and rebinds the list.
                                    val font = dialog.downloadFontFile(item, targetFile,downloadDialog)
                                    selectFontViewModel.selectFont(font)
                                    ToastManager.getInstance().showToast(0, i0_2.d("字体应用成功"))
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Binds one row. The system font shows a text preview and server fonts show their preview
         * image. The selected row shows the checkmark instead of the button.
         */
        override fun convert(
            holder: MultiItemViewBindingHolder<BookItemSelectFontFromOnlineBinding>,
            viewBinding: BookItemSelectFontFromOnlineBinding,
            item: FontData,
            listType: Int
        ) {
            viewBinding.tvFontName.text = item.showName()
            if (item.isSystemFont){
                ViewUtils.hideView(viewBinding.ivFontPreview)
                ViewUtils.showViewOnMain(viewBinding.tvFontPreview)

                if (selectFontViewModel.selectedFontId.equals(item.font_id)){
                    ViewUtils.showViewOnMain(viewBinding.ivDuiHao)
                    ViewUtils.hideView(viewBinding.rbDownload)
                    viewBinding.root.isSelected = true
                }else{
                    ViewUtils.showViewOnMain(viewBinding.rbDownload)
                    viewBinding.rbDownload.text = i0_2.d("应用")
                    ViewUtils.hideView(viewBinding.ivDuiHao)
                    viewBinding.root.isSelected = false
                }
            }else if (item.isServerFont){
                ViewUtils.showViewOnMain(viewBinding.ivFontPreview)
                ViewUtils.hideView(viewBinding.tvFontPreview)
                viewBinding.ivFontPreview.loadImage(item.preview_img)

                if (selectFontViewModel.selectedFontId.equals(item.font_id)){
                    ViewUtils.hideView(viewBinding.rbDownload)
                    ViewUtils.showViewOnMain(viewBinding.ivDuiHao)
                    viewBinding.root.isSelected = true
                }else{
                    // An unselected server font shows "apply" when its file already exists and
                    // "download" otherwise, which matches the branches in handleItemClick.
                    if(item.isExist){
                        viewBinding.rbDownload.text = i0_2.d("应用")
                    }else{
                        viewBinding.rbDownload.text = i0_2.d("下载")
                    }
                    ViewUtils.showViewOnMain(viewBinding.rbDownload)
                    ViewUtils.hideView(viewBinding.ivDuiHao)
                    viewBinding.root.isSelected = false
                }
            }
        }
    }
}
