/*
 * Router service contract for reading time. Spans come in as start and end times, and totals come
 * back through suspend calls. register keeps a callback under a string key, and unRegister removes
 * it by that key.
 */
package com.frame.plank.router.mine

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Reading and listening time of the user: records spans, totals and the periodic callbacks that
 * other modules register for.
 */
interface IReadTime : IProvider {
    override fun init(context: Context)
    fun prepare()
    fun addReadTime(startTime: Long, endTime: Long)
    /**
     * Total read time of the logged-in user; delay is the value given back when nobody is logged in.
     */
    suspend fun getTotalReadTime(delay: Long): Long
    /**
     * delay plays the same role here as in getTotalReadTime.
     */
    suspend fun getWeekReadTime(delay: Long): Long
    fun initBookListenTime(lifecycleOwner: LifecycleOwner)
    fun register(key: String, callback: () -> Unit)
    fun unRegister(key: String)
    fun startAudioTime()
    fun stopAudioTime()
}
