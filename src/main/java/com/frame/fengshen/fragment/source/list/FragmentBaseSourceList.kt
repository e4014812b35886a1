/*
 * Shared base for refreshable lists of book and film sources. It registers one row provider per
 * source type on the adapter; their enable switches go through the activity-scoped SourceViewModel
 * or the film source actions, and row taps go to a single handler that picks by runtime type. The
 * list reloads through loadHelper, both from the reload listener and on every messageFlow
 * emission. Recommending a book source runs in order: user condition check, source check, then
 * either a payment coroutine or a bottom recommend dialog. Both of those paths end by running the
 * success lambda in the view model's scope.
 */
package com.frame.fengshen.fragment.source.list

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import app.util2.AppServices
import androidx.room.p_2
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.extend.IntentCacheProvider
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.fengshen.databinding.FengshenDialogRecommendToOfficialBinding
import com.frame.fengshen.fragment.dialog.BottomDialogConfigurer
import com.frame.fengshen.fragment.dialog.HelpModifyCoroutine
import com.frame.fengshen.fragment.dialog.RecommendDialogBinder
import com.frame.fengshen.fragment.dialog.RecommendPayController
import com.frame.fengshen.fragment.source.disableFilmSourcesAction
import com.frame.fengshen.fragment.source.enableFilmSourcesAction
import com.frame.fengshen.fragment.source.SetRecommendToOfficialSuccessLambda
import com.frame.fengshen.fragment.source.SourceViewModel
import com.frame.plank.R
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.refresh.FragmentRefreshList
import com.frame.plank.router.mine.IUserCenterService
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.film.FilmSource
import com.brivotor.frame.data.entities.isEmptyContentSource
import com.kingja.loadsir.callback.Callback
import kotlinx.coroutines.Job

abstract class FragmentBaseSourceList : FragmentRefreshList() {

    companion object {
        const val DEFAULT_STATE = 0
    }
    var initJob: Job? = null
    var loadJob: Job? = null
    /**
     * activityViewModels gives every fragment of the hosting activity the same SourceViewModel
     * instance, so a change made in one list reaches the others through messageFlow.
     */
    val viewModel: SourceViewModel by activityViewModels()

    override fun onViewReady() {
        super.onViewReady()
        getRefreshLayout().apply {
            setBackgroundResource(com.frame.plank.R.color.plank_background_color_grey)
            // The 15px top padding, together with clipToPadding false, leaves a gap above the
            // first row while still letting rows scroll through that padding area.
            setPadding(0, DimenUtils.getDimenPx(com.frame.plank.R.dimen.px_15),0,0)
            setClipToPadding(false)
        }
    }
    public override fun getReloadListener() = Callback.OnReloadListener {
        lifecycleScope.mainScope {
            // When isEmptyContentSource() is true, reloading would still show nothing, so the user
            // is sent to the source-application route instead of calling refresh.
            if (isEmptyContentSource()) p_2.b(
                "/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_source_application",
                Int.MIN_VALUE, "KEY_EXTRA"
            ).navigate(null, null) else
                loadHelper.refresh()
        }
    }

    public override fun onInitEvent() {
        // Each message triggers a full refresh, whatever the message's content.
        flowRepeatWhenCreated {
            viewModel.messageFlow.collect {
                loadHelper.refresh()
            }
        }
    }

    public override fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(ErrorConfig(msg = "当前没有源规则，前往导入"))
        // Ends any running pull-to-refresh so the indicator stops once the empty page is shown.
        loadHelper.finishRefresh()
    }
    public override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        val decoration = HorizontalDividerItemDecoration.Builder(commonActivity)
        decoration.sizeResId(R.dimen.px_15)
        decoration.colorResId(R.color.plank_transparent)
        // The divider also follows the last row, giving a 15px bottom gap that matches the top
        // padding.
        decoration.showLastDivider = true
          return  HorizontalDividerItemDecoration(decoration)
    }

    /**
     * A source row's tap: a film source opens its actions sheet, a book source opens in the
     * editor (the source travels through a cache file, as the sheet's edit action does).
     */
    fun <T : Any> itemClickListener(): OnItemClickListener<T> = OnItemClickListener { _, item ->
        when (item) {
            is FilmSource -> AppServices.showBottomActionDialog(this, SourceActionsDialogBuilder(this, item))
            is BookSource -> lifecycleScope.tryLaunch {
                val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_source", Int.MIN_VALUE, "KEY_EXTRA")
                // The book source travels as the absolute path of its cache file under the
                // "Source" key, not as the object itself.
                request.putString("Source", IntentCacheProvider.cacheParcelable(item).absolutePath)
                request.navigate(null, null)
            }
        }
    }

    public override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        val sourceProvider = SourceProvider()
        // A single toggled row is passed as a one-element array, with null as the second argument.
        sourceProvider.onCheckedSourceEnable = { item, enable ->
            if (enable) {
                viewModel.enableSource(arrayOf<BookSource>(item), null)
            } else {
                viewModel.disableSource(arrayOf<BookSource>(item), null)
            }
        }
        sourceProvider.recommendToOfficial = { source ->
            //首先看用户是否登陆，然后校验源
            val iUserCenterService: IUserCenterService = AppServices.getUserCenterService()
            iUserCenterService.checkUserCondition(this) {
                // onComplete is assigned here, before the check is launched further down, so the
                // callback is in place by the time the check can finish.
                val checker = CheckBookSource(this, source)
                checker.onComplete = {
                    val payController = RecommendPayController(source)
                    if (payController.source.isRecommendBuildFromType()) {
                        lifecycleScope.mainScope {
                            HelpModifyCoroutine(this@FragmentBaseSourceList,payController){
                                // The success lambda runs in viewModelScope, so it is tied to the
                                // activity-scoped view model rather than to this fragment's view.
                                viewModel.viewModelScope.mainScope {
                                    SetRecommendToOfficialSuccessLambda(source).invoke(this)
                                }
                            }.execute()
                        }
                    } else {//否则弹出推荐对话框
                        NiceDialogFragment<FengshenDialogRecommendToOfficialBinding>().also {
                            it.bindingClass = FengshenDialogRecommendToOfficialBinding::class.java
                            it.bindingClassName = FengshenDialogRecommendToOfficialBinding::class.java.name
                            // BottomDialogConfigurer is applied before the binding callback is set
                            // and the dialog is shown.
                            it.configure(BottomDialogConfigurer)
                            it.bindingCallback =  RecommendDialogBinder(payController, this@FragmentBaseSourceList,){
                                viewModel.viewModelScope.mainScope {
                                    SetRecommendToOfficialSuccessLambda(source).invoke(this)
                                }
                            }
                            it.showInFragment(this@FragmentBaseSourceList)
                        }
                    }
                }
                // checker.fragment is this fragment, so the check is cancelled together with this
                // fragment's lifecycle.
                checker.fragment.lifecycleScope.mainScope { CheckSourceCoroutine(checker).check(this) }
            }

        }
        // setOnItemClickListener returns the provider, which lets it be registered in one call;
        // book and film rows share the same generic tap handler.
        adapter.register(BookSource::class.java, sourceProvider.setOnItemClickListener(itemClickListener()))
        val filmSourceProvider = FilmSourceProvider()
        filmSourceProvider.onCheckedSourceEnable = { item, enable ->
            if (enable) {
                // Film sources are toggled through the top-level film source actions launched in
                // viewModelScope, not through view model methods.
                viewModel.viewModelScope.mainScope {
                    enableFilmSourcesAction(
                        arrayOf(item),
                        null
                    )
                }
            } else {
                viewModel.viewModelScope.mainScope {
                    disableFilmSourcesAction(
                        arrayOf(item),
                        null
                    )
                }
            }
        }

        adapter.register(FilmSource::class.java, filmSourceProvider.setOnItemClickListener(itemClickListener()))
    }
}
