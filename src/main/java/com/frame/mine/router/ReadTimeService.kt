/*
 * Routed IReadTime service that lazily creates one ReadTime for reading time and one
 * ListenBookTime for listening time. Read records, total and weekly queries, and keyed callbacks
 * use the ReadTime instance. Listening start, stop and initialisation use the ListenBookTime
 * instance. Most work is launched on mainScope with tryLaunch. The total and weekly queries
 * suspend and run on Dispatchers.IO. Those queries need a non-empty user UUID, and without one
 * they return the clamped delay.
 */
package com.frame.mine.router

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.frame.log.LogRegistry
import com.frame.mine.kit.addReadTimeRecord
import com.frame.mine.kit.ListenBookInitCoroutine
import com.frame.mine.kit.ListenBookTime
import com.frame.mine.kit.ReadTime
import com.frame.mine.kit.ReadTimeUnregisterAction
import com.frame.mine.kit.ReadTimeUploadAction
import com.frame.mine.kit.RegisterCallbackCoroutine
import com.frame.mine.kit.StartListenCoroutine
import com.frame.mine.kit.uploadListenTime
import com.frame.mine.kit.WeekReadTimeCoroutine
import com.frame.plank.router.mine.IReadTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppServices
import text.StringUtils

@Route(path = "/mine/ReadTimeService")
class ReadTimeService : IReadTime {

    /**
     * Built on first access through TimeManagerFactory, so every method of this service instance
     * shares the same ReadTime.
     */
    private val readTimeManager by lazy(TimeManagerFactory)

    private val audioTimeManager by lazy(AudioTimeFactory)

    fun getTimeManager(): ReadTime {
        return readTimeManager
    }

    override fun addReadTime(startTime: Long, endTime: Long) {
        val readTime = getTimeManager()
        // For example, a start of 1000 and an end of 4000 give 3000. Equal or reversed times give
        // 0 or less, and nothing is recorded.
        val time = endTime - startTime
        if (time > 0) {
            mainScope.tryLaunch { readTime.addReadTimeRecord(startTime, endTime, time) }
        }
    }

    override suspend fun getTotalReadTime(delay: Long): Long {
        // Forces creation of the read time manager
        getTimeManager()
        val userId = AppServices.getUserCenterService().getUUID("")
        // Negative delays are clamped, so -5 becomes 0 and 200 stays 200. This clamped value is
        // returned as-is when the UUID is empty.
        val time = if (delay < 0) 0L else delay
        if (StringUtils.isEmpty(userId)) {
            return time
        }
        // The lookup runs on Dispatchers.IO, so the suspending caller's thread is not blocked.
        return withContext(Dispatchers.IO) { com.frame.mine.kit.getTotalReadTime(userId, time) }
    }

    override suspend fun getWeekReadTime(delay: Long): Long {
        val readTime = getTimeManager()
        val userId = AppServices.getUserCenterService().getUUID("")
        val time = if (delay < 0) 0L else delay
        if (StringUtils.isEmpty(userId)) {
            return time
        }
        // WeekReadTimeCoroutine is built from the UUID and the clamped delay, then invoked at once
        // on IO.
        return withContext(Dispatchers.IO) { WeekReadTimeCoroutine(userId, time)() }
    }

    /**
     * The UUID is read separately for the reading upload and the listening upload. Each upload is
     * launched only when its own UUID is non-empty.
     */
    override fun init(context: Context) {
        val readTime = getTimeManager()
        val userId = AppServices.getUserCenterService().getUUID("")
        if (!StringUtils.isEmpty(userId)) {
            mainScope.tryLaunch(block = ReadTimeUploadAction(userId, readTime))
        }

        // Forces creation of the audio time manager
        audioTimeManager
        val audioUserId = AppServices.getUserCenterService().getUUID("")
        if (!StringUtils.isEmpty(audioUserId)) {
            mainScope.tryLaunch { uploadListenTime(audioUserId) }
        }
    }

    override fun initBookListenTime(lifecycleOwner: LifecycleOwner) {
        val audioTimeManager = audioTimeManager
        LogRegistry.readTimeLogger.info("听书初始化")
        // startTime is reset to -1 before initialisation starts in the owner's lifecycleScope,
        // which cancels that work when the owner is destroyed.
        audioTimeManager.startTime = -1
        lifecycleOwner.lifecycleScope.launch { audioTimeManager.ListenBookInitCoroutine() }
    }

    override fun prepare() {

    }

    override fun register(key: String, callback: () -> Unit) {
        val readTime = getTimeManager()
        // Registration is launched asynchronously, so the callback may not yet be registered when
        // register returns. unRegister follows the same path.
        mainScope.tryLaunch { RegisterCallbackCoroutine(readTime, key, callback)() }
    }

    override fun startAudioTime() {
        val audioTimeManager = audioTimeManager
        mainScope.tryLaunch { StartListenCoroutine(audioTimeManager)() }
    }

    override fun stopAudioTime() {
        // Unlike startAudioTime, stopping runs directly on the caller's thread instead of being
        // launched.
        audioTimeManager.stopListen()
    }

    override fun unRegister(key: String) {
        val readTime = getTimeManager()
        mainScope.tryLaunch(block = ReadTimeUnregisterAction(readTime, key))
    }

    /**
     * Function objects used as lazy initialisers. Each invoke creates a new instance, but lazy
     * calls it only once per property.
     */
    private object TimeManagerFactory : () -> ReadTime {

        override fun invoke(): ReadTime {
            return ReadTime()
        }
    }

    private object AudioTimeFactory : () -> ListenBookTime {

        override fun invoke(): ListenBookTime {
            return ListenBookTime()
        }
    }
}
