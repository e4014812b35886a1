/*
 * Tracks listening sessions in seconds. A start call fills startTime under the shared mutex, and
 * stopListen closes the session on an IO coroutine. Saving skips empty spans and users without an
 * id, then uploads start and end to the server. If the upload fails, it stores the span locally as
 * a record tagged with this week's Monday.
 */
package com.frame.mine.kit

import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunchIO
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.previousOrSameDay
import com.frame.log.LogRegistry
import com.frame.mine.http.MineApi
import com.frame.plank.router.mine.IUserCenterService
import com.brivotor.frame.data.entities.ReadTimeRecord
import com.brivotor.frame.data.getAppDb
import java.time.DayOfWeek
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util2.AppServices
import app.util.AppSettings
import app.util.DateTimeValue
import text.StringUtils

/**
 * 听书时长统计
 */
class ListenBookTime() {

  /**
   * Shared with StartListenCoroutine so that starting and stopping never interleave.
   */
  val mutex: Mutex = Mutex()

  /**
   * Any non-positive value means no session is open.
   */
  var startTime = -1L

  fun stopListen() {
    mainScope.tryLaunchIO {
      mutex.withLock {
        // Resetting to -1 after the save means repeated stops record a session only once.
        if (startTime > 0) {
          val endTime = AppSettings.currentTime() / 1000
          saveListenBookTime(startTime, endTime)
          startTime = -1
        }
      }
    }
  }

}

private fun ListenBookTime.saveListenBookTime(start: Long, end: Long) {
  LogRegistry.readTimeLogger.info("开始保存听书时间, start: $start, end: $end, time: ${end - start}")
  val time = end - start
  // A span of zero or less, for example start 100 and end 100, is dropped.
  if (time <= 0) return
  val userCenterService: IUserCenterService = AppServices.getUserCenterService()
  val userId = userCenterService.getUUID("")
  // Without a user id, nothing is uploaded or stored.
  if (StringUtils.isEmpty(userId)) return
  // The upload runs in its own coroutine, so stopListen releases the lock without waiting for the
  // network.
  mainScope.tryLaunchIO {
    val success = MineApi.uploadListenTime(start, end)
    if (success) {
      LogRegistry.readTimeLogger.info("保存听书时间到服务器, start: $start, end: $end, time: ${end - start}")
    } else {
      LogRegistry.readTimeLogger.info("保存听书时间到服务器失败")
      val readTimeDao = getAppDb().readTimeDao
      // 记录归属到本周一所在的日期
      val date = DateTimeValue.now().previousOrSameDay(DayOfWeek.MONDAY).formatTime("yyyy-MM-dd")
      val timeRecord = ReadTimeRecord("", start, end, userId, type = "1", monday = date)
      timeRecord.setRecordId()
      readTimeDao.insert(timeRecord)
      LogRegistry.readTimeLogger.info("保存听书时间到数据库, start: $start, end: $end, time: ${end - start}")
    }

  }

}
