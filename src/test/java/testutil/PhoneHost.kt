/*
 * Makes Robolectric's device look like a phone that is online and has a speech service.
 * connectWifi sets the active network's info and capabilities. PhoneSpeech, a TextToSpeech shadow,
 * adds Chinese and answers initialization by itself.
 */
package testutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/**
 * The device's network as a phone has it: a connected WiFi network with internet is the active one
 * (Robolectric's own active network lacks NET_CAPABILITY_INTERNET).
 */
fun connectWifi() {
  val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
  // The active NetworkInfo is a WiFi network that is both connected and available.
  shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
  val wifi = ShadowNetworkCapabilities.newInstance()
  shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
  shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
  shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  // The capabilities attach to the network getActiveNetwork now returns; VALIDATED next to
  // INTERNET marks that network as verified to reach the internet.
  shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
}

/**
 * The device's speech service as a phone has it: each TextToSpeech made is answered on the main
 * thread with success, and the service speaks Chinese (Robolectric's own never calls onInit).
 * A test or run takes it with `@Config(shadows = [PhoneSpeech::class])`.
 */
@Implements(TextToSpeech::class)
class PhoneSpeech : ShadowTextToSpeech() {
  @Implementation
  override fun __constructor__(context: Context?, listener: TextToSpeech.OnInitListener?, engine: String?,
                               packageName: String?, useFallback: Boolean) {
    // The parent constructor keeps the shadow's own bookkeeping, such as the init listener, so
    // ShadowTextToSpeech's getters still work.
    super.__constructor__(context, listener, engine, packageName, useFallback)
    addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
    addVoice(Voice("zh-CN-language", Locale.SIMPLIFIED_CHINESE, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
    // onInit is posted rather than called, so it runs only once the main looper is idled, after
    // the TextToSpeech constructor has returned.
    Handler(Looper.getMainLooper()).post { listener?.onInit(TextToSpeech.SUCCESS) }
  }
}
