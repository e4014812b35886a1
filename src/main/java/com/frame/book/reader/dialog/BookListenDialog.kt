/*
 * Shows a bottom sheet for picking the reader's text-to-speech voice and speed, and downloads
 * voice data on demand before a voice is applied. show waits for VoiceEngine to report a current
 * speaker before building the NiceDialogFragment, whose binder and dismiss action both receive
 * this instance. Row taps in VoiceProvider go through selectVoice, which sends system, cached and
 * Microsoft catalog speakers straight to doSelectVoice, and speakers matched by h0_2.j or f0_2.e
 * through the user-center check in selectVipVoice. Speakers whose data is not yet on disk are
 * fetched by downloadSpeaker into a .temp file, renamed to the final name, registered, and then
 * selected. Selecting a voice redraws every adapter and rebuilds the speed bar.
 */
package com.frame.book.reader.dialog

import android.app.ProgressDialog
import android.widget.Toast
import androidx.camera.camera2.internal.y0_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.parse.toDownloadFlow
import com.dorvilin.base.utils.NetUtils
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.book.databinding.BookItemBookListenDialogVoiceBinding
import com.frame.book.reader.ActivityBaseReader
import com.frame.book.reader.listen.TTSManager
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.R
import com.frame.plank.bean.SpeakerUseCondition
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.router.mine.IUserCenterService
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import app.util.KeyDeriver
import errors.GlobalErrorHandler
import dialogs.showConfirmDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import book.reader.toolbar.ReaderLazyHolder
import text.StringUtils
import app.util.DimenUtils
import app.util.ToastManager
import java.io.File

/**
 * The adapters and binding are nullable and are only read through safe calls, so every step below
 * simply skips a list or view that has not been set.
 */
class BookListenDialog(val reader: ActivityBaseReader) {

    var speakerDialog: NiceDialogFragment<BookDialogBookSpeakerBinding>? = null
    var voiceListDialogHolder: TTSManager? = null
    var adapter: MultiTypeAdapter<Any>? = null
    var secondaryAdapter: MultiTypeAdapter<Any>? = null
    /**
     * Rows in baiduAdapter and xunfeiAdapter are overwritten in doSelectVoice with the speaker
     * object just applied, matched by id.
     */
    var baiduAdapter: MultiTypeAdapter<Any>? = null
    var xunfeiAdapter: MultiTypeAdapter<Any>? = null
    var binding: BookDialogBookSpeakerBinding? = null
    val jobs = HashMap<String, Job>()

    /**
     * Runs in the main scope of the reader's lifecycle, so the wait ends with the activity. If a
     * speaker already exists, the dialog opens at once and no loading indicator appears. Otherwise
     * it polls up to ten times with 300 ms pauses, about 3 s in total, then either opens the
     * dialog or shows a failure toast. callback runs only after the dialog has been created.
     */
    fun show(callback: () -> Unit) {
        reader.lifecycleScope.mainScope {
            if (VoiceEngine.getEngine().getSpeaker() != null) {
                createDialog()
                callback()
                return@mainScope
            }
            reader.showLoading()
            // wait up to ten times 300 ms for the engine to provide a speaker
            for (i in 0 until 10) {
                if (VoiceEngine.getEngine().getSpeaker() != null) {
                    break
                }
                delay(300)
            }
            // A further check is needed because the loop also ends after its tenth pause without
            // ever hitting break.
            if (VoiceEngine.getEngine().getSpeaker() != null) {
                createDialog()
                callback()
            } else {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "初始化失败，请稍后重试")
            }
            // Loading is dismissed on both outcomes. The early-return path above never showed it.
            reader.dismissLoading()
        }
    }

    /**
     * Builds a new fragment on every call and replaces the reference in speakerDialog. The dismiss
     * action and the binder get this instance, which gives them access to its fields and to
     * setupSpeedSeekBar.
     */
    private fun createDialog() {
        speakerDialog = NiceDialogFragment<BookDialogBookSpeakerBinding>().apply {
            bindingClass = BookDialogBookSpeakerBinding::class.java
            bindingClassName = BookDialogBookSpeakerBinding::class.java.name
            configure(BottomDialogConfig)
            setDismissCallback(ListenDialogDismissAction(this@BookListenDialog))
            bindingCallback = ListenDialogBinder(this@BookListenDialog)
            showInActivity(reader)
        }
    }

    /**
     * Maps the engine's inclusive speed range onto seek positions 0..n-1. For example, a range of
     * (1, 9) gives a speedList of 1..9 and a max of 8, and a current speed of 5 sits at progress
     * 4. A current speed outside the range makes indexOf return -1, so the progress passed is -1f.
     * SpeedSeekListener gets the same list so it can turn a position back into a speed.
     */
    fun setupSpeedSeekBar(binding: BookDialogBookSpeakerBinding) {
        val seekBar = binding.speakSeekBar
        val speedList = ArrayList<Int>()
        val range = VoiceEngine.getEngine().getSpeedConfig().getSpeedRange()
        for (i in range.first..range.second) {
            speedList.add(i)
        }
        seekBar.setMax((speedList.size - 1).toFloat())
        seekBar.setProgress(speedList.indexOf(VoiceEngine.getEngine().getSpeedConfig().getSpeed()).toFloat())
        seekBar.setOnSeekChangeListener(SpeedSeekListener(speedList, this))
    }

    /**
     * Binds VoiceSpeaker rows, and the click listener set in init runs selection for the tapped
     * item. It is an inner class so it can reach the outer adapters, binding and reader.
     */
    inner class VoiceProvider : ItemViewBindingProvider<BookItemBookListenDialogVoiceBinding, VoiceSpeaker>() {

        init {
            setOnItemClickListener { position, item ->
                selectVoice(position, item)
            }
        }

        /**
         * Checks whether the speaker's data is already in place. When path2 is non-empty, both the
         * value from f0_2.c/h0_2.g and the one from f0_2.d/h0_2.h must be non-empty; otherwise
         * only the first must be. Ready speakers are applied directly, and the rest go to
         * downloadTTS. f0_2.e is tested first, so a speaker matching both checks takes that
         * branch, and one matching neither is ignored.
         */
        private fun doSelectVipVoice(i1: Int, speaker: VoiceSpeaker) {
            var isDownloaded = false
            if (f0_2.e(speaker)) {
                val templateValid = StringUtils.isNotEmpty(speaker.path2)
                isDownloaded = if (templateValid) {
                    StringUtils.isNotEmpty(f0_2.c(speaker)) &&
                        StringUtils.isNotEmpty(f0_2.d(speaker))
                } else {
                    StringUtils.isNotEmpty(f0_2.c(speaker))
                }
                if (isDownloaded) {
                    doSelectVoice(i1, speaker)
                } else {
                    downloadTTS(i1, speaker)
                }
            } else if (h0_2.j(speaker)) {
                val templateValid = StringUtils.isNotEmpty(speaker.path2)
                isDownloaded = if (templateValid) {
                    StringUtils.isNotEmpty(h0_2.g(speaker)) &&
                        StringUtils.isNotEmpty(h0_2.h(speaker))
                } else {
                    StringUtils.isNotEmpty(h0_2.g(speaker))
                }
                if (isDownloaded) {
                    doSelectVoice(i1, speaker)
                } else {
                    downloadTTS(i1, speaker)
                }
            }
        }

        /**
         * Initializes the listen manager with the speaker, then writes that object into the rows
         * with the same id in the list chosen by f0_2.e or h0_2.j. After a download, those rows
         * therefore hold the instance returned by findVoiceDetail. All four adapters are redrawn
         * so convert can move the highlight. The speed bar is rebuilt so it reflects the range and
         * speed the engine now reports.
         */
        private fun doSelectVoice(position: Int, speaker: VoiceSpeaker) {
            ReaderLazyHolder.listenManager.init(reader, speaker)
            if (f0_2.e(speaker)) {
                xunfeiAdapter?.data?.forEachIndexed { index, item ->
                    if (item is VoiceSpeaker && item.id == speaker.id) {
                        xunfeiAdapter?.data?.set(index, speaker)
                    }
                }
            } else if (h0_2.j(speaker)) {
                baiduAdapter?.data?.forEachIndexed { index, item ->
                    if (item is VoiceSpeaker && item.id == speaker.id) {
                        baiduAdapter?.data?.set(index, speaker)
                    }
                }
            }
            this@BookListenDialog.adapter?.notifyDataSetChanged()
            secondaryAdapter?.notifyDataSetChanged()
            baiduAdapter?.notifyDataSetChanged()
            xunfeiAdapter?.notifyDataSetChanged()
            this@BookListenDialog.binding?.let { setupSpeedSeekBar(it) }
        }

        /**
         * Stops with a network-error toast when offline. Otherwise it shows a non-cancelable
         * horizontal progress dialog, scaled 0..100 until the download reports real sizes, and
         * runs downloadSpeaker on the main dispatcher in the reader's lifecycle scope. onFinally
         * dismisses the dialog however downloadSpeaker ends, including the early returns that
         * leave it showing.
         */
        private fun downloadTTS(position: Int, speaker: VoiceSpeaker) {
            if (!NetUtils.isConnected()) {
                DimenUtils.getString(R.string.plank_network_error)?.let {
                    ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, it)
                }
                return
            }
            val progressDialog = ProgressDialog(reader)
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setCancelable(false)
            progressDialog.setTitle("正在下载-音色")
            progressDialog.setMessage("请稍候")
            progressDialog.setProgress(0)
            progressDialog.max = 100
            progressDialog.show()
            ScopedJob.Factory.create(reader.lifecycleScope, Dispatchers.Main) {
                downloadSpeaker(position, speaker, progressDialog)
            }.onFinally {
                progressDialog.dismiss()
            }
        }

        /**
         * Steps in order: fetch the provider voice config, look up the full voice details, check
         * the URL, store the details and reinit the SDK, download or reuse the voice file, do the
         * same for the optional path2 template, and finally select the voice. Each failure shows a
         * toast and returns without selecting anything.
         */
        private suspend fun downloadSpeaker(position: Int, speaker: VoiceSpeaker, progressDialog: ProgressDialog) {
            val voiceConfigReady: Boolean
            // Here h0_2.j is checked before f0_2.e, the reverse of the other methods, so a speaker
            // matching both uses queryBaiduVoiceConfig.
            if (h0_2.j(speaker)) {
                voiceConfigReady = AppServices.getBookService().queryBaiduVoiceConfig()
            } else if (f0_2.e(speaker)) {
                voiceConfigReady = AppServices.getBookService().queryXunFeiVoiceConfig()
            } else {
                voiceConfigReady = false
            }
            if (!voiceConfigReady) {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "音色获取失败")
                return
            }
            val voiceDetail = AppServices.getBookService().findVoiceDetail(speaker)
            if (voiceDetail == null) {
                progressDialog.cancel()
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "音色下载失败")
                return
            }
            // Only paths starting with "http" pass, which covers both http and https. A relative
            // path or another scheme is rejected.
            if (StringUtils.isEmpty(voiceDetail.path) || !voiceDetail.path.startsWith("http")) {
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "音色下载地址错误")
                return
            }
            // On the IO dispatcher, the details are stored under a key that y0_2.b builds from a
            // prefix and the voice id, and then the SDK is reinitialized.
            withContext(Dispatchers.IO) {
                if (f0_2.e(voiceDetail)) {
                    val key = y0_2.b("xun_fei_speech", voiceDetail.id)
                    VoiceEngine.config?.putObject<VoiceSpeaker>(voiceDetail, key)
                } else if (h0_2.j(voiceDetail)) {
                    val key = y0_2.b("baidu_speech", voiceDetail.id)
                    VoiceEngine.config?.putObject<VoiceSpeaker>(voiceDetail, key)
                }
                VoiceEngine.getEngine().initSdk()
            }
            // Names come from voiceDetail.value. The f0_2.e case uses the xunfei_tts folder and a
            // .jet extension; every other speaker uses baidu_tts and .dat. Downloading to the
            // .temp sibling keeps a partial transfer from sitting at the final name that the
            // exists() check below treats as complete.
            val voiceFile: File
            val tempVoiceFile: File
            if (f0_2.e(voiceDetail)) {
                tempVoiceFile = File(
                    reader.getExternalFilesDir(null),
                    "xunfei_tts${File.separator}${voiceDetail.value}.jet.temp"
                )
            } else {
                tempVoiceFile = File(
                    reader.getExternalFilesDir(null),
                    "baidu_tts${File.separator}${voiceDetail.value}.dat.temp"
                )
            }
            if (f0_2.e(voiceDetail)) {
                voiceFile = File(
                    reader.getExternalFilesDir(null),
                    "xunfei_tts${File.separator}${voiceDetail.value}.jet"
                )
            } else {
                voiceFile = File(
                    reader.getExternalFilesDir(null),
                    "baidu_tts${File.separator}${voiceDetail.value}.dat"
                )
            }
            // An existing final file is only registered and is not downloaded again.
            if (!voiceFile.exists()) {
                val urlTemplate = GlobalErrorHandler.get(voiceDetail.path)
                tempVoiceFile.parentFile?.mkdirs()
                // The progress callback switches to Main to touch the dialog. It resets max to the
                // reported total size, replacing the initial 0..100 scale, and shows the dialog
                // again if it was hidden. toInt keeps only the low 32 bits of each size.
                val stream = urlTemplate.toDownloadFlow(tempVoiceFile) { mula ->
                    withContext(Dispatchers.Main) {
                        progressDialog.max = mula.totalSize.toInt()
                        progressDialog.progress = mula.currentSize.toInt()
                        if (!progressDialog.isShowing) {
                            progressDialog.show()
                        }
                    }
                }
                // Flow errors are printed and swallowed, so firstOrNull yields null and the
                // empty-result branch reports the failure.
                val result = stream.catch { e ->
                    e.printStackTrace()
                }.firstOrNull()?.absolutePath
                if (StringUtils.isEmpty(result)) {
                    progressDialog.cancel()
                    ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "音色下载失败")
                    return
                } else if (tempVoiceFile.renameTo(voiceFile)) {
                    if (f0_2.e(voiceDetail)) {
                        f0_2.i(voiceDetail, voiceFile)
                    } else {
                        h0_2.l(voiceDetail, voiceFile)
                    }
                }
            } else {
                if (f0_2.e(voiceDetail)) {
                    f0_2.i(voiceDetail, voiceFile)
                } else {
                    h0_2.l(voiceDetail, voiceFile)
                }
            }
            // A voice whose path2 is empty needs no template, so it is selected once its voice
            // file is registered.
            if (StringUtils.isEmpty(voiceDetail.path2)) {
                progressDialog.cancel()
                doSelectVoice(position, voiceDetail)
                return
            }
            // Template names come from KeyDeriver.derive applied to path2 rather than from the
            // voice value, under xunfei_model_tts or baidu_model_tts. The name therefore depends
            // only on path2 and the provider branch.
            val templateFile: File
            val templateTempFile: File
            if (f0_2.e(voiceDetail)) {
                templateTempFile = File(
                    reader.getExternalFilesDir(null),
                    "xunfei_model_tts${File.separator}${KeyDeriver.derive(voiceDetail.path2)}.jet.temp"
                )
            } else {
                templateTempFile = File(
                    reader.getExternalFilesDir(null),
                    "baidu_model_tts${File.separator}${KeyDeriver.derive(voiceDetail.path2)}.dat.temp"
                )
            }
            if (f0_2.e(voiceDetail)) {
                templateFile = File(
                    reader.getExternalFilesDir(null),
                    "xunfei_model_tts${File.separator}${KeyDeriver.derive(voiceDetail.path2)}.jet"
                )
            } else {
                templateFile = File(
                    reader.getExternalFilesDir(null),
                    "baidu_model_tts${File.separator}${KeyDeriver.derive(voiceDetail.path2)}.dat"
                )
            }
            // A template already on disk is registered and the voice is selected without
            // downloading.
            if (templateFile.exists()) {
                if (f0_2.e(voiceDetail)) {
                    f0_2.j(voiceDetail, templateFile)
                } else {
                    h0_2.m(voiceDetail, templateFile)
                }
                progressDialog.cancel()
                doSelectVoice(position, voiceDetail)
                return
            }
            val urlTemplate = GlobalErrorHandler.get(voiceDetail.path2)
            templateTempFile.parentFile?.mkdirs()
            val stream2 = urlTemplate.toDownloadFlow(templateTempFile) { mula ->
                withContext(Dispatchers.Main) {
                    progressDialog.max = mula.totalSize.toInt()
                    progressDialog.progress = mula.currentSize.toInt()
                    if (!progressDialog.isShowing) {
                        progressDialog.show()
                    }
                }
            }
            // Unlike the voice download, errors here are dropped without logging. A null or empty
            // path counts as failure.
            val data = stream2.catch { }.firstOrNull()?.absolutePath
            if (StringUtils.isNotEmpty(data)) {
                // As with the voice file, a failed rename still selects the voice, just without
                // registering the template.
                if (templateTempFile.renameTo(templateFile)) {
                    if (f0_2.e(voiceDetail)) {
                        f0_2.j(voiceDetail, templateFile)
                    } else {
                        h0_2.m(voiceDetail, templateFile)
                    }
                }
                progressDialog.cancel()
                doSelectVoice(position, voiceDetail)
            } else {
                progressDialog.cancel()
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, "文本分析器下载失败")
            }
        }

        /**
         * Continues only inside the checkUserCondition callback, and VIP users proceed directly.
         * Other users are checked against the cached condition: h0_2.j picks
         * getBaiduOfflineSpeakerCondition, and any other speaker gets getXunfeiSpeakerCondition.
         * If the condition allows use, tempFreeVipVoice is set and selection proceeds. Otherwise
         * the flag is cleared and SpeakerVipState is shown, and its callback proceeds.
         */
        private fun selectVipVoice(position: Int, speaker: VoiceSpeaker) {
            val service: IUserCenterService = AppServices.getUserCenterService()
            service.checkUserCondition(reader) {
                if (AppServices.getUserCenterService().isVip()) {
                    doSelectVipVoice(position, speaker)
                } else {
                    val condition: SpeakerUseCondition = if (h0_2.j(speaker)) {
                        PlankCacheConfig.getBaiduOfflineSpeakerCondition()
                    } else {
                        PlankCacheConfig.getXunfeiSpeakerCondition()
                    }
                    // && binds tighter than ||, so this reads (isTempVipUse && isVipActive()) ||
                    // isFreeUse. For example, isFreeUse true proceeds whatever the other two
                    // values are.
                    if (condition.isTempVipUse && ReadSettingManager.isVipActive() || condition.isFreeUse) {
                        ReadSettingManager.tempFreeVipVoice = true
                        doSelectVipVoice(position, speaker)
                    } else {
                        ReadSettingManager.tempFreeVipVoice = false
                        SpeakerVipState(condition).show(reader) {
                            doSelectVipVoice(position, speaker)
                        }
                    }
                }
            }
        }

        /**
         * Tapping the current speaker does nothing. The order of checks matters: system speakers
         * never reach the cache or catalog checks. A cached or catalog speaker is applied without
         * any VIP check, even if it also matches h0_2.j or f0_2.e. A speaker that matches none of
         * the checks is ignored.
         */
        private fun selectVoice(position: Int, speaker: VoiceSpeaker) {
            if (speaker == VoiceEngine.getEngine().getSpeaker()) {
                return
            }
            if (speaker.isSystemSpeaker()) {
                // Availability comes from isVisible on the local engine's state. A missing engine
                // or state counts as unavailable.
                val isAvailable = VoiceEngine.getEngine().getLocalEngine()?.getState()?.isVisible ?: false
                if (isAvailable) {
                    doSelectVoice(position, speaker)
                } else if (VoiceEngine.vipFlagFlow.value) {
                    val errorMsg = VoiceEngine.getEngine().getLocalEngine()?.getState()?.text?.takeIf { it.isNotEmpty() }
                        ?: "初始化失败，请稍后重试"
                    ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, errorMsg)
                } else {
                    reader.showConfirmDialog(OfflineTtsConfirmConfigurer(this@BookListenDialog))
                }
                return
            }
            if (AppServices.isSpeakerCached(speaker)) {
                doSelectVoice(position, speaker)
                return
            }
            if (MicrosoftVoiceCatalog.contains(speaker)) {
                doSelectVoice(position, speaker)
                return
            }
            if (h0_2.j(speaker)) {
                selectVipVoice(position, speaker)
                return
            }
            if (f0_2.e(speaker)) {
                selectVipVoice(position, speaker)
            }
        }

        /**
         * The row whose speaker equals the engine's current speaker gets the h2 colour for text
         * and stroke and a px_2 stroke width; every other row gets h3 and px_1. The highlight
         * depends on engine state rather than row data, so the adapters must be redrawn after each
         * change, which doSelectVoice does.
         */
        override fun convert(
            holder: MultiItemViewBindingHolder<BookItemBookListenDialogVoiceBinding>?,
            viewBinding: BookItemBookListenDialogVoiceBinding,
            item: VoiceSpeaker,
            position: Int
        ) {
            val textColorH2 = ContextCompat.getColor(viewBinding.root.context, R.color.plank_app_text_h2_color)
            val textColorH3 = ContextCompat.getColor(viewBinding.root.context, R.color.plank_app_text_h3_color)
            val button = viewBinding.root
            button.text = item.name
            if (VoiceEngine.getEngine().getSpeaker() == item) {
                button.setStrokeColor(textColorH2)
                button.setNormalTextColor(textColorH2)
                button.setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_2))
            } else {
                button.setStrokeColor(textColorH3)
                button.setNormalTextColor(textColorH3)
                button.setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
            }
        }
    }
}
