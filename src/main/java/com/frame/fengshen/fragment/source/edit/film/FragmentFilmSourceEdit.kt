/*
 * Runs the page for creating or editing a film source, shared with its tabs through an
 * activity-scoped view model. readArguments loads a source from a JSON file path in the arguments
 * into that view model, and setupViews waits for that load before setting the title, the save
 * button and four tabs. Saving checks name and URL, then compares a key derived from the current
 * source JSON with sourceHash, which is taken at load time, so an unchanged source just closes the
 * page. The back key uses the same comparison to decide whether to ask about saving.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import utils.ResUtils
import com.dorvilin.base.ext.tryLaunch
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSourceEditBinding
import com.frame.plank.widget.TabPagerBuilder
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.film.FilmSource
import dialogs.showConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import text.StringUtils
import app.util.JsonUtils
import app.util.KeyDeriver
import app.util.ToastManager
import app.util3.ViewUtils
import java.io.File

/**
 * Registers this fragment with the router under this path so it can be opened by path.
 */
@Route(path = "/fengshen/fragment_edit_film_source")
class FragmentFilmSourceEdit : FragmentCommon() {

    companion object {
        const val defaultIndex = 0

        /**
         * Shared by the save button and the confirm button of the back-key dialog, so both follow
         * the same checks and save path.
         */
        fun saveSource(edit: FragmentFilmSourceEdit) {
            var isVerified = false

            // A source is rejected if either its URL or its name is empty, and nothing is saved or
            // compared.
            if (StringUtils.isEmpty(edit.viewModel.source.sourceUrl)
                || StringUtils.isEmpty(edit.viewModel.source.sourceName)
            ) {
                isVerified = false
                ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, ResUtils.getString("名称和URL不能为空"))
            } else {
                isVerified = true
            }

            if (!isVerified) return

            //没有任何修改内容，直接关闭
            if (StringUtils.isEqual(
                    KeyDeriver.derive(JsonUtils.toJson(edit.viewModel.source)),
                    edit.viewModel.sourceHash
                )
            ) {
                edit.navigateBack()
                return
            }

            // Type "2" is the new-source case set in readArguments, saved in a coroutine on this
            // fragment's lifecycleScope; any other type is handed to the view model with
            // SaveAndFinish as the callback.
            if (edit.viewModel.sourceType == "2") {
                edit.lifecycleScope.tryLaunch {
                    SaveFilmSource(edit)()
                }
            } else {
                edit.viewModel.saveFilmSource(SaveAndFinish(edit))
            }
        }
    }

    private val viewBinding by FragmentBindingLazy(FengshenFragmentSourceEditBinding::class) { layoutInflater }

    /**
     * Scoped to the host activity, so it outlives this fragment and is the same instance for every
     * fragment of that activity that asks for it.
     */
    internal val viewModel: FilmSourceEditViewModel by activityViewModels()

    /**
     * Built lazily, on first use in setupViews, after the binding's views exist.
     */
    private val tabHelper by lazy {
        TabPagerBuilder(viewBinding.viewPage2, viewBinding.tabLayout)
    }

    override fun setupViews() {
        super.setupViews()
        ViewUtils.hideView(viewBinding.tvRight)
        // Waits only if readArguments has already assigned readJob; otherwise the setup below
        // reads whatever sourceType the view model holds.
        lifecycleScope.tryLaunch { readJob?.join()

        // Only types "1" and "2" set a title and a save listener; any other value leaves them
        // unset.
        if (viewModel.sourceType == "2") {
            setTitleBarText("新建视频源")
            ViewUtils.showViewOnMain(viewBinding.llBottomAction)
            viewBinding.tvLeft.setText(R.string.fengshen_baocun)
            ViewUtils.setDelayedClickListener(viewBinding.tvLeft) { saveSource(this@FragmentFilmSourceEdit) }

        } else if (viewModel.sourceType == "1") {
            setTitleBarText(ResUtils.getString("编辑视频源"))
            ViewUtils.showViewOnMain(viewBinding.llBottomAction)
            viewBinding.tvLeft.setText(R.string.fengshen_baocun)
            ViewUtils.setDelayedClickListener(viewBinding.tvLeft) { saveSource(this@FragmentFilmSourceEdit) }
        }

        tabHelper.apply {
            addItem(titleRes = R.string.fengshen_jibenxinxi, fragmentClass = FragmentBasicFilmSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_sousuo, fragmentClass = FragmentSearchFilmSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_paihang, fragmentClass = FragmentRankFilmSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_xiangqing, fragmentClass = FragmentDetailFilmSourceInfo::class.java)
            bindFragment(this@FragmentFilmSourceEdit)
        }
        }
    }

    /** Reads the source handed to the page; the page is filled once it is read. */
    private var readJob: Job? = null

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * Runs as a coroutine and stores its Job so setupViews can wait for it to finish.
     */
    override fun readArguments(bundle: Bundle?) {
        readJob = lifecycleScope.tryLaunch {
            // The bundle holds the path of a temporary JSON file, which is removed once read
            val path = bundle?.getString("Source")
            val finalSource = if (bundle == null) null else withContext(Dispatchers.IO) {
                val file = File(bundle.getString("Source") ?: "")
                if (!file.exists()) null else {
                    val content = file.readText()
                    // The file is deleted right after reading, so re-running this for the same
                    // bundle yields no source and keeps the source read earlier.
                    file.delete()
                    JsonUtils.fromJson(FilmSource::class.java, content) as FilmSource?
                }
            }
            if (finalSource == null) {
                // With no source read, for example a path to a missing file while sourceType is
                // already "1", the type stays "1"; a missing path or any other type becomes "2".
                if (path.isNullOrEmpty() || viewModel.sourceType != "1") viewModel.sourceType = "2"
            } else {
                viewModel.sourceType = "1"
                viewModel.source = finalSource
                // Baseline key that saveSource and onKeyDown compare against to detect edits.
                viewModel.sourceHash = KeyDeriver.derive(JsonUtils.toJson(finalSource))
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without edits the key matches, false is returned and the default back handling runs.
            if (!StringUtils.isEqual(KeyDeriver.derive(JsonUtils.toJson(viewModel.source)), viewModel.sourceHash)) {
                showConfirmDialog {
                    message = "是否保存修改内容？"
                    onCancelCallback = { navigateBack() }
                    confirmText = getString(R.string.fengshen_baocun)
                    onConfirmCallback = { saveSource(edit = this@FragmentFilmSourceEdit) }
                }
                // Returning true consumes the key so the page stays open until the dialog is
                // answered.
                return true;
            }
        }

        return false
    }


}
