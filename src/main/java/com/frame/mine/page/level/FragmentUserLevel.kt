/*
 * Shows the user's level screen. On first view it hides the host's title bar, pads the status bar
 * and fetches the level data in the fragment's lifecycleScope. A null result shows the default
 * error state. Otherwise showLevels fills in the read count and the current level, feeds a
 * non-looping banner of level cards that opens on the current level, and feeds the reward list.
 * The previous and next buttons move the banner one card at a time. Both adapters read the same
 * cleaned level list, so a card and a reward row at the same index describe one level.
 */
package com.frame.mine.page.level

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentUserLevelBinding
import com.frame.mine.databinding.MineItemUserLevelBinding
import com.frame.mine.databinding.MineItemUserLevelDetailInfoBinding
import com.frame.mine.http.MineApi
import com.frame.plank.bean.UserLevelData
import com.frame.plank.bean.UserLevelWrapperData
import com.frame.plank.widget.ui.FragmentCommon
import com.youth.banner.adapter.BannerAdapter
import statusbar.StatusBarStyle.Companion as StatusBarHelper
import viewbinding.FragmentBindingLazy
import viewext.click
import viewext.setVisible

/**
 * 用户等级: a card for each level (the chapters it needs and how far the user has read towards it),
 * the current level, and the levels' rewards below.
 */
@Route(path = "/mine/FragmentUserLevel")
class FragmentUserLevel : FragmentCommon() {
    private val viewBinding by FragmentBindingLazy(MineFragmentUserLevelBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        commonActivity.simpleTitleBar?.binding?.root?.setVisible(false)
        StatusBarHelper.setStatusBarView(this, viewBinding.viewEmpty)
        viewBinding.tvTitle.setText(R.string.mine_dengjijinjie)

        // Loading stays on until the request returns, and a null from awaitOrNull takes the error
        // branch.
        lifecycleScope.mainScope {
            setLoading(true)
            val data = MineApi.getUserLevel().awaitOrNull()
            dismissLoading()
            if (data == null) {
                showLoadSirErrorDefault()
            } else {
                showLevels(data)
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.ivBack.click { navigateBack() }
        // Steps one card from the banner's current item. The adapter is set without the infinite
        // loop, so the item number is the index in the level list, as showLevels also assumes.
        viewBinding.tvPreLevel.click { viewBinding.banner.setCurrentItem(viewBinding.banner.currentItem - 1) }
        viewBinding.tvNextLevel.click { viewBinding.banner.setCurrentItem(viewBinding.banner.currentItem + 1) }
    }

    private fun showLevels(data: UserLevelWrapperData) {
        // A null list becomes empty and null entries are dropped, so every position below indexes
        // this cleaned list.
        val levels = data.list.orEmpty().filterNotNull()
        // The read count arrives as text, and null or unparsable text counts as 0: "12" gives 12
        // and "abc" gives 0.
        val read = data.chapters_read?.toIntOrNull() ?: 0
        viewBinding.rbReadChapterCount.text = getString(R.string.mine_level_read_chapters, read.toString())
        viewBinding.tvCurrentLevel.text = data.current_level?.name.orEmpty()
        viewBinding.banner.isAutoLoop(false)
        viewBinding.banner.setAdapter(LevelCardAdapter(levels, data.current_level?.key, read), false)
        // Opens on the current level's card without animation. When no level's key matches, the
        // banner keeps its first card.
        levels.indexOfFirst { it.key == data.current_level?.key }.takeIf { it >= 0 }?.let {
            viewBinding.banner.setCurrentItem(it, false)
        }
        viewBinding.rvLevel.adapter = LevelInfoAdapter(levels)
    }

    /** One card a level: its picture, name, the chapters from the level before to its own, and the state. */
    private class LevelCardAdapter(levels: List<UserLevelData>, private val currentKey: String?, private val read: Int) :
        BannerAdapter<UserLevelData, LevelCardAdapter.Holder>(levels) {

        class Holder(val binding: MineItemUserLevelBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(MineItemUserLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindView(holder: Holder, level: UserLevelData, position: Int, size: Int) {
            /**
             * The bar runs from the previous level's requirement to this level's, and the first
             * card starts at 0. With requirements 0, 50 and 200, position 2 gives start 50 and end
             * 200. A missing or unparsable count reads as 0.
             */
            val start = if (position > 0) getData(position - 1).need_chapter_num?.toIntOrNull() ?: 0 else 0
            val end = level.need_chapter_num?.toIntOrNull() ?: 0
            with(holder.binding) {
                ivCard.setImageResource(level.getLevelBgRes())
                ivInfo.setImageResource(level.getInfoBigIconRes())
                rbLevelName.text = level.name
                rbStartChapterCount.text = start.toString()
                rbEndChapterCount.text = end.toString()
                rbReadChapter.text = root.context.getString(R.string.mine_level_read_chapters, read.toString())
                // The max is at least 1, so equal or missing requirements never give a zero-width
                // bar. With start 50, end 200 and read 120, max is 150 and progress is 70. Read 30
                // gives 0, and read 300 gives 150.
                rbReadProgress.max = (end - start).coerceAtLeast(1)
                rbReadProgress.progress = (read - start).coerceIn(0, rbReadProgress.max)
                // The current level is checked first, so its card never shows as reached, even
                // past its end. For other cards, read equal to end already counts as reached.
                rbLevelState.setText(
                    when {
                        level.key == currentKey -> R.string.mine_level_current
                        read >= end -> R.string.mine_level_reached
                        else -> R.string.mine_level_unreached
                    }
                )
            }
        }
    }

    /** One row a level: its icon, name and reward. */
    private class LevelInfoAdapter(private val levels: List<UserLevelData>) :
        RecyclerView.Adapter<LevelInfoAdapter.Holder>() {

        class Holder(val binding: MineItemUserLevelDetailInfoBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(MineItemUserLevelDetailInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = levels.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val level = levels[position]
            holder.binding.ivLevelImg.setImageResource(level.getInfoBigIconRes())
            holder.binding.tvName.text = level.name
            holder.binding.tvTicket.text = holder.binding.root.context.getString(R.string.mine_format_jianglishupiao, level.ticket.orEmpty())
        }
    }
}
