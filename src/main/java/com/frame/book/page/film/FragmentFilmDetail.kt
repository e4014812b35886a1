/*
 * Shows one film's details and lets the user add it to the bookshelf or pick an episode to play.
 * readArguments stores the two ids on the view model, and onInitEvent starts collecting
 * detailState before it launches LoadFilmInfo. Each emitted result goes through onFilmInfoResult,
 * which shows loading, error or the rendered film. selectedChannel is shared by the channel row
 * and the episode grid, and showPlayLists rebuilds both whenever a channel is tapped.
 */
package com.frame.book.page.film

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import viewbinding.FragmentBindingLazy
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.page.home.UserHomeCallbacks
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.R
import com.frame.book.databinding.BookFragmentFilmDetailBinding
import com.frame.plank.extend.loadImage
import com.frame.plank.http.ResultWrapper
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.R.color
import com.frame.plank.R.dimen
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.flexbox.FlexboxLayout
import com.brivotor.frame.data.entities.FilmInfo
import kotlinx.coroutines.flow.collectLatest
import app.util2.AppServices
import com.frame.plank.widget.TitleBar
import kotlinx.coroutines.launch
import app.util.DimenUtils
import textutil.hasText

/**
 * ARouter registers the fragment under this path, so other modules can open it by path string
 * instead of by class.
 */
@Route(path = "/book/FragmentFilmDetail")
class FragmentFilmDetail : FragmentCommon() {
    companion object {
        /**
         * Points at the first entry of allPlayList, which is highlighted before any tap.
         */
        const val DEFAULT_CHANNEL_INDEX = 0
    }

    /**
     * The binding is inflated lazily from the fragment's layoutInflater on first access.
     */
    val viewBinding by FragmentBindingLazy(BookFragmentFilmDetailBinding::class) { layoutInflater }

    val viewModel by viewModels<FilmDetailViewModel>()

    /**
     * An index into info.allPlayList that picks the highlighted channel and the list shown in the
     * grid; only a channel tap changes it.
     */
    var selectedChannel = DEFAULT_CHANNEL_INDEX

    override fun setupTitleBar(titleBar: TitleBar) {
        super.setupTitleBar(titleBar)
        titleBar.also {
            // Adds a 45px icon with 12px padding on each side; the tap runs ShowMoreActionRunner
            // in lifecycleScope, tying it to this fragment's lifecycle.
            it.addImageView(R.drawable.book_icon_gengduo, dimen.px_45, dimen.px_45, 0, { icon ->
                icon.setPadding(DimenUtils.getDimenPx(dimen.px_12), DimenUtils.getDimenPx(dimen.px_12), DimenUtils.getDimenPx(dimen.px_12), DimenUtils.getDimenPx(dimen.px_12))
            }) {
                lifecycleScope.launch {
                    ShowMoreActionRunner(this@FragmentFilmDetail)()
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    /**
     * LoadSir covers only llContent with its loading and error views, so the title bar stays
     * usable.
     */
    override fun getLoadSirView(): Any {
        return viewBinding.llContent
    }

    override fun onInitEvent() {
        lifecycleScope.launch {
            // collectLatest cancels an unfinished onFilmInfoResult when a newer result arrives, so
            // only the latest state finishes rendering.
            viewModel.detailState.collectLatest {
                onFilmInfoResult(it)
            }
        }
        lifecycleScope.launch { LoadFilmInfo(viewModel)(this) }
    }

    override fun isShowTitleBarBack() = true

    fun showPlayLists(info: FilmInfo){
        // Both containers are cleared before refilling because channel taps call this method
        // again; without that, buttons would pile up.
        viewBinding.llChannel.removeAllViews()
        info.allPlayList.forEachIndexed { index, playList ->
            val tv = RoundButton(commonActivity).apply {
                text = playList.title
                setCornerRadius(DimenUtils.getDimenPx(dimen.px_6))
                setStrokeWidth(DimenUtils.getDimenPx(dimen.px_1))
                // The selected channel gets the app colour for text and stroke, and every other
                // channel gets the secondary text colour.
                if (index == selectedChannel){
                    setNormalTextColor(ContextCompat.getColor(commonActivity, color.plank_app_common_color))
                    setStrokeColor(ContextCompat.getColor(commonActivity, color.plank_app_common_color))
                }else{
                    setNormalTextColor(ContextCompat.getColor(commonActivity, color.plank_app_text_h2_color))
                    setStrokeColor(ContextCompat.getColor(commonActivity, color.plank_app_text_h2_color))
                }
                textSize = 14f
                setPadding(DimenUtils.getDimenPx(dimen.px_12), DimenUtils.getDimenPx(dimen.px_6), DimenUtils.getDimenPx(dimen.px_12), DimenUtils.getDimenPx(dimen.px_6))
                // A tap redraws the whole section with the same info; tapping the second channel
                // sets 1, and the grid then shows allPlayList[1].list.
                click {
                    selectedChannel = index
                    showPlayLists(info)
                }
            }

            val channelLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DimenUtils.getDimenPx(dimen.px_15)
                bottomMargin = DimenUtils.getDimenPx(dimen.px_15)
                leftMargin = DimenUtils.getDimenPx(dimen.px_16)
                rightMargin = DimenUtils.getDimenPx(dimen.px_5)
            }
            viewBinding.llChannel.addView(tv, channelLp)
        }

        viewBinding.flexContent.removeAllViews()
        // getOrNull leaves the grid empty when selectedChannel is past the end of allPlayList, for
        // example index 2 with only two lists.
        info.allPlayList.getOrNull(selectedChannel)?.list?.forEachIndexed { index, detail ->
            val item = RoundButton(commonActivity).apply {
                text = detail.name
                setNormalTextColor(ContextCompat.getColor(AppHolder.application, color.plank_app_text_h1_color))
                setSolidColor(Color.parseColor("#d0f8ce"))
                textSize = 14f
                setCornerRadius(DimenUtils.getDimenPx(dimen.px_8))
                setPadding(DimenUtils.getDimenPx(dimen.px_10), DimenUtils.getDimenPx(dimen.px_5), DimenUtils.getDimenPx(dimen.px_10), DimenUtils.getDimenPx(dimen.px_5))
                click {
                    // Read at tap time; this matches the grid's channel because every channel tap
                    // rebuilds the grid.
                    val channel = selectedChannel
                    // The play screen gets the film URL (empty when null), the source id, the
                    // episode's position in its list and the channel index.
                    startActivity(Intent(commonActivity, ActivityFilmPlayDetail::class.java).apply {
                        putExtra("filmUrl", info.filmUrl ?: "")
                        putExtra("sourceMainId", info.sourceMainId)
                        putExtra("itemIndex", index)
                        putExtra("channelIndex", channel)
                    })
                }
            }

            val flexLp = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DimenUtils.getDimenPx(dimen.px_10)
                leftMargin = DimenUtils.getDimenPx(dimen.px_16)
            }
            viewBinding.flexContent.addView(item, flexLp)
        }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun readArguments(bundle: Bundle?) {
        // A null bundle or a missing key leaves the id as an empty string.
        viewModel.filmId = bundle?.getString("sourceMainId") ?: ""
        viewModel.sourceId = bundle?.getString("filmUrl") ?: ""
    }

    /**
     * analyze hands the result to exactly one of the success, loading or fail handlers below.
     */
    private suspend fun onFilmInfoResult(result: ResultWrapper<Any>) = result.analyze(
        onSuccess = {
            showLoadSirSuccess()
            (it as FilmInfo?)?.also {  info ->
                setTitleBarText(info.name)
                viewBinding.ivCover.loadImage(info.coverUrl)
                // The name line is always written, and each other line only when its field has
                // text, so every line, the last included, ends with a newline.
                val tvInfo = buildString {
                    append("名称：").append(info.name).append("\n")
                    if (info.starring.hasText()) {
                        append("主演：").append(info.starring).append("\n")
                    }
                    if (info.actor.hasText()) {
                        append("演员：").append(info.actor).append("\n")
                    }
                    if (info.director.hasText()) {
                        append("导演：").append(info.director).append("\n")
                    }
                    if (info.year.hasText()) {
                        append("年份：").append(info.year).append("\n")
                    }
                    if (info.kind.hasText()) {
                        append("分类：").append(info.kind).append("\n")
                    }
                    if (info.updateTime.hasText()) {
                        append("更新日期：").append(info.updateTime).append("\n")
                    }
                    if (info.intro.hasText()) {
                        append("简介：").append(info.intro).append("\n")
                    }
                }
                lifecycleScope.tryLaunch {
                    setFilmIntro(tvInfo)
                }

                // The bookshelf check uses filmUrl, or an empty string when it is null. A film
                // already on the shelf gets a disabled button with the added text; otherwise the
                // button is enabled and gets a listener bound to this info.
                if (AppServices.getWebFilmService().inBookShelf(info.filmUrl ?: "")) {
                    viewBinding.llAddBook.isEnabled = false
                    viewBinding.tvAddBook.text = getString(R.string.book_yijingtianjiadaoshujia)
                } else {
                    viewBinding.llAddBook.isEnabled = true
                    viewBinding.tvAddBook.text = getString(R.string.book_jiarushujia)
                    viewBinding.llAddBook.click(block = FilmDetailBookClickListener(this@FragmentFilmDetail, info))
                }
                // showPlayLists runs last, after the cover, intro and bookshelf button are set.
                showPlayLists(info)
            }

            if ((it as FilmInfo?)?.allPlayList?.isNotEmpty() == true) {
                // The loading dialog is dismissed only when the film has at least one play list; a
                // null result or an empty allPlayList leaves it showing.
                dismissLoading()
            }
        },
        onLoading = {
            loadService?.also { loadService ->
                loadService.setCallBack(LoadingCallback::class.java, UserHomeCallbacks(""))
                // This runs only when loadService exists; it registers UserHomeCallbacks for
                // LoadingCallback before showing it.
                loadService.showCallback(LoadingCallback::class.java)
            }
        },
        onFail = {
            showLoadSirErrorDefault()
            dismissLoading()
        }
    )
}
