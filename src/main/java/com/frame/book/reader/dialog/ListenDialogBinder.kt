/*
 * Fills the listening dialog once its view binding exists. It stores the binding on the dialog,
 * applies the page-style background and sets up the speed seek bar. It then fills four horizontal
 * speaker lists: one local system speaker, the cached online speakers merged with
 * MicrosoftVoiceCatalog and sorted, and two offline catalogs in which saved speaker settings take
 * the place of the catalog entries. Coroutines started here are kept in dialog.jobs by key. Before
 * a new one is stored, the previous job under the same key is completed, so rebinding leaves one
 * job per key.
 */
package com.frame.book.reader.dialog

import androidx.camera.camera2.internal.y0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.primary
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.extend.completeIfActive
import com.frame.plank.extend.setupMultiTypeAdapter
import com.frame.plank.http.bindLabel
import com.frame.tts.baidu.BaiduOfflineVoices
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.engine.VoiceEngine
import com.frame.tts.engine.VoiceSpeaker
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.xunfei.VoiceSpeakerList
import viewext.click
import viewext.clickWithLimit
import viewext.hide
import viewext.show
import java.util.ArrayList

internal class ListenDialogBinder(
    private val dialog: BookListenDialog
) : (BookDialogBookSpeakerBinding, NiceDialogFragment<BookDialogBookSpeakerBinding>) -> Unit {

    override fun invoke(binding: BookDialogBookSpeakerBinding, fragment: NiceDialogFragment<BookDialogBookSpeakerBinding>) {

        // The binding is stored on the dialog so the dialog's other handlers can reach these
        // views.
        dialog.binding = binding

        //页面内容的背景色
        binding.root.setBackgroundColor(
            dialog.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt())

        dialog.setupSpeedSeekBar(binding)

        //替换之前的任务
        dialog.reader.lifecycleScope.mainScope { setSpeakerCoroutine(binding) }.apply {

            // Any earlier speaker job is completed if still active before this one takes the
            // "system_manager" slot.
            dialog.jobs["system_manager"]?.completeIfActive()

            dialog.jobs["system_manager"] = this

        }

        binding.tvDownloadTTS.click(block = ListenDialogClick(dialog))

        val systemVoice = listOf(
            VoiceSpeaker("SystemSpeaker_systemVoice","本地","")
        )
        if(systemVoice.isEmpty()){
            binding.llSystemVoice.hide()
        }else{
            binding.llSystemVoice.show()
            // An adapter is created only when its list is non-empty, and the same holds for the
            // other lists below.
            dialog.adapter = binding.rvSystemVoice.setupMultiTypeAdapter(
                systemVoice.primary(),
                LinearLayoutManager(binding.rvSystemVoice.context, LinearLayoutManager.HORIZONTAL, false),
                VoiceSpeakerRegistrar(dialog)
            )
        }

        val allVoice = ArrayList<VoiceSpeaker>()
        allVoice.addAll(VoiceSpeakerCache.getVoiceList())
        allVoice.addAll(MicrosoftVoiceCatalog.voices)

        // sortedWith returns a new sorted list and leaves allVoice in its original order.
        val filterVoice = allVoice.sortedWith(VoiceSpeakerSortComparator())

        if(filterVoice.isEmpty()){
            binding.llOnlineVoice.hide()
        }else{
            binding.llOnlineVoice.show()
            // The online list uses VoiceSpeakerRegistrarAlt, while the system list uses
            // VoiceSpeakerRegistrar.
            dialog.secondaryAdapter = binding.rvOnlineVoice.setupMultiTypeAdapter(
                filterVoice.primary(),
                LinearLayoutManager(binding.rvOnlineVoice.context, LinearLayoutManager.HORIZONTAL, false),
                VoiceSpeakerRegistrarAlt(dialog)
            )
        }


        //已保存的发声人设置优先
        val offlineVoice = BaiduOfflineVoices.voices.map {
            // Only speakers that pass the h0_2.j check look up a stored setting. Any other speaker
            // stays as the catalog lists it.
            if(h0_2.j(it)){
                val key = y0_2.b("baidu_speech", it.id)
                // The stored VoiceSpeaker replaces the entry only when the key exists and the
                // stored object casts to VoiceSpeaker. A null config or a failed cast keeps the
                // catalog entry.
                if(VoiceEngine.config?.contains2(key) == true){
                    VoiceEngine.config?.getObject(VoiceSpeaker::class.java, key) as? VoiceSpeaker ?:it
                }else it
            }else it
        }

        if(offlineVoice.isEmpty()){
            binding.rlBaiDuOfflineVoice.hide()
        }else{
            binding.rlBaiDuOfflineVoice.show()
            // The Baidu and Xunfei offline lists share the ListenDialogInit registrar.
            dialog.baiduAdapter = binding.rvBaiDuOfflineVoice.setupMultiTypeAdapter(
                offlineVoice.primary(),
                LinearLayoutManager(binding.rvBaiDuOfflineVoice.context, LinearLayoutManager.HORIZONTAL, false),
                ListenDialogInit(dialog)
            )
        }

        // The label is bound even when the offline list above is hidden.
        binding.ivBaiDuOfflineLabel.bindLabel(PlankCacheConfig.getBaiduOfflineSpeakerCondition())


        // This uses the same override rule as the Baidu list, with the "xun_fei_speech" key prefix
        // and the f0_2.e check.
        val xFTtsVoices = VoiceSpeakerList.speakers.map {
            if(f0_2.e(it)){
                val key = y0_2.b("xun_fei_speech", it.id)
                if(VoiceEngine.config?.contains2(key) == true){
                    VoiceEngine.config?.getObject(VoiceSpeaker::class.java, key) as? VoiceSpeaker ?:it
                }else it
            }else it
        }

        if(xFTtsVoices.isEmpty()){
            binding.rlXunFeiOfflineVoice.hide()
        }else{
            binding.rlXunFeiOfflineVoice.show()
            dialog.xunfeiAdapter = binding.rvXunFeiOfflineVoice.setupMultiTypeAdapter(
                xFTtsVoices.primary(),
                LinearLayoutManager(binding.rvXunFeiOfflineVoice.context, LinearLayoutManager.HORIZONTAL, false),
                ListenDialogInit(dialog)
            )
        }

        binding.ivXunFeiOfflineLabel.bindLabel(PlankCacheConfig.getXunfeiSpeakerCondition())

        dialog.run {

            //点击背景设置
            binding.tvBackgroundSetting.click(block = OpenBackgroundSettingRoute)

            // The previous and next buttons both limit taps to one per 1000 ms, and each has its
            // own onClickBefore handler.
            binding.ivBookShang.clickWithLimit(1000L, onClickBefore = FastTapToastAction, onClick = ListenCloseClickHandler)

            //点击播放或者暂停
            binding.ivBookState.click(block = ListenToggleClickHandler(this))

            binding.ivBookXia.clickWithLimit(1000L, onClickBefore = FastTurnToastListener(), onClick = TtsStopClickAction)

            //点击设置
            binding.tvReaderSetting.click(block = OpenTtsSettingsClick(this))

            //点击退出
            binding.llQuit.click(block = StopListenClick(this))

            //进来时启动一个计时
            reader.lifecycleScope.mainScope { TimerCountdownCoroutine(binding) }.apply {

                // A timer job from an earlier bind is completed before the new one is stored under
                // "timer:close".
                jobs["timer:close"]?.completeIfActive()

                jobs["timer:close"] = this

            }

            //设置或者取消定时关闭
            binding.tvDingShi.click(block = ListenTimerTextClick(this))

            //设置或者取消定时关闭
            binding.llDingShi.click(block = ListenTimerLayoutClick(this))

            //设置播放或者暂停图标
            reader.lifecycleScope.mainScope { with(StateIconCoroutine) { setStateIcon(binding) } }.apply {

                // One state-icon job is kept under "state", and any older one is completed first.
                jobs["state"]?.completeIfActive()

                jobs["state"] = this

            }
        }



    }

}
