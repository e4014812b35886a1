/*
 * Shows a weekly sign-in calendar with point totals, a sign-in button and previous/next week
 * navigation, driven by SignViewModel. onInitEvent collects the view model's sign state and 30-day
 * count flows and observes updateTime; each successful state repaints the labels, the button and
 * the seven day boxes through updateSignDays. The week buttons move the view model's weekStart to
 * a neighbouring entry of weeks and repaint from the last loaded data without fetching again. A
 * sign-in click runs a ScopedJob whose start, success and finally hooks mark the day, refresh and
 * clear loading.
 */
package com.frame.mine.page.sign

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import viewext.hide
import viewext.click
import viewext.setVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.ScopedJob
import com.dorvilin.base.ext.formatDefault
import com.dorvilin.base.ext.formatTime
import kotlinx.coroutines.launch
import com.dorvilin.base.ext.wrapTime
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentToSignBinding
import com.frame.mine.databinding.MineLayoutSignDayBinding
import com.frame.plank.bean.SignInDetailData
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import app.router.RouteRequest
import viewbinding.FragmentBindingLazy
import statusbar.StatusBarStyle
import com.dorvilin.base.ext.flowRepeatWhenCreated

@Route(path = "/mine/FragmentToSign")
class FragmentToSign : FragmentCommon() {

    /**
     * Holds the state shared by every method here (weekStart, weeks, todayNode, resignCost and the
     * flows), so the week buttons and updateSignDays must read the same weekStart.
     */
    internal val viewModel by viewModels<SignViewModel>()

    internal val viewBinding by FragmentBindingLazy(MineFragmentToSignBinding::class) { layoutInflater }

    override fun getReloadListener(): Callback.OnReloadListener = SignReloadListener(this)

    /**
     * LoadSir loading and error states wrap only the scroll view, so its callbacks cover the
     * content while the rest of the page stays visible.
     */
    override fun getLoadSirView(): Any = viewBinding.scrollView

    override fun onInitStart() {
        super.onInitStart()
        // The host title bar's back arrow is hidden because the page has its own ivBack; if the
        // activity has no title bar the safe calls do nothing.
        val simple = commonActivity.simpleTitleBar
        simple?.binding?.ivBack?.setVisible(false)
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)
    }

    override fun onInitEvent() {

        flowRepeatWhenCreated {
            viewModel.signState.collect { state ->
                if (state.isLoading) {
                    setLoading(true)
                } else if (state.isError) {
                    dismissLoading()
                    // An error shows the default LoadSir error page, whose reload is handled by
                    // SignReloadListener.
                    showLoadSirErrorDefault()
                } else if (state.isSuccess) {
                    dismissLoading()
                    showLoadSirSuccess()
                    // A success state with null data only clears loading; labels, boxes and the
                    // button keep their previous values.
                    val data = state.data
                    if (data != null) {

                        // 更新日期签到状况
                        updateSignDays(this@FragmentToSign, data)

                        // 更新可用积分
                        viewBinding.tvJiFen.text = data.totalTicket

                        // 更新连签日期
                        viewBinding.tvSignDays.text = "已连续签到${data.signInDays}天"

                        // Once today is signed the hint shows tomorrow's reward instead: todayNode
                        // is moved one day ahead and wrapped back before calcDayTicket prices it.
                        if (data.isTodaySign()) {
                            viewBinding.tvSignJiFen.text = String.format(
                                getString(R.string.mine_mingriqiandaokehuode), viewModel.calcDayTicket(
                                    viewModel.todayNode.time.plusDays(1L).wrapTime()
                                )
                            )
                        } else {
                            viewBinding.tvSignJiFen.text =  String.format(
                                getString(R.string.mine_jinriqiandaokehuode), viewModel.calcDayTicket(viewModel.todayNode))
                        }

                        // 规则 - 连续签到 7 天
                        viewBinding.tvRule4.text = getString(
                            R.string.mine_qiandaoguize_4, (data.sevenTodayTicket + data.todayTicket).toString()
                        )

                        // The button state follows isTodaySign from the latest data, so a refresh
                        // after signing disables it.
                        if (data.isTodaySign()) {
                            viewBinding.btnSign.isEnabled = false
                            viewBinding.btnSign.text = "今日已签到"
                        } else {
                            viewBinding.btnSign.isEnabled = true
                            viewBinding.btnSign.text = "今日签到"
                        }

                    }
                }
            }
        }

        flowRepeatWhenCreated {
            // A count above zero shows the badge as "+N"; zero or less hides it, though the text
            // is still set.
            viewModel.signCount.collect { sign30 ->

                viewBinding.tvDay30Reward.setVisible(sign30 > 0)
                viewBinding.tvDay30Reward.text = "+$sign30"

            }
        }

        // updateTime is only a trigger; its value 0 is skipped and any other value re-checks both
        // week buttons against the current weekStart.
        viewModel.updateTime.observe(this) { time ->
            if (time == 0L) {
                return@observe
            }
            // Previous week is enabled only when weekStart is not the first entry of weeks,
            // compared as yyyy-MM-dd so time of day is ignored. Example: weeks [w1, w2, w3] with
            // weekStart on w1's day disables it; on w2 it is enabled.
            viewBinding.rbLastWeek.isEnabled =
                viewModel.weeks.firstOrNull()?.let { t ->
                    t.formatTime("yyyy-MM-dd") != viewModel.weekStart.formatTime("yyyy-MM-dd")
                } == true
            // Next week uses the same day-string check against the last entry of weeks, so it is
            // disabled on the final week and when weeks is empty.
            viewBinding.btnNextWeek.isEnabled =
                viewModel.weeks.lastOrNull()?.let { t ->
                    t.formatTime("yyyy-MM-dd") != viewModel.weekStart.formatTime("yyyy-MM-dd")
                } == true
        }
    }

    override fun onInitViewClick() {
        // 退出
        viewBinding.ivBack.click {
            navigateBack()
        }

        // 查看签到记录
        viewBinding.rbSignRecord.click {
            // Opens the generic bind fragment host, passing the sign list route under KEY_FRAGMENT
            // for it to show.
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.withString("KEY_FRAGMENT", "/mine/FragmentSignList")
            request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }

        // 签到
        viewBinding.btnSign.click {
            sendSign(this)
        }

        // 上一周
        viewBinding.rbLastWeek.click {
            // Looks for the entry of weeks whose day equals weekStart minus 7 days; if none
            // matches, the click does nothing.
            viewModel.weeks.firstOrNull { week ->
                week.formatTime("yyyy-MM-dd") == viewModel.weekStart.time.plusDays(-7).wrapTime()
                    .formatTime("yyyy-MM-dd")
            }?.let { w ->
                viewModel.apply {
                    // postValue delivers later on the main thread, so by the time the observer
                    // runs weekStart already holds the new week and the button states match it.
                    updateTime.postValue(System.currentTimeMillis())
                    weekStart = w
                    // Repaints from the last loaded sign data; no request is made when switching
                    // weeks.
                    viewModel.signState.value.data?.let { data ->
                        updateSignDays(this@FragmentToSign, data)
                    }
                }
            }
        }

        // 下一周
        viewBinding.btnNextWeek.click {
            // Same as the previous-week handler but 7 days ahead.
            viewModel.weeks.firstOrNull { week ->
                week.formatTime("yyyy-MM-dd") == viewModel.weekStart.time.plusDays(7).wrapTime()
                    .formatTime("yyyy-MM-dd")
            }?.let { w ->
                viewModel.apply {
                    updateTime.postValue(System.currentTimeMillis())
                    weekStart = w
                    viewModel.signState.value.data?.let { data ->
                        updateSignDays(this@FragmentToSign, data)
                    }
                }
            }
        }
    }

    override fun getRootView(): View = viewBinding.root

    companion object {

        private fun sendSign(fragment: FragmentToSign) {
            // The fetcher runs in the fragment's lifecycleScope, so the job is cancelled with that
            // lifecycle; a new job is built on each click.
            val job = ScopedJob.Factory.create(fragment.lifecycleScope) { ToSignStatusFetcher().invoke() }
            job.onStart { ToSignMarkSignedAction(fragment).invoke() }
            // A signed day reloads the calendar; dismissLoading is hooked to the job's end so the
            // loading view is cleared however the job ends.
            job.onSuccess { ToSignRefreshOnSuccessAction(fragment).invoke(it) }
            job.onFinally { ToSignDismissLoadingAction(fragment).invoke() }
        }

        /**
         * Paints the seven boxes for weekStart to weekStart+6, sorting each day into before today,
         * after today or today by comparing its formatted time string with todayNode's formatted
         * value.
         */
        @SuppressLint("SetTextI18n")
        private fun updateSignDays(fragment: FragmentToSign, detail: SignInDetailData) {
            val boxes = listOf(
                fragment.viewBinding.flDay1,
                fragment.viewBinding.flDay2,
                fragment.viewBinding.flDay3,
                fragment.viewBinding.flDay4,
                fragment.viewBinding.flDay5,
                fragment.viewBinding.flDay6,
                fragment.viewBinding.flDay7
            )
            // Box i shows weekStart plus i days, e.g. a Monday weekStart puts Monday in flDay1 and
            // Sunday in flDay7.
            for (i in 0 until 7) {
                val offsetTime = fragment.viewModel.weekStart.time.plusDays(i.toLong())
                // 早于今天
                if (offsetTime.wrapTime().formatTime("yyyy-MM-dd HH:mm:ss") <
                    fragment.viewModel.todayNode.formatDefault()) {

                    val time = offsetTime.wrapTime().formatTime("yyyy-MM-dd")
                    // findTicket returns a pair: first says whether the day was signed, second is
                    // the points it earned.
                    val signInfo = detail.findTicket(time)

                    if (signInfo.first) {
                        bindSignedDay(boxes[i], signInfo.second)
                    } else {
                        // A resignCost of zero or more turns an unsigned past day into a make-up
                        // slot priced by calcDayTicket; a negative cost leaves it as plain
                        // unsigned.
                        if (fragment.viewModel.resignCost >= 0) {
                                // 补签
                            val ticket = fragment.viewModel.calcDayTicket(offsetTime.wrapTime())
                                boxes[i].tvSignTicket.setVisible(ticket > 0)
                                boxes[i].tvSignTicket.text = "+$ticket"
                                boxes[i].tvState.text = "补签"
                                boxes[i].tvState.setSolidColor(Color.parseColor("#f5f5f5"))
                                boxes[i].tvState.setNormalTextColor(Color.parseColor("#333333"))
                               // The click handler gets that day's wrapped time, so it acts on the
                               // day shown in this box.
                               boxes[i].root.click(block = DayClickListener(fragment, offsetTime.wrapTime()))
                        } else {
                            // 未签到
                            boxes[i].tvSignTicket.hide()
                            boxes[i].tvState.text = "未签到"
                            boxes[i].tvState.setSolidColor(Color.parseColor("#f5f5f5"))
                            boxes[i].tvState.setNormalTextColor(Color.parseColor("#666666"))
                            // The boxes are reused across weeks, so every branch installs a
                            // listener to replace the one a previous paint left behind.
                            boxes[i].root.setOnClickListener { }
                        }
                    }

                    // Past days show month and day; only the today branch shows a word instead of
                    // a date.
                    boxes[i].tvDate.text = offsetTime.wrapTime().formatTime("MM月dd日")
                } else if (offsetTime.wrapTime().formatTime("yyyy-MM-dd HH:mm:ss") >
                    fragment.viewModel.todayNode.formatDefault()) {

                    // Future days show the points they would earn, with the badge hidden when that
                    // is zero or less.
                    val ticket = fragment.viewModel.calcDayTicket(offsetTime.wrapTime())

                    boxes[i].tvSignTicket.setVisible(ticket > 0)
                    boxes[i].tvSignTicket.text = "+${ticket}"

                    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so each value picks
                    // one weekday character.
                    boxes[i].tvState.text = "周" + when(offsetTime.wrapTime().time.dayOfWeek.value) {
                        1 -> "一"
                        2 -> "二"
                        3 -> "三"
                        4 -> "四"
                        5 -> "五"
                        6 -> "六"
                        7 -> "日"
                        else -> ""
                    }
                    boxes[i].tvState.setSolidColor(Color.parseColor("#DAF4EB"))
                    boxes[i].tvState.setNormalTextColor(Color.parseColor("#06837F"))
                    boxes[i].root.setOnClickListener { }

                    boxes[i].tvDate.text = offsetTime.wrapTime().formatTime("MM月dd日")
                } else {

                    // 今日是否已经签到
                    if (detail.isTodaySign()) {
                        // A signed today shows the points recorded in the data rather than a
                        // computed estimate.
                        val ticket = detail.findTicket(offsetTime.wrapTime().formatTime("yyyy-MM-dd")).second
                        bindSignedDay(boxes[i], ticket)
                    } else {
                        // 签到
                        val ticket = fragment.viewModel.calcDayTicket(offsetTime.wrapTime())

                        boxes[i].tvSignTicket.setVisible(ticket > 0)
                        boxes[i].tvSignTicket.text = "+${ticket}"

                        boxes[i].tvState.text = "签到"
                        boxes[i].tvState.setSolidColor(Color.parseColor("#FF7A02"))
                        boxes[i].tvState.setNormalTextColor(Color.parseColor("#ffffff"))
                        boxes[i].root.click {
                            Toast.makeText(fragment.getActivity(),"点击签到", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // The today box is labelled by word instead of by date, whether signed or not.
                    boxes[i].tvDate.text = "今天"
                }
            }
        }


        // 覆盖样式，展示已签到的 day
        @SuppressLint("SetTextI18n")
        fun bindSignedDay(
            box: MineLayoutSignDayBinding,
            ticket: Int
        ) {
            // Shared by signed past days and a signed today; a ticket of zero or less hides the
            // points badge.
            box.tvSignTicket.setVisible(ticket > 0)
            box.tvSignTicket.text = "+${ticket}"
            box.tvState.text = "已签到"
            box.tvState.setSolidColor(Color.parseColor("#F5F5F5"))
            box.tvState.setNormalTextColor(Color.parseColor("#333333"))
            // Clears any make-up or sign-in click left on a reused box, so signed days do nothing
            // when tapped.
            box.root.setOnClickListener { }
        }

    }

}
