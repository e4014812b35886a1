/*
 * Holds ad settings keyed by code, decides whether ads may be shown, and starts rewarded ad loads.
 * The config map is filled lazily from CacheAd on first use; updateAdConfig later replaces it from
 * the server, saves it, and re-runs initAdSdks. isAdOpen combines each code's switch with
 * shouldShowAd, which checks VIP status and the hide time. A time LiveData lets screens re-check
 * ad state after refreshTime posts a new value.
 */
package com.frame.plank.ad

import ads.AdData
import addata.AdType
import adchannel.ChannelAd as LabelAdLoader
import adsdk.AdSdkInitializers
import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.AppHolder
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.await.awaitResult
import com.frame.admob.base.core.interfaces.AdListener
import com.frame.admob.base.core.interfaces.AdLoader
import com.frame.admob.google.GoogleAdLoader
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.CacheAd
import com.frame.plank.http.PlankApi
import com.frame.plank.widget.ui.ActivityCommon
import common.notEmpty
import config.ConfigHolder
import coroutine.CoroutineUtils as CU
import app.util2.AppServices.getUserCenterService
import app.util.AppSettings
import app.util.KeyDeriver
import util.objToJson

object AdManager {

    /**
     * Starts with the time at first access; only refreshTime changes it, and callers see it
     * through the read-only timeLiveData.
     */
    private val mutableTimeLiveData: MutableLiveData<Long> by lazy {
        MutableLiveData(AppSettings.currentTime())
    }
    private val timeLiveData: LiveData<Long> by lazy {
        mutableTimeLiveData
    }

    /**
     * Bottom text ads; each successful fetch in updateAdConfig replaces the contents, keeping only
     * entries whose content passes notEmpty.
     */
    val textAdList = ArrayList<TextAdData>()
    /**
     * Built once on first access from CacheAd.adConfigs, which is read from preferences when null;
     * when two entries share a code, the last one wins.
     */
    private val adConfigMap: MutableMap<String, AdConfigData> by lazy {
        val map = mutableMapOf<String, AdConfigData>()
        if (CacheAd.adConfigs == null) {
            CacheAd.adConfigs = CacheAd.sp.getList(AdConfigData::class.java, CacheAd.keyAdConfig) as List<AdConfigData>?
        }
        CacheAd.adConfigs?.forEach {
            map[it.code] = it
        }
        map
    }

    fun getAdConfig(code: String): AdConfigData? {
        return adConfigMap[code]
    }

    /**
     * Null when no config exists for the code or its getAdData gives null.
     */
    fun getAdData(code: String): AdData? {
        return getAdConfig(code)?.getAdData()
    }

    fun initAdSdks(application: Application) {
        // Runs only when an ad_id_config entry with a non-null config exists; a missing id is
        // passed as an empty string, and the Google initializer takes none.
        adConfigMap["ad_id_config"]?.config?.run {
            AdSdkInitializers.gdtInitializer.withId(AD_QQ_ANDROID ?: "").initialize(application)
            AdSdkInitializers.pangleInitializer.withId(AD_PANGOLIN_ANDROID ?: "").initialize(application)
            AdSdkInitializers.pangleI18nInitializer.withId(AD_PANGOLIN_I18N_ANDROID ?: "").initialize(application)
            AdSdkInitializers.gromoreInitializer.withId(AD_PANGOLIN_ANDROID_GROMORE ?: "").initialize(application)
            AdSdkInitializers.googleInitializer.initialize(application)
        }
    }

    fun isAdOpen(code: String): Boolean {
        val shouldShow = shouldShowAd()
        if (!shouldShow) {
            return false
        }
        return getAdConfig(code)?.isAdOpen ?: false
    }

    // 判断是否需要显示广告
    // 是vip，false
    // 显示广告，true
    fun shouldShowAd(): Boolean {
        if (getUserCenterService().isVip()) {
            CU.logger?.invoke("当前是会员用户，不显示广告")
            return false
        }
        // Ads return only once the time is strictly past the hide time: with a hide time of 1000,
        // a current time of 1000 still hides them.
        if (AppSettings.currentTime() > CacheAd.getHideTime()) {
            return true
        }
        CU.logger?.invoke("隐藏广告时间生效中")
        return false
    }

    fun refreshTime() {
        // postValue allows calls off the main thread; observers get the value later on the main
        // thread.
        mutableTimeLiveData.postValue(AppSettings.currentTime())
    }

    fun observeTime(lifecycleOwner: LifecycleOwner, observer: Observer<Long>) {
        timeLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * 加载激励广告
     */
    fun loadStimulateAd(activity: ActivityFrame, scene: Int, listener: AdListener) {
        val frameLis = FrameAdListener(activity, listener)
        getAdData("stimulate_ad")?.run {
            // Landscape uses landscapeUnitId; any other orientation, including undefined, uses
            // portraitUnitId.
            val adUnitId = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeUnitId
            } else {
                portraitUnitId
            }
            // This returns from loadStimulateAd itself, so an empty unit id, like a missing
            // stimulate_ad config, ends the call without notifying the listener.
            if (adUnitId.isEmpty()) {
                return
            }
            // Only the Google loader receives these extra values; the other ad types get just a
            // label.
            val adExt = HashMap<String, String>()
            adExt["time"] = AppSettings.currentTime().toString()
            adExt["user_id"] = getUserCenterService().getUUID("")
            adExt["imei"] = PlankApi.imei()
            adExt["scene"] = scene.toString()

            val loader: AdLoader = when (adType()) {
                AdType.Google -> GoogleAdLoader(this, adUnitId, adExt)
                AdType.Csj -> LabelAdLoader("[穿山甲-国际]")
                AdType.Pangle -> LabelAdLoader("[穿山甲-国际]")
                AdType.Gdt -> LabelAdLoader("[广点通]")
                else -> LabelAdLoader("")
            }
            loader.load(activity, frameLis)
        }
    }

    fun loadStimulateAdFromCommon(activity: ActivityCommon, scene: Int, listener: AdListener) {
        // The listener is wrapped twice: in CommonAdListener here, then in FrameAdListener inside
        // loadStimulateAd.
        loadStimulateAd(activity, scene, CommonAdListener(listener, activity))
    }

    suspend fun updateAdConfig() {
        val data = PlankApi.adConfig().awaitResult {
            // request errors are ignored
        }
        // A failed, null or empty response keeps the current cache and map; if the map was never
        // read before, its lazy load from cache runs just before clear().
        if (!data.isNullOrEmpty()) {
            CacheAd.adConfigs = data
            CacheAd.sp.putString(CacheAd.keyAdConfig, data.objToJson())
            adConfigMap.clear()
            data.forEach {
                adConfigMap[it.code] = it
                CU.logger?.invoke(it.code + " -> " + it)
            }
            initAdSdks(AppHolder.application)
        }
        val result = PlankApi.readBottomAdConfig().awaitResult {
            // request errors are ignored
        }
        // A null result leaves the earlier text ads in place.
        if (result != null) {
            textAdList.clear()
            val list = result.text_list.filter { notEmpty(it.content) }
            textAdList.addAll(list)
        }
        // These two steps run even when both requests above fail.
        ConfigHolder.configUrl = ApiConfig.baseUrl() + "v3/config/asdiuyes"
        KeyDeriver.derive(getUserCenterService().getUUID("u123"))
    }

    val instance: AdManager
        get() = this

    // Ad-free time for the reward tip: whole hours, then the minutes left ("1小时30分钟").
    fun formatDuration(minute: Int): String {
        // Example: 90 gives hours 1 and minutes 30, so "1小时30分钟"; 120 gives "2小时"; 45 gives
        // "45分钟".
        val hours = minute / 60
        val minutes = minute % 60
        return when {
            hours == 0 -> "${minutes}分钟"
            minutes == 0 -> "${hours}小时"
            else -> "${hours}小时${minutes}分钟"
        }
    }
}
