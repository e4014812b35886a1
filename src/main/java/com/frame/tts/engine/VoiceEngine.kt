/*
 * Process-wide hub of the speech engine: its companion holds the application, a shared coroutine
 * scope, caller-supplied callbacks, the lazily built engine, the cache directories and the state
 * flows. Work is pushed onto scope: IO blocks go through LaunchIOCoroutine, so failures are logged
 * instead of thrown, while main-thread blocks run without that guard. Cache paths hang off the
 * application's external cache dir.
 */
package com.frame.tts.engine

import android.app.Application
import android.content.Intent
import app.util.SpUtils
import app.util.ToastManager
import coroutine.CoroutineUtils
import com.frame.log.LogRegistry
import com.frame.tts.mix.MixVoiceManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceEngine {

    companion object {

        var application: Application? = null

        val scope = CoroutineUtils.createScope()

        @JvmField
        var isVip: Boolean = false
        var initialized = false
        var errorHandler: ((SpeechEvent) -> Unit)? = null
        var onStart: (() -> Unit)? = null
        var onStop: (() -> Unit)? = null
        var pageLoader: (suspend (chapterPosition: Int) -> List<SpeechData>)? = null

        var config: SpUtils? = null

        /** The context the engines are created with. */
        val context: Application?
            get() = application

        /** The speeches handed to the engine last, in reading order. */
        var speechList: List<SpeechData>? = null

        /** Speaks [list] with the current engine and keeps it as the speech list. */
        fun playList(list: List<SpeechData>) {
            // speechList is replaced before speak is called on the engine.
            speechList = list
            getEngine().speak(list)
        }

        fun setHasLocalEngine(has: Boolean) {
            SetHasLocalEngineCoroutine(has)
        }

        fun showToastMessage(message: String) {
            // Posted to the main dispatcher so the toast is shown from the main thread, and the
            // call returns at once.
            launchMain {
                ToastManager.getInstance().showToast(0, message)
            }
        }
        var intentProvider: (() -> Intent)? = null

        /**
         * Built on first access, whether through getEngine or a direct read.
         */
        val engineHolder by lazy { MixVoiceManager() }

        @JvmStatic
        fun getEngine(): Logger {
            // The cast throws ClassCastException if the manager is not a Logger.
            return engineHolder as Logger
        }

        fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
            // Exceptions in block are logged by LaunchIOCoroutine rather than reaching the scope,
            // and the Job lets callers cancel or join.
            return scope.launch(Dispatchers.IO) {
                with(LaunchIOCoroutine) {
                    this@launch.invoke(block)
                }
            }
        }

        fun launchMain(block: suspend CoroutineScope.() -> Unit) {
            // Unlike launchIO there is no catch here, so a failure goes to the scope's own
            // handling.
            scope.launch(
                Dispatchers.Main
            ) {
                block.invoke(this)
            }
        }

        /** Deletes every engine's voice cache directory (the listening cache), on the IO dispatcher. */
        suspend fun clearAllCache(): Boolean = withContext(Dispatchers.IO) { CleanAllFileCoroutine() }

        fun xunfeiVoiceTempDir(): File {
            // A File with a null parent is just the relative name, which happens when application
            // or its externalCacheDir is null.
            return File(application?.externalCacheDir, "xunfeiVoiceTemp")
        }

        fun systemVoiceTempDir(): File {
            return File(application?.externalCacheDir, "systemVoiceTemp")
        }

        fun baiduVoiceTempDir(): File {
            return File(application?.externalCacheDir, "baiduVoiceTemp")
        }

        fun baiduOfflineTempDir(): File {
            return File(application?.externalCacheDir, "baiduOfflineVoiceTemp")
        }

        fun msVoiceTempDir(): File {
            return File(application?.externalCacheDir, "msVoiceTemp")
        }

        val vipStateFlow = MutableStateFlow<SpeechEvent?>(null)
        /**
         * The Copy fields hold the same flow objects, not copies, so values set through one are
         * seen through the other.
         */
        val vipStateFlowCopy = vipStateFlow

        /**
         * Starts as Loading before any state is sent.
         */
        val speechStateFlow = MutableStateFlow<PlayState>(PlayState.Loading)
        val speechStateFlowCopy = speechStateFlow

        val vipFlagFlow = MutableStateFlow<Boolean>(false)
        val vipFlagFlowCopy = vipFlagFlow

        @JvmField
        var lastMessage: String = ""
        @JvmStatic
        fun logMessage(message: String) {
            LogRegistry.voiceLogger.info(message)
        }

        fun updateSpeechStatus(speechEvent: SpeechEvent?) {
            // Sent on IO without blocking the caller, and errors are only logged.
            launchIO {
                SendCurrentSpeechCoroutine(speechEvent)
            }
        }

        /**
         * Returns the Job so a caller can wait for the state to be sent.
         */
        fun setState(state: PlayState): Job {
            return launchIO {
                // The notification and the media session follow the state; the flow is set last.
                SendPlayStateCoroutine(state)
            }
        }

    }
}
