/*
 * Shows a task and reward screen: every resume, reload or return from the sign-in route calls
 * onLoadData, which fetches the task detail and fills today's totals, the reading-time reward rows
 * and four task sections. A single TaskProvider built with taskStore is registered on all four
 * MultiTypeAdapters. The same taskStore also decides which tasks onLoadData filters out. Each load
 * rebinds every view from the new response, so repeated calls replace earlier state rather than
 * adding to it.
 */
package com.frame.mine.page.mission

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.f0_2
import com.book.find.page.column.ColumnEventAdapter
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.textview.RoundButton
import com.frame.mine.bean.TaskActions
import com.frame.mine.bean.TaskData
import com.frame.mine.bean.TaskDetailWrapper
import com.frame.mine.databinding.MineFragmentMissionBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback

import viewbinding.FragmentBindingLazy
import viewext.setVisible
import viewext.click
import app.router.RouteRequest
import app.util2.AppServices
import span.ContentSpan
import statusbar.StatusBarStyle
import app.util.DimenUtils

/**
 * The route path registered here differs from "/mine/FragmentMissionDetail", which rbTaskList
 * opens through the generic host route.
 */
@Route(path = "/mine/FragmentMission")
class FragmentMission : FragmentCommon() {

    companion object {
        const val defaultCount = 0
    }

    /**
     * Every view access and getRootView go through this binding, which is inflated with the
     * fragment's layoutInflater.
     */
    val viewBinding by FragmentBindingLazy(MineFragmentMissionBinding::class) { layoutInflater }

    val rowSpacing = DimenUtils.getDimenPx(R.dimen.px_260)
    /**
     * One lazily created instance is handed to TaskProvider and read by the hidden-task filters in
     * onLoadData, so both see the same state.
     */
    private val taskStore by lazy { TaskActions() }

    /**
     * Each of the four adapters holds one section's TaskData list; onLoadData replaces the
     * contents with refresh on every successful load.
     */
    private val newerTaskAdapter = MultiTypeAdapter<TaskData>()

    private val dailyTaskAdapter = MultiTypeAdapter<TaskData>()

    private val coinTaskAdapter = MultiTypeAdapter<TaskData>()

    private val vipTaskAdapter = MultiTypeAdapter<TaskData>()

    /**
     * Reruns the full load when the error state raised by showLoadSirErrorDefault in onLoadData
     * asks for a reload.
     */
    override fun getReloadListener(): Callback.OnReloadListener {
        return object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                onLoadData()
            }
        }
    }

    override fun onInitStart() {
        super.onInitStart()
        // Each safe call lets this line do nothing when there is no simple title bar or binding;
        // isShowTitleBar also returns false.
        getCommonActivity().getSimpleTitleBar()?.binding?.root?.setVisible(false)
        StatusBarStyle.setStatusBarView(this, viewBinding.viewEmpty)

        // One provider instance is registered on all four adapters, so every section renders
        // TaskData rows the same way.
        TaskProvider(activity(), taskStore).let { taskProvider ->
            newerTaskAdapter.register<TaskData>(taskProvider)
            viewBinding.rvNewerTask.setAdapter(newerTaskAdapter)

            dailyTaskAdapter.register<TaskData>(taskProvider)
            viewBinding.rvDailyTask.setAdapter(dailyTaskAdapter)

            coinTaskAdapter.register<TaskData>(taskProvider)
            viewBinding.rvCoinTask.setAdapter(coinTaskAdapter)

            vipTaskAdapter.register<TaskData>(taskProvider)
            viewBinding.rvVipTask.setAdapter(vipTaskAdapter)
        }

        // The nested scroll view reports its scroll changes to a ColumnEventAdapter built with
        // this fragment.
        viewBinding.nsv.setOnScrollChangeListener(ColumnEventAdapter(this))
    }

    override fun onInitViewClick() {
        // After the sign-in route is navigated, its callback reloads the task data.
        viewBinding.ivSignEnter.click { _ ->
            AppServices.buildToSignRoute().navigateAsync(activity) {
                onLoadData()
            }
        }
        viewBinding.ivBack.click { _ ->
            navigateBack()
        }

        viewBinding.llTicket.setOnClickListener(BookMoneyClickListener())
        viewBinding.llCoin.setOnClickListener(MiDouClickListener())

        // Opens the detail screen by passing its fragment path under KEY_FRAGMENT to the shared
        // "/plank/bind_fragment" route.
        viewBinding.rbTaskList.click { _ ->
            val request = RouteRequest.fromUri("/plank/bind_fragment")
            request.putString("KEY_FRAGMENT", "/mine/FragmentMissionDetail")
            request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
            request.navigate(null, null)
        }
    }

    /**
     * Pairs with hiding the simple title bar in onInitStart.
     */
    override fun isShowTitleBar(): Boolean {
        return false
    }

    /**
     * Shows loading, then awaits getTaskDetail; on failure the await block shows the error state
     * and the result is null, so no view is touched. dismissLoading runs after both outcomes.
     */
    fun onLoadData() {
        lifecycleScope.mainScope {
            setLoading(true)
            val taskResponse: TaskDetailWrapper? = MineApi.getTaskDetail().await {
                showLoadSirErrorDefault()
            }
            taskResponse?.let {
                viewBinding.tvTodayTicket.text = taskResponse.ticketEarnToday
                viewBinding.tvTodayCoin.text = taskResponse.goldEarnToday

                val readTimeTaskList = taskResponse.taskList.readTask
                // Only the outer read section is hidden when the list is empty; the rows below are
                // still bound and hide themselves because find returns null.
                viewBinding.llReadTask.visibility = if (readTimeTaskList.isNotEmpty()) View.VISIBLE else View.GONE

                // seconds to minutes
                val readTimeTotal = taskResponse.readTimestamp / 60
                // Three spans in order: the leading label, the minute count in bold in the app
                // colour, and the unit label.
                f0_2.h(viewBinding.tvTodayReadTime, false, ContentSpan().apply {
                    text = "今日已累计阅读 "
                }, ContentSpan().apply {
                    text = readTimeTotal.toString()
                    bold = true
                    color = ContextCompat.getColor(activity(), R.color.plank_app_common_color)
                }, ContentSpan().apply {
                    text = "分钟"
                })

                viewBinding.readTimeProgress.setProgress(readTimeTotal)
                // Plain let (not ?.let) passes a null from find straight into bindRewardRow, which
                // then hides that row. The title is the minute figure shown in the row, for
                // example "30".
                readTimeTaskList.find { it.typeKey == "read_time_30" }.let { readTimeTask ->
                    readTimeTask.bindRewardRow(viewBinding.llRead30Min, viewBinding.tvRead30Reward, viewBinding.btnRead30Done, "30")
                }
                readTimeTaskList.find { it.typeKey == "read_time_60" }.let { readTimeTask ->
                    readTimeTask.bindRewardRow(viewBinding.llRead60Min, viewBinding.tvRead60Reward, viewBinding.btnRead60Done, "60")
                }
                readTimeTaskList.find { it.typeKey == "read_time_120" }.let { readTimeTask ->
                    readTimeTask.bindRewardRow(viewBinding.llRead120Min, viewBinding.tvRead120Reward, viewBinding.btnRead120Done, "120")
                }

                // Unlike the three rows above, a missing "read_time_over_120" task hides only the
                // reward text, through the elvis branch.
                readTimeTaskList.find { it.typeKey == "read_time_over_120" }?.let { highTask ->
                    viewBinding.tvReadOver120Reward.visibility = View.VISIBLE
                    f0_2.h(
                        viewBinding.tvReadOver120Reward,
                        false,
                        ContentSpan().apply {
                            text = "突破进度条额外奖励"
                        },
                        ContentSpan().apply {
                            text = " ${highTask.ticket} "
                            color = ContextCompat.getColor(activity(), R.color.plank_app_common_color)
                            bold = true
                        },
                        ContentSpan().apply {
                            text = highTask.getRewardTypeLabel()
                        }
                    )
                } ?: run {
                    viewBinding.tvReadOver120Reward.visibility = View.GONE
                }

                // All four sections follow the same steps: drop tasks whose typeKey taskStore
                // reports as hidden, hide the section if nothing is left, otherwise refresh its
                // adapter with the remaining tasks.
                val newerList = taskResponse.taskList.new.filter {
                    !taskStore?.isHidden(it.typeKey)!!
                }
                if (newerList.isNotEmpty()) {
                    viewBinding.llNewerTask.isVisible = true
                    newerTaskAdapter.refresh(newerList)
                } else {
                    viewBinding.llNewerTask.isVisible = false
                }

                val dailyList = taskResponse.taskList.book.filter {
                    !taskStore?.isHidden(it.typeKey)!!
                }
                if (dailyList.isNotEmpty()) {
                    viewBinding.llDailyTask.isVisible = true
                    dailyTaskAdapter.refresh(dailyList)
                } else {
                    viewBinding.llDailyTask.isVisible = false
                }

                val coinList = taskResponse.taskList.midou.filter {
                    !taskStore?.isHidden(it.typeKey)!!
                }
                if (coinList.isNotEmpty()) {
                    viewBinding.llCoinTask.isVisible = true
                    coinTaskAdapter.refresh(coinList)
                } else {
                    viewBinding.llCoinTask.isVisible = false
                }

                val vipList = taskResponse.taskList.vipday.filter {
                    !taskStore?.isHidden(it.typeKey)!!
                }
                if (vipList.isNotEmpty()) {
                    viewBinding.llVipTask.isVisible = true
                    vipTaskAdapter.refresh(vipList)
                } else {
                    viewBinding.llVipTask.isVisible = false
                }
                // Reached only when the response was non-null, so the error state shown on failure
                // stays in place.
                showLoadSirSuccess()
            }
            dismissLoading()
        }
    }

    /**
     * A null receiver hides the row's container. Otherwise the container is shown and the reward
     * text is built from six spans: the reading prefix, the bold coloured minute title, the unit,
     * a newline that moves the reward to a second line, the bold coloured ticket amount and the
     * reward type label.
     */
    private fun TaskData?.bindRewardRow(
        container: LinearLayout,
        tvReward: TextView,
        tvDone: RoundButton,
        title: String
    ) {
        this?.let { task ->
            container.isVisible = true
            f0_2.h(
                tvReward,
                false,
                ContentSpan().apply {
                    text = "阅读"
                },
                ContentSpan().apply {
                    text = title
                    color = ContextCompat.getColor(activity(), R.color.plank_app_common_color)
                    bold = true
                },
                ContentSpan().apply {
                    text = "分钟"
                },
                ContentSpan().apply {
                    text = "\n奖"
                },
                ContentSpan().apply {
                    text = task.ticket.toString()
                    color = ContextCompat.getColor(activity(), R.color.plank_app_common_color)
                    bold = true
                },
                ContentSpan().apply {
                    text = task.getRewardTypeLabel()
                }
            )
            // The done button follows doneCount: 1 or more shows it, 0 hides it.
            tvDone.isVisible = task.doneCount > 0
        } ?: run {
            container.isVisible = false
        }
    }

    /**
     * Returns the bound root so the base class uses the binding-inflated layout.
     */
    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * Every resume triggers a full reload, so the screen refreshes whenever the fragment comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        onLoadData()
    }
}
