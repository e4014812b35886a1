/*
 * Loads the server's voice configuration into BookData, opens the store fragment through the
 * router, and waits until the Microsoft catalog fills. A filled catalog shows that the start-up
 * check fetched and stored the voices. The test then checks that the merged online list is split
 * by engine between the Microsoft catalog and the Baidu cache. It also checks that the offline
 * list reached VoiceSpeakerList and the engine download address reached ApiConfig. All these
 * holders are process-wide, so tearDown empties each one and resets the server data.
 */
package com.frame.book.kit

import android.app.Application
import android.os.Looper
import app.AppHolder
import app.router.RouteRequest
import com.frame.book.page.meshstore.FragmentMeshBookStore
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import com.frame.tts.baidu.BaiduOfflineVoices
import com.frame.tts.baidu2.VoiceSpeakerCache
import com.frame.tts.microsoft.MicrosoftVoiceCatalog
import com.frame.tts.xunfei.VoiceSpeakerList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BookData
import stub.server.StubServer

/**
 * The voices offered for listening come from the server's voice configuration, which the
 * shelf's resource check brings onto the device at the app's start.
 */
@RunWith(RobolectricTestRunner::class)
// The shelf's sandbox (SearchScreenTest): the voice lists are process-wide and reset below.
@Config(application = Application::class, instrumentedPackages = ["com.frame.book.kit"])
class VoiceListSyncTest {

    @After
    fun tearDown() {
        // Each voice holder is emptied through its own save or clear call, since all of them
        // outlive the test instance.
        MicrosoftVoiceCatalog.saveVoices(emptyList())
        VoiceSpeakerCache.saveVoiceList(emptyList())
        BaiduOfflineVoices.saveVoices(emptyList())
        VoiceSpeakerList.speakers.clear()
        // downloadUrl is global and is set by the check, so it is reset here.
        ApiConfig.downloadUrl = ""
        BookData.reset()
        StubServer.stop()
    }

    private fun waitUntil(check: () -> Boolean) = testutil.waitUntil(3000, 50, check)

    @Test
    fun theShelfsResourceCheckStoresTheServersVoices() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // baseUrl is set before the activity opens, so the check calls the local server.
        ApiConfig.baseUrl = StubServer.start()
        BookData.reset()
        BookData.ttsEngine = ByteArray(16)
        // Order matters here because each voice's sort is its index in this merged list: ms_1 gets
        // 0, bd_1 gets 1 and ms_2 gets 2.
        BookData.ttsVoices["merge_online_yinse"] = listOf(
            mapOf("id" to "ms_1", "name" to "晓晓", "value" to "zh-CN-XiaoxiaoNeural", "type" to "microsoft"),
            mapOf("id" to "bd_1", "name" to "度小美", "value" to "0", "type" to "baidu", "is_vip" to 1),
            mapOf("id" to "ms_2", "name" to "云希", "value" to "zh-CN-YunxiNeural", "type" to "microsoft")
        )
        // An offline voice without a name is not offered.
        BookData.ttsVoices["xunfei_offline_yinse"] = listOf(
            mapOf("id" to "xf_1", "name" to "小燕", "down_url" to "http://127.0.0.1/v/xiaoyan.jet", "down_txt_url" to "http://127.0.0.1/v/common.jet"),
            mapOf("id" to "xf_2", "down_url" to "http://127.0.0.1/v/x.jet")
        )

        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookStore")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        val shelf = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // This only confirms that the store fragment loaded; the voice sync itself is seen through
        // the catalog below.
        assertNotNull(shelf.supportFragmentManager.fragments.filterIsInstance<FragmentMeshBookStore>().singleOrNull())
        // The other lists are checked right after the catalog fills, with no separate wait.
        waitUntil { MicrosoftVoiceCatalog.voices.isNotEmpty() }

        // The merged online list is split by engine; each voice keeps its place in the merged order.
        assertEquals(listOf("ms_1" to 0, "ms_2" to 2), MicrosoftVoiceCatalog.voices.map { it.id to it.sort })
        assertEquals("zh-CN-YunxiNeural", MicrosoftVoiceCatalog.voices[1].value)
        // is_vip 1 arrives as vip true, and sort keeps the merged index 1.
        assertEquals(listOf(Triple("bd_1", 1, true)), VoiceSpeakerCache.getVoiceList().map { Triple(it.id, it.sort, it.vip) })
        assertEquals(listOf("xf_1"), VoiceSpeakerList.speakers.map { it.id })
        // value is down_url's file name without its extension, xiaoyan from xiaoyan.jet, and path2
        // is down_txt_url.
        assertEquals("xiaoyan" to "http://127.0.0.1/v/common.jet", VoiceSpeakerList.speakers[0].let { it.value to it.path2 })
        // The offline engine's address, where the listening sheet's engine download fetches it.
        assertEquals(ApiConfig.baseUrl() + "v3/config/tts_engine", ApiConfig.downloadUrl)
    }
}
