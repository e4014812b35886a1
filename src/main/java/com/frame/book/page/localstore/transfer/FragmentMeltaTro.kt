/*
 * Runs a local HTTP server so a browser on the same WiFi network can list, upload, download and
 * delete books and upload fonts. onInitStart calls startServer, which registers route handlers on
 * server objects stored in the shared HttpServerHolder, starts listening, and then shows the
 * address and network name. onDestroy stops the server through the holder. The serverRunning flag
 * links these steps to both back paths, which ask for confirmation before leaving while the server
 * is up.
 */
package com.frame.book.page.localstore.transfer

import android.content.Context
import android.net.wifi.WifiManager
import android.view.KeyEvent
import android.view.View
import app.AppHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.parse.FileDownloadHandler
import com.dorvilin.base.rxhttp.parse.LocalBookListHandler
import com.dorvilin.base.utils.NetUtils
import com.frame.book.databinding.BookFragmentMeltaTroBinding
import com.frame.book.page.localstore.LocalBookType
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.callback.CompletedCallback
import extensions.getIpAddress2
import dialogs.showConfirmDialog
import app.files.DeleteFileHandler
import httpserver.HttpServer
import server.HttpServerHolder
import app.util.ContextUtils
import app.util.ToastManager
import viewbinding.FragmentBindingLazy
import viewext.click
import app.meltatro.BookUploadHandler
import app.meltatro.IndexPageHandler
import app.meltatro.FontUploadHandler
import app.meltatro.JqueryScriptTextHandler

@Route(path = "/book/FragmentMeltaTro")
class FragmentMeltaTro : FragmentCommon() {

    val viewBinding: BookFragmentMeltaTroBinding by FragmentBindingLazy(BookFragmentMeltaTroBinding::class) { layoutInflater }

    /**
     * Set to true only after startServer has registered routes and called listen, and set to false
     * when WiFi is missing.
     */
    private var serverRunning: Boolean = false

    override fun getTitleBarText(): String {
        return i0_2.d("WIFI传书")
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun onInitStart() {
        super.onInitStart()
        // If the title bar or its binding is null, no click handler is attached, and only
        // onKeyDown guards leaving.
        val ivBack = commonActivity.simpleTitleBar?.binding?.ivBack
        ivBack?.click {
            if (serverRunning) {
                showConfirmDialog {
                    message = i0_2.d("确定要关闭？WiFi传书将会中断！")
                    onConfirmCallback = { navigateBack() }
                }
            } else {
                navigateBack()
            }
        }
        viewBinding.tvFileExt.text = "支持：${LocalBookType.joinExtensions()}格式文件"
        // Starts the server right away; without WiFi the screen switches to the error state
        // instead.
        startServer()
    }

    override fun getReloadListener(): Callback.OnReloadListener? {
        // Retrying from the error page calls startServer again, so the user can connect to WiFi
        // and retry without reopening the screen.
        return WifiReloadListener(this)
    }

    fun showContentWhenInit(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun getContentView(): Any {
        return viewBinding.content
    }

    fun startServer() {
        // Checked before anything is written to HttpServerHolder, so being offline leaves any
        // earlier server objects untouched.
        if (!NetUtils.isWifiConnected()) {
            serverRunning = false
            showLoadSirError(ErrorConfig(msg = "请先连接WiFi后重试"))
            return
        }
        val context = requireContext()
        // Callback handed to the web server once it is listening
        val callback = CompletedCallback { it?.printStackTrace() }
        // Every call replaces the holder's server, async server and callback with new instances,
        // without stopping the previous ones first.
        HttpServerHolder.server = HttpServer()
        HttpServerHolder.asyncServer = AsyncServer()
        HttpServerHolder.callback = callback
        // GET routes serve the page, its script, the file list and downloads; POST routes change
        // stored files.
        HttpServerHolder.server!!.get("/jquery-1.7.2.min.js", JqueryScriptTextHandler(context))
        HttpServerHolder.server!!.get("/", IndexPageHandler(context))
        HttpServerHolder.server!!.get("/getFileList", LocalBookListHandler)
        HttpServerHolder.server!!.addAction("POST", "/uploadFile", BookUploadHandler())
        HttpServerHolder.server!!.addAction("POST", "/deleteFile", DeleteFileHandler())
        HttpServerHolder.server!!.get("/downloadFile", FileDownloadHandler())
        HttpServerHolder.server!!.addAction("POST", "/uploadFont", FontUploadHandler())
        HttpServerHolder.server!!.errorCallback = HttpServerHolder.callback
        // The address shown below repeats this port, so both must change together.
        HttpServerHolder.server!!.listen(HttpServerHolder.asyncServer, 8990)
        val ipAddr: String = "http://${getIpAddress2(AppHolder.application)}:8990"
        serverRunning = true
        showLoadSirSuccess()
        viewBinding.tvIpAddress.text = ipAddr
        viewBinding.btnCopy.click {
            ContextUtils.copyToClipboard(AppHolder.application, viewBinding.tvIpAddress.text.toString())
            val toastText: String = i0_2.d("复制成功")
            ToastManager.getInstance().showIconToast(toastText)
        }
        val app: Context = AppHolder.application
        var wifiName: String? = null
        // WiFi is checked again here; if the connection has dropped, wifiName stays null and is
        // shown as such.
        if (NetUtils.isWifiConnected()) {
            val wifiManager = app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiName = wifiManager.connectionInfo.ssid
        }
        viewBinding.tvWifiName.visibility = View.VISIBLE
        viewBinding.tvWifiName.text = i0_2.d("当前WIFI：$wifiName")
    }

    override fun onDestroy() {
        super.onDestroy()
        HttpServerHolder.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && serverRunning) {
            showConfirmDialog {
                message = i0_2.d("确定要关闭？WiFi传书将会中断！")
                onConfirmCallback = { navigateBack() }
            }
            // Consuming the key lets the dialog decide whether to leave; returning false leaves
            // back handling to the caller.
            return true
        }
        return false
    }

}
