/*
 * Shows the user's past feedback in a list loaded from MineApi and lets them send new text, a
 * single image or a single video, or run a book-store repair task. Each request is launched in
 * lifecycleScope with its own error handler, and every successful text send reloads the list.
 * Typed text that matches the title of a local feedback item runs that item instead of going to
 * the server. A PanelSwitchHelper built in each onStart reads panelOffset, which the scroll
 * listener keeps current from onResume to onPause, so the list moves only as far as the keyboard
 * panel needs.
 */
package com.frame.mine.page.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.camera.camera2.internal.y0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.launchSafely
import com.dorvilin.base.ext.launchTask
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.databinding.MineActivityFeedbackBinding
import com.frame.mine.http.MineApi
import com.frame.plank.bean.FeedBackInfoData
import com.frame.plank.filepicker.FilePicker
import com.frame.plank.widget.dialog.showActionSheet
import com.frame.plank.widget.ui.ActivityCommon
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import config.AppConfig
import app.AppHolder
import errors.GlobalErrorHandler
import imagepicker.FeedbackResultCallback
import imagepicker.ImagePickerHelper
import imagepicker.engine.ImageEngines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediaext.toFile
import panelhelper.PanelSwitchHelper
import panelkeyboard.KeyboardListener
import paneloffset.PanelOffsetListener
import text.StringUtils
import app.util.ToastManager
import viewbinding.ActivityBindingLazy
import viewext.hide
import viewext.show
import viewext.click
import java.io.File

@Route(path = "/mine/FeedBack")
class ActivityFeedBack : ActivityCommon() {
    /**
     * Built again in every onStart, and onBackPressed checks isInitialized before using it.
     */
    private lateinit var helper: PanelSwitchHelper
    internal val viewBinding by ActivityBindingLazy(MineActivityFeedbackBinding::class) { layoutInflater }
    internal val adapter: MultiTypeAdapter<FeedBackInfoData> by lazy { MultiTypeAdapter() }
    /**
     * Free space in pixels between the bottom of the last laid-out row and the list's padded
     * bottom. The scroll listener writes it and adjustOffset reads it. It stays 0 until the first
     * scroll callback, so before then the whole panel height is used as the offset.
     */
    private var panelOffset = 0
    /**
     * Checked in this order by doSendContent, and the first whose title equals the typed text
     * handles it locally.
     */
    private val feedbackItems = arrayListOf<FeedbackAboutItem>(
        FeedbackVersionItem(),
        ChannelTipPluginImpl(),
    )
    override fun bindTitleBarTextRes() = R.string.mine_fankuizhongxin
    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun bindRootView(): View = viewBinding.root

    override fun onInitStart() {
        super.onInitStart()
        // The provider is registered and the adapter attached before onLoadData runs, so refreshed
        // rows already have a renderer and a list to go into.
        viewBinding.rvItems.layoutManager = LinearLayoutManager(this)
        adapter.register(FeedBackInfoData::class.java, FeedBackItemProvider())
        viewBinding.rvItems.adapter = adapter
        onLoadData()
        // Runs only in test builds. If getExternalFilesDir returns null, the parent path is null
        // and java.io.File resolves the child name on its own.
        if (AppConfig.isTestApp) {
            val file = File(
                AppHolder.application.getExternalFilesDir(null)?.absolutePath,
                y0_2.b("crash", File.separator)
            )
            if (file.exists()) {
                // listFiles returns null when the path is not a readable directory, and the block
                // is then skipped.
                file.listFiles()?.run {
                    // Keeps at most the first 10 entries, in whatever order listFiles returned
                    // them.
                    val topFiles = take(10)
                    /* The crash upload (plank/anr's AnrUploadCoroutine over AliOss, not built) waits:
                    if (topFiles.isNotEmpty()) mainScope.launchTask(
                        task = AnrUploadCoroutine(topFiles, file)
                    )
                    */
                }
            }
        }
    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Non-empty text shows the send button and hides the add button; clearing the text
            // swaps them back.
            override fun afterTextChanged(s: Editable?) {
                var isEmpty = s.toString().isNotEmpty()
                if (isEmpty) {
                    viewBinding.tvSend.show()
                    viewBinding.ivAdd.hide()
                } else {
                    viewBinding.tvSend.hide()
                    viewBinding.ivAdd.show()
                }
            }

        })
        viewBinding.tvSend.click { doSendContent() }
        viewBinding.etText.setOnEditorActionListener(EditorActionListener(this))
        // The image picker is limited to one pick with no camera and no cropping. Only the first
        // selected item is turned into a file and uploaded, and failures go to ErrorCallback.
        viewBinding.root.findViewById<LinearLayout>(R.id.llPic).click {
            val imagePickerHelper = ImagePickerHelper()
            imagePickerHelper.activity = this@ActivityFeedBack
            imagePickerHelper.showCamera = false
            imagePickerHelper.cropEnabled = false
            imagePickerHelper.maxSelectNum = 1;
            imagePickerHelper.showSelectDialog {
                safeGet(0, it)?.let { localMedia ->
                    val file = localMedia.toFile()
                    lifecycleScope.launchSafely(
                        error = ErrorCallback(this),
                        task = { SendImageCoroutine(this@ActivityFeedBack, file)() }
                    )
                }
            }
        }
        // Uses the same picker settings but opens the gallery directly, using the helper's
        // activity and max count. It checks that the file exists before any upload is launched, so
        // a missing file only shows a toast.
        viewBinding.root.findViewById<LinearLayout>(R.id.llVideo).click {
            val imagePickerHelper = ImagePickerHelper()
            imagePickerHelper.activity = this@ActivityFeedBack
            imagePickerHelper.showCamera = false
            imagePickerHelper.cropEnabled = false
            imagePickerHelper.maxSelectNum = 1;
            val onSelected: (List<LocalMedia>) -> Unit = {
                safeGet(0, it)?.let { localMedia ->
                    val file = localMedia.toFile()
                    if (!file.exists()) {
                        ToastManager.getInstance().showToast(0, i0_2.d("文件不存在"))
                    } else {
                        lifecycleScope.launchSafely(
                            error = SendErrorHandler(this),
                            task = { SendVideoCoroutine(this@ActivityFeedBack, file)() }
                        )
                    }
                }
            }
            // 2 opens the gallery for videos only
            imagePickerHelper.activity?.let { activity ->
                PictureSelector.create(activity)
                    .openGallery(2)
                    .setMaxSelectNum(imagePickerHelper.maxSelectNum)
                    .setImageEngine(ImageEngines)
                    .forResult(FeedbackResultCallback(onSelected))
            }
        }
        /* The log entry waits for log files to send: crash logs (app/crash, not built) and the
           voice and read-time logs (TagLogger writes to android.util.Log only); with it sendLog below.
        viewBinding.root.findViewById<LinearLayout>(R.id.llLog).click {
            // Each sheet entry pairs a label with the listener that handles that log type.
            showActionSheet(
                itemInfos = *listOf(
                    i0_2.d("闪退日志") to BreakdownDialogListener(context = this@ActivityFeedBack),
                    i0_2.d("听书日志") to ListenBookDialogListener(context = this@ActivityFeedBack),
                    i0_2.d("阅读时间日志") to ReadTimeDialogListener(context = this@ActivityFeedBack),
                ).map { (text, listener) -> SheetItem(text).apply { this.listener = listener } }
                    .toTypedArray()
            )
        }
        */
        viewBinding.root.findViewById<LinearLayout>(R.id.llFixBookStore).click {
            // Errors go to DismissLoadingHandler, so a failed repair does not leave a loading
            // dialog showing.
            lifecycleScope.launchSafely(
                error = DismissLoadingHandler(this),
                task = { FixBookStoreCoroutine(this@ActivityFeedBack)() }
            )
        }
    }

    /**
     * Measures from the last attached child, not the last adapter item. With no children, or with
     * a layout manager other than LinearLayoutManager, panelOffset keeps its previous value.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val childCount = recyclerView.childCount
                if (childCount > 0) {
                    val last = recyclerView.getChildAt(childCount - 1)
                    val itemBottom = last.bottom
                    val rvBottom =
                        recyclerView.height - recyclerView.paddingBottom
                    // Example: list height 1000, bottom padding 20, last row bottom 700 gives
                    // panelOffset 280.
                    panelOffset = rvBottom - itemBottom
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // keepPanelOpen(false) is set on the builder, and a new helper replaces the previous one
        // on each start.
        helper = PanelSwitchHelper.Builder(this)
            .keepPanelOpen(false)
            .addKeyboardStateListener(object : KeyboardListener {
                override fun onKeyboardStateChanged(showing: Boolean) {
                    if (showing) {
                        // Posting defers the runnable until after the list's pending layout pass.
                        viewBinding.rvItems.post(DispatchRunnable(this@ActivityFeedBack, 0))
                    }
                }

            })
            .addOffsetListener(object : PanelOffsetListener {
                override val containerId: Int
                    get() = viewBinding.rvItems.id

                // Moves the list by the panel height minus the free space already below the rows.
                // With panelHeight 600 and panelOffset 280 the list moves 320. If the free space
                // exceeds the panel, the result is negative.
                override fun adjustOffset(panelHeight: Int): Int {
                    return panelHeight - panelOffset;
                }
            })
            .build()
    }


    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so repeated resumes never register the listener
        // twice.
        viewBinding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()
        viewBinding.rvItems.removeOnScrollListener(scrollListener);
    }

    override fun onBackPressed() {
        // When the panel controller consumes the press, the activity stays open.
        if (::helper.isInitialized && helper.controller.consumeBackPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * A null response or an empty list returns early and leaves the current rows unchanged.
     * Otherwise the adapter is refreshed and the list jumps to the last entry. Errors are handled
     * by launchSafely's default, since no error handler is passed here.
     */
    fun onLoadData() {
        lifecycleScope.launchSafely(task = {
            val data = MineApi.getFeedBack().await()
            val info = data?.allInfos
            if (info.isNullOrEmpty()) return@launchSafely
            adapter.refresh(info)
            viewBinding.rvItems.scrollToPosition(info.size - 1)
        })
    }

    /* The log upload, waiting with the log entry above:
    fun sendLog(rootFile: File, type: String) {
        FilePicker(context = this).run {
            currentPath = rootFile.absolutePath
            showDialog { file ->
                lifecycleScope.launchSafely(
                    error = {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                        dismissLoading()
                    },
                    task = {
                        showLoading(msg = i0_2.d("发送中"), cancelable = false)
                        withContext(Dispatchers.IO) {
                            // Any failure inside the upload or submit is caught here. The error
                            // handler is not reached, and the loading dialog is still dismissed
                            // below.
                            kotlin.runCatching {
                                val imageData = MineApi.uploadImage(file, type).await()
                                // The submit step only runs when the upload returns data. A null
                                // result ends quietly with no message.
                                if (imageData != null) {
                                    val sendData = MineApi.sendFeedbackImage(imageData.sortImgUrl)
                                        .await()
                                    if (sendData?.isSuccess == true) {
                                        // The upload runs on the IO dispatcher, so the input,
                                        // toast and reload are switched back to the main thread.
                                        withContext(Dispatchers.Main) {
                                            viewBinding.etText.setText("")
                                            getString(R.string.mine_feedback_success)
                                                .toString()
                                                .let { ToastManager.get().show(it) }
                                            onLoadData()
                                        }

                                    }
                                }
                            }
                        }
                        dismissLoading()
                    },
                )
            }
        }
    }
    */

    fun doSendContent(): Boolean {
        // Returns true whenever the text is non-empty, because the request is only launched here.
        // A true result does not mean the send succeeded.
        val text = viewBinding.etText.text.toString()
        if (text.isNotEmpty()) {
            // Both the item title and the typed text go through the same i0_2.d call before
            // StringUtils.isEqual compares them. When no title matches, the text is sent to the
            // server instead. On failure, that send forwards the error to the global handler and
            // dismisses the loading dialog.
            feedbackItems.firstOrNull {
                StringUtils.isEqual(
                    i0_2.d(it.getTitle()),
                    i0_2.d(text)
                )
            }
                ?.let {
                    // The input is cleared before onClick, so the handled item never sees the
                    // typed text.
                    viewBinding.etText.setText("")
                    it.onClick(this)
                }
                ?: lifecycleScope.launchSafely(
                    error = {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                        dismissLoading()
                    },
                    task = {
                        showLoading(i0_2.d("发送中"), false)
                        val answer = MineApi.sendFeedBack(text = text).await()
                        if (answer != null && answer.isSuccess) {
                            // Input is cleared, a toast shown and the list reloaded only on a
                            // non-null successful answer. Otherwise the text stays for a retry,
                            // and only the loading dialog is dismissed.
                            viewBinding.etText.setText("")
                            getString(R.string.mine_feedback_success)
                                .toString()
                                .let { ToastManager.getInstance().showIconToast(it) }
                            onLoadData()
                        }
                        dismissLoading()
                    },
                )
            return true
        }
        // Empty input sends nothing and returns false.
        return false
    }
}
