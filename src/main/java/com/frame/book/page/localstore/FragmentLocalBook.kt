/*
 * Shows the local book files with a count and links to the transfer, import and manage pages.
 * onViewReady stores the application context in LocalBookFiles, sets up the list and starts a
 * permission check handled by LocalBookPermissionCallback. refreshBookList reloads the files from
 * LocalBookFiles into the adapter. A ClearEvent observer is tied to this fragment's lifecycle, and
 * onStop refreshes the mesh book service only while needRefresh is set.
 */
package com.frame.book.page.localstore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.book.bean.LocalBookFileBean
import com.frame.book.databinding.BookFragmentLocalBookBinding
import com.frame.book.page.localstore.provider.LocalBookProvider
import com.frame.plank.widget.ui.FragmentCommon
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.callback.Callback
import app.event.ClearEvent
import app.router.RouteRequest
import viewext.click
import app.util2.AppServices
import viewbinding.FragmentBindingLazy
import app.callback.PermissionChain
import permission.PopupStyle

/**
 * 本地传书页面
 * 显示本地小说文件，并提供 WiFi 传书、导入和管理入口
 */
@Route(path = "/book/FragmentLocalBook")
class FragmentLocalBook : FragmentCommon() {

    val viewBinding: BookFragmentLocalBookBinding by FragmentBindingLazy(BookFragmentLocalBookBinding::class, FragmentLocalBookInflater(this))
    val adapter by lazy { MultiTypeAdapter<LocalBookFileBean>().apply { register<LocalBookFileBean>(LocalBookProvider(this@FragmentLocalBook)) } }

    override fun getLoadSirView(): Any? = viewBinding.content


    override fun getReloadListener(): Callback.OnReloadListener {
        return ReloadAction(this, 0)
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onViewReady(){
        super.onViewReady()
        // The application context is used, so the shared LocalBookFiles holder keeps no reference
        // to this activity. It is set before the permission check starts.
        LocalBookFiles.appContext = requireContext().applicationContext
        viewBinding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvBooks.adapter = adapter
        viewBinding.tvTips.text = "可通过电脑端浏览器、手机将本地小说文件(${LocalBookType.joinExtensions()}格式)传至青木书屋"

        val permissionChain = PermissionChain.of(this)
        permissionChain.addRequest(PopupStyle())
        permissionChain.setCallback(LocalBookPermissionCallback(this))
        permissionChain.checkAndRequest()

    }

    override fun getTitleBarText(): String {
        return i0_2.d("本地传书")
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    var hasLoaded = false

    /** 离开页面时是否需要刷新 */
    var needRefresh = false

    override fun onInitEvent() {
        // The fragment is the lifecycle owner, so ClearEvent delivery follows its lifecycle and
        // stops once it is destroyed.
        LiveEventBus.get(ClearEvent::class.java).observe(this, ChangeObserver(this, 0))
    }

    override fun onInitViewClick() {
        // All three entries open the same host route and differ only in the KEY_FRAGMENT page path
        // they embed.
        viewBinding.vMeltaTro.click {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/book/FragmentMeltaTro")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(activity,null)
        }
        viewBinding.vImport.click {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/book/FragmentImportBook")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(activity,null)
        }
        viewBinding.vManage.click {
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/book/FragmentManagerLocalBook")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(activity,null)
        }
    }

    /**
     * Reads the files fresh on every call. The count text and the rows come from the same list, so
     * they always match; an empty list shows 0.
     */
    fun refreshBookList(){
        val localBooks = LocalBookFiles.loadLocalBooks()
        viewBinding.tvBookCount.text = i0_2.d("本地传书：${localBooks.size}本")
        adapter.refresh(localBooks)
    }

    override fun onStop() {
        super.onStop()
        // Nothing in this class clears the flag, so the refresh repeats on every stop once it is
        // set.
        if (needRefresh){
            AppServices.getMeshBookService().refresh()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
