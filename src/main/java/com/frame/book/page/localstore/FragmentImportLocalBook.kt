/*
 * Lets the user pick local book files, lists them and deletes or imports the selected ones.
 * selectMap, keyed by file path, is the selection state shared by the select-all toggle, the
 * delete button, DeleteSelectedAction and importSelectedBooks. Deleting goes through
 * DeleteConfirmDialog and then DeleteSelectedAction. Importing registers each selected path with
 * LocalBookFiles and then refreshes two app services. A permission check runs when the view is
 * ready and again before each file pick.
 */
package com.frame.book.page.localstore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.R
import com.frame.book.bean.ImportBookBean
import com.frame.book.databinding.BookFragmentImportBookBinding
import com.frame.book.page.localstore.provider.ImportBookProvider
import com.frame.plank.filepicker.FilePickerContract
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.router.launcher.registerForResult
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.utils.FileDoc
import com.kingja.loadsir.callback.Callback
import app.util.ToastManager
import viewext.click
import app.util2.AppServices
import dialogs.showConfirmDialog
import viewbinding.FragmentBindingLazy
import app.callback.PermissionChain
import permission.PopupStyle

/**
 * 导入本地小说页面
 * 选择文件后使用 RecyclerView 展示，支持全选/删除/导入操作
 */
@Route(path = "/book/FragmentImportBook")
class FragmentImportLocalBook : FragmentCommon() {

    /**
     * Keyed by path, so selecting the same file twice keeps one entry. The map is created on first
     * access.
     */
    val selectMap by lazy { (HashMap<String, ImportBookBean>()) }

    val filePickerLauncher: ForResultLauncher<String, FileDoc?> = registerForResult(this, FilePickerContract())
    val viewBinding: BookFragmentImportBookBinding by FragmentBindingLazy(BookFragmentImportBookBinding::class, FragmentImportLocalBookInflater(this))
    val adapter by lazy { MultiTypeAdapter<ImportBookBean>().apply { register<ImportBookBean>(ImportBookProvider(this@FragmentImportLocalBook)) } }

    override fun getLoadSirView(): Any? = viewBinding.content

    override fun getReloadListener(): Callback.OnReloadListener {
        return ReloadListener(this, 0)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onViewReady(){
        super.onViewReady()
        viewBinding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvBooks.adapter = adapter
        viewBinding.tvFileExt.text = "支持："+LocalBookType.joinExtensions()+"格式文件"

        // The first permission check runs on display, and its result goes to
        // ImportPermissionCallback.
        val permissionChain = PermissionChain.of(this)
        permissionChain.addRequest(PopupStyle())
        permissionChain.setCallback(ImportPermissionCallback(this))
        permissionChain.checkAndRequest()
    }



    override fun getTitleBarTextRes() = R.string.book_chuanshu_import

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun onInitViewClick() {
        getCommonActivity().simpleTitleBar?.addTextView("选择文件") {
            // Each tap re-checks permission. SettingsPromptListener shows a settings prompt if
            // permission is needed, or calls selectFile once it is granted.
            val permissionChain = PermissionChain.of(this)
            permissionChain.addRequest(PopupStyle())
            permissionChain.setCallback(SettingsPromptListener(this))
            permissionChain.checkAndRequest()
        }

        viewBinding.givSelectAll.click {
            // Toggle: with 3 rows and 3 selected the map is cleared; with 3 rows and 2 selected,
            // all 3 become selected.
            if (adapter.data.size == selectMap.size){
                selectMap.clear()
            }else{
                adapter.data.forEach {
                    selectMap[it.path] = it
                }
            }
            // Full refresh, since any number of rows may have changed.
            adapter.notifyDataSetChanged()
        }
        viewBinding.btnDelete.click {
            // With an empty selection, a hint toast shows and the confirm dialog never opens.
            if (selectMap.size == 0){
                ToastManager.getInstance().showToast(0, i0_2.d("请选择文件"))
                return@click
            }
            showConfirmDialog(DeleteConfirmDialog(this))
        }
        viewBinding.btnImport.setOnClickListener(ImportClickListener(this))
    }

    /**
     * Registers every selected path under the "sdcard" source and refreshes both book services
     * once after the loop, not per book. The selection map is left unchanged.
     */
    fun importSelectedBooks(){
        selectMap.values.forEach {
            LocalBookFiles.addLocalBook(it.path, "sdcard")
        }
        AppServices.getTransferBookService().refresh()
        AppServices.getMeshBookService().refresh()
        ToastManager.getInstance().showIconToast(i0_2.d("导入成功"))
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
