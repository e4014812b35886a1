/*
 * Loads sign-in details and builds the current month's week grid for the sign page. loadData
 * publishes a loading state, fetches the details, appends extra sign records, copies the counters
 * into fields and publishes success or empty. It also launches the thirty-day ticket task. The
 * init block calls loadData before filling weeks, and calcDayTicket uses the copied counters
 * together with todayNode.
 */
package com.frame.mine.page.sign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.formatTime
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.previousOrSameDay
import com.dorvilin.base.ext.wrapTime
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.frame.plank.bean.SignInDetailData
import com.frame.plank.bean.SignListItem
import com.frame.plank.bean.SignListWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.util.AppSettings
import app.util.DateTimeValue
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDateTime

class SignViewModel : ViewModel() {
    private val mutableSignState = MutableStateFlow(SignState<SignInDetailData>())
    val signState: StateFlow<SignState<SignInDetailData>> = mutableSignState.asStateFlow()

    val mutableSignCount = MutableStateFlow(0)
    val signCount: StateFlow<Int> = mutableSignCount.asStateFlow()

    /**
     * 补签所需票数，小于 0 时不可补签
     */
    var resignCost = -1

    var signInDays = 0
    var todayTicket = 0
    var sevenDayTicket = 0

    /**
     * Both values come from the time at construction, and todayNode is a val, so it stays fixed
     * for the life of the view model.
     */
    var weekStart = DateTimeValue.fromEpochMillis(AppSettings.currentTime()).previousOrSameDay(DayOfWeek.MONDAY)
    val todayNode = DateTimeValue.fromEpochMillis(AppSettings.currentTime())
    val updateTime = MutableLiveData(0L)
    val weeks = ArrayList<DateTimeValue>()
    init {
        loadData()


        val firstDayOfMonth = wrapTime(todayNode.time.withDayOfMonth(1))
        // The grid starts at the Monday on or before the 1st, which may fall in the previous
        // month.
        var weekStartTime = firstDayOfMonth.previousOrSameDay(DayOfWeek.MONDAY)
        // The do-while adds at least one week. Example: if the 1st is a Wednesday and today is the
        // 20th, the loop adds the Monday two days before the 1st, then the 6th, 13th and 20th, and
        // stops at the 27th.
        do {
            weeks.add(weekStartTime)
            weekStartTime = wrapTime(weekStartTime.time.plusDays(7))
        } while (weekStartTime.time.monthValue <= todayNode.time.monthValue && weekStartTime.formatTime("yyyy-MM-dd") <= todayNode.formatTime(
                "yyyy-MM-dd"
            )
        )
        updateTime.postValue(System.currentTimeMillis())
    }

    fun loadData() {
        viewModelScope.tryLaunch {
            // Each call resets the state to loading before the request.
            mutableSignState.value = SignState()

            val result = MineApi.signInDetail().await()
            if (result != null) {
                // If the details have a null list, the ?. call skips fetchSignList, so no pages
                // are requested.
                result.list?.addAll(fetchSignList())
            }
            if (result != null) {
                signInDays = result.signInDays
                todayTicket = result.todayTicket
                sevenDayTicket = result.sevenTodayTicket
                mutableSignState.value = SignState(result).apply { status = 1 }
            } else {
                mutableSignState.value = SignState<SignInDetailData>().apply { status = 2 }
            }
        }
        // This runs in its own coroutine and is not ordered with the detail request above.
        viewModelScope.tryLaunch { SignThirtyDayTicketTask(this@SignViewModel).invoke() }
    }

    // 依次拉取第 1 到第 6 页的签到记录
    private suspend fun fetchSignList(): MutableList<SignListItem> {
        val all = mutableListOf<SignListItem>()
        // Pages 1 to 6 are requested one after another. A null page or list is skipped, so fewer
        // records may come back.
        for (i in 0 until 6) {
            val wrapper: SignListWrapper? = MineApi.getSignList(i + 1).await { }
            wrapper?.list?.let { list ->
                all.addAll(list)
            }
        }
        return all
    }

    /**
     * Predicts a day's tickets. sevenDayTicket is added on top of todayTicket when the streak
     * passes six days by that day. Dates are compared as yyyy-MM-dd strings, which sort in the
     * same order as the dates.
     */
    fun calcDayTicket(currentTimeNode: DateTimeValue): Int {
        val date1 = currentTimeNode.formatTime("yyyy-MM-dd")
        val date2 = todayNode.formatTime("yyyy-MM-dd")
        // Both values keep the current clock time and only swap in the dates, so the Duration
        // between them spans whole days.
        val todayDate = LocalDateTime.now()
            .withYear(todayNode.time.year)
            .withMonth(todayNode.time.monthValue)
            .withDayOfMonth(todayNode.time.dayOfMonth)
        val nowDate = LocalDateTime.now()
            .withYear(currentTimeNode.time.year)
            .withMonth(currentTimeNode.time.monthValue)
            .withDayOfMonth(currentTimeNode.time.dayOfMonth)
        val diffDays = Duration.between(todayDate, nowDate).toDays()
        return when {
            date1.compareTo(date2) > 0 -> {
                // Example: signInDays 4 and a day three days ahead gives 4+3=7, which is over six,
                // so the bonus applies. Two days ahead gives 6, so only todayTicket applies.
                if (signInDays > 6) {
                    sevenDayTicket + todayTicket
                } else {
                    if (signInDays + diffDays > 6) {
                        sevenDayTicket + todayTicket
                    } else {
                        todayTicket
                    }
                }
            }

            // For today itself, the bonus applies only if the streak already exceeds six.
            date1 == date2 -> {
                if (signInDays > 6) {
                    sevenDayTicket + todayTicket
                } else {
                    todayTicket
                }
            }

            else -> {
                // For past days diffDays is negative. Example: signInDays 8 and a day two days ago
                // gives 8-2=6, so only todayTicket applies.
                if (signInDays + diffDays > 6) {
                    sevenDayTicket + todayTicket
                } else {
                    todayTicket
                }
            }
        }
    }
}
