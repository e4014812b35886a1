/*
 * Audio-focus listener that relays each focus change to a replaceable delegate only while its
 * enabled flag is true, so forwarding can be switched off without unregistering.
 */
package com.frame.tts.media

import android.media.AudioManager.OnAudioFocusChangeListener

/**
 * 音频焦点监听
 */
class FocusListenerForwarder(
    /**
     * 监听器
     */
    var delegate: OnAudioFocusChangeListener?
) : OnAudioFocusChangeListener {
    /**
     * 是否有效
     */
    @JvmField
    var enabled: Boolean = true
    override fun onAudioFocusChange(focusChange: Int) {
        // While disabled, changes are dropped rather than queued; a null delegate also drops them.
        if (enabled) {
            delegate?.onAudioFocusChange(focusChange)
        }
    }

    /**
     * 设置监听器
     * @param listener 监听器
     */
    fun setListener(listener: OnAudioFocusChangeListener?) {
        delegate = listener
    }
}
