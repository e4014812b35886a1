/*
 * Owns the media session, audio manager, focus request, focus forwarder and headset-unplug
 * receiver for voice playback. All of them are created inside VoiceEngine.launchMain from the init
 * block, and only when VoiceEngine.application is set, so each field stays null until that block
 * has run. Media-button events reach MediaKeyHandler both through the session callback and through
 * a broadcast PendingIntent aimed at MediaButtonReceiver. updatePlaybackState is called from the
 * engine's Playing and Pause helpers, and requestAudioFocus relies on audioManager and
 * focusRequest having been set up here.
 */
package com.frame.tts.media

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.frame.tts.engine.VoiceEngine

/**
 * 数据会话
 */
class VoiceMediaSession {
    //会话
    var session: MediaSessionCompat? = null

    //音频管理器
    var audioManager: AudioManager? = null

    //音频焦点请求
    var focusRequest: AudioFocusRequestCompat? = null

    //音频拔出广播
    var headsetReceiver: HeadsetReceiver? = null

    //音频焦点监听
    @JvmField
    var focusListener: FocusListenerForwarder? = null

    /**
     * Static helper, so state can be pushed for any instance without holding the session field
     * directly.
     */
    companion object {
        /**
         * 更新播放状态
         */
        fun updatePlaybackState(engine: VoiceMediaSession, state: Int) {
            //会话
            val session = engine.session
            // A null session, before init has run or with no application, makes the update a
            // no-op.
            session?.also {
                // The state is published with position 0 and speed 1.0, with the fixed action set
                // below.
                it.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        //会话支持的媒体操作集合
                        .setActions(3670015L)
                        .setState(state, 0, 1.0f)
                        .build()
                )
            }
        }
    }

    /**
     * If application is null, nothing is created and every field stays null for the object's
     * lifetime.
     */
    init {
        VoiceEngine.application?.also { application ->
            VoiceEngine.launchMain {
                VoiceEngine.logMessage("初始化mediasession")

                //会话
                session = MediaSessionCompat(application, "VoiceMediaSession")
                //会话回调
                session?.setCallback(MediaSessionCallback())

                // From Android 12 a PendingIntent must declare mutability, so FLAG_MUTABLE is
                // passed there.
                val mbrIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        application,
                        0,
                        Intent(
                            Intent.ACTION_MEDIA_BUTTON,
                            null,
                            application,
                            MediaButtonReceiver::class.java
                        ),
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    // Earlier versions use FLAG_CANCEL_CURRENT, which cancels any existing
                    // matching PendingIntent and replaces it with this one.
                    PendingIntent.getBroadcast(
                        application,
                        0,
                        Intent(Intent.ACTION_MEDIA_BUTTON, null, application, MediaButtonReceiver::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT
                    )
                }
                //设置媒体按钮广播
                session?.setMediaButtonReceiver(
                    mbrIntent
                )
                //会话激活状态
                session?.isActive = true
                //音频管理器
                audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                //音频焦点监听
                focusListener = FocusListenerForwarder(AudioFocusListener(this@VoiceMediaSession))
                //音频焦点请求
                focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributesCompat.Builder()
                            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setOnAudioFocusChangeListener(focusListener!!)
                    .build()
                //耳机插拔广播处理器
                headsetReceiver = HeadsetReceiver()
                //注册用于监听 拔出耳机 事件的广播接收者
                application.registerReceiver(
                    headsetReceiver,
                    IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                )
                // Reached only after the session, focus request and headset receiver are all set
                // up.
                VoiceEngine.logMessage("注册监听耳机拔出广播")
            }
        }
    }

    /**
     * 请求音频焦点
     * @return 是否获取成功
     */
    fun requestAudioFocus(): Boolean {
        // When isVip is true, focus is never requested and the call reports success.
        if (VoiceEngine.isVip) {
            return true
        }
        // With audioManager still null, before init has run or with no application, the result is
        // false.
        audioManager?.also { audio ->
            val result = focusRequest?.let { request ->
                AudioManagerCompat.requestAudioFocus(audio, request)
            } ?: AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            // A missing focusRequest falls back to AUDIOFOCUS_REQUEST_GRANTED and so counts as
            // success; any other result, such as a delayed grant, counts as failure.
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        return false
    }
}
