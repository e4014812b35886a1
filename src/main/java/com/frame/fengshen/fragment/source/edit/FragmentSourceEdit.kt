/*
 * Runs the page that edits or creates a book source. readArguments reads the source from the
 * bundle into the activity-scoped SourceEditViewModel and marks the page as edit ("1") or new
 * ("2"). onViewReady waits for that read before it sets the title, bottom buttons, menu and six
 * tabs. Saving and the back key both derive a key from the source's JSON and compare it with
 * viewModel.sourceMd5 to tell whether anything changed. Imports from a picked file or pasted text
 * all end in handleImportResult.
 */
package com.frame.fengshen.fragment.source.edit

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.frame.fengshen.R
import com.frame.fengshen.fragment.source.DismissClickListener
import com.frame.fengshen.databinding.FengshenFragmentSourceEditBinding
import com.frame.plank.R.dimen
import com.frame.plank.extend.readToParcel
import com.frame.plank.filepicker.FilePickerContract
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.router.launcher.registerForResult
import com.frame.plank.widget.TabPagerBuilder
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.utils.FileDoc
import dialogs.showConfirmDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.util.DimenUtils
import app.util.JsonUtils
import app.util.ToastManager
import app.util.KeyDeriver
import viewext.click
import viewext.hide
import viewext.show

/**
 * 编辑书源
 */
@Route(
    path = "/fengshen/fragment_edit_source"
)
class FragmentSourceEdit :
    FragmentCommon() {

    companion object {
        /**
         * Preselected row of the choice dialog; it matches selectSourceRef's starting value
         * importSourceS[0], so confirming without tapping a row picks the first source.
         */
        private const val DEFAULT_INDEX = 0

        /** Sources pasted on the input page (the menu's "粘贴源"), handled as an imported file's. */
        fun applySourceContent(fragment: FragmentSourceEdit, sources: List<BookSource>) {
            // toMutableList builds a new list, so handleImportResult never holds the caller's
            // list.
            fragment.handleImportResult(sources.toMutableList())
        }

        /** Read by the permission dialog's "暂不" (EditDismissClickListener), which only closes it. */
        @JvmField
        var state: Int = 0
    }

    private val viewBinding: FengshenFragmentSourceEditBinding by viewBindings()

    /**
     * Activity-scoped, so this state is shared with any fragment of the same activity that asks
     * for SourceEditViewModel and outlives this fragment's view.
     */
    internal val viewModel: SourceEditViewModel by activityViewModels()

    /**
     * Lazy, so the binding's views are first touched when onViewReady adds the tabs, after the
     * view exists.
     */
    private val tabPagerBuilder: TabPagerBuilder by lazy {
        TabPagerBuilder(viewBinding.viewPage2, viewBinding.tabLayout)
    }

    private val fileLauncher: ForResultLauncher<String, FileDoc?> =
        registerForResult(this, FilePickerContract())

    /** The file picker the menu's local import (SourceImportPermission) asks for a JSON file. */
    internal val selectFileLauncher get() = fileLauncher

    /** Sources read from a picked file (SourceImportPermission), handled as an imported file's. */
    internal fun applyBookSource(sources: List<BookSource>) = handleImportResult(sources.toMutableList())


    /**
     * 处理导入书源的数据
     */
    private fun handleImportResult(
        importSourceS: MutableList<BookSource>,
    ) {
        // Three cases. An empty list only calls i0_2.d. One source is applied at once through
        // SetCopyBookSourceJob. Two or more open a single-choice dialog listing their names.
        if (importSourceS.isEmpty()) {
            i0_2.d("导入数据为空")
        } else if (importSourceS.size == 1) {
            SetCopyBookSourceJob(importSourceS[0], viewModel).run()
        } else {
            // A mutable box holding the current choice, shared by the row listener that updates it
            // and the confirm listener that reads it. With three sources it starts at the first
            // and changes as rows are tapped.
            val selectSourceRef: Ref.ObjectRef<BookSource> = Ref.ObjectRef()
            selectSourceRef.element = importSourceS[0]
            AlertDialog.Builder(requireContext()).apply {
                setTitle(i0_2.d("请选择书源"))
                setSingleChoiceItems(
                    importSourceS.map { source -> source.bookSourceName }.toTypedArray(),
                    DEFAULT_INDEX,
                    BookSourceSelectListener(selectSourceRef, importSourceS)
                )
                setPositiveButton(
                    i0_2.d("确定"),
                    SourceSelectConfirmListener(this@FragmentSourceEdit, selectSourceRef)
                )
                // Cancel only closes the dialog, so no source is applied.
                setNegativeButton(i0_2.d("取消"), DismissClickListener())
                show()
            }
        }
    }

    internal fun importFromFile() {
        lifecycleScope.tryLaunch {
            // Opens the picker with no type filter. A null doc means nothing was picked, so
            // nothing is imported.
            fileLauncher.launch("*/*") { doc ->
                if (doc != null) {
                    //用户选定文件路径后，进行解析读取操作
                    lifecycleScope.tryLaunch {
                        // Parsing runs in a second coroutine on lifecycleScope, so it is cancelled
                        // once the fragment's lifecycle is destroyed.
                        handleImportResult(viewModel.importBookSourceFromFile(doc))
                    }
                }
            }
        }
    }

    internal fun saveSource() {
        var isSourceValid = true
        // Blank counts whitespace-only text, so a name of "  " also blocks saving and only shows
        // the toast.
        if (viewModel.bookSource!!.miBookSourceUrl.isBlank() || viewModel.bookSource!!.bookSourceName.isBlank()) {
            ToastManager.getInstance().showToast(Toast.LENGTH_SHORT, i0_2.d("名称和URL不能为空"))
            isSourceValid = false
        }

        if (isSourceValid) {
            val currentSourceMd5 = viewModel.bookSource!!.run {
                // Derived from the whole source serialized to JSON. Any edited field changes the
                // JSON and so the key.
                KeyDeriver.derive(JsonUtils.toJson(this))
            }
            // Same key as when the source was loaded: nothing is written and the page closes.
            if (currentSourceMd5.equals(viewModel.sourceMd5)) {
                //用户并没有对内容进行过修改，直接退出
                navigateBack()
            } else {
                // A new source ("2") is saved by SaveBookSourceCoroutine. An edited one goes
                // through the view model, with FinishAfterSaveAction run after the save.
                if (viewModel.sourceType == "2"){
                    lifecycleScope.tryLaunch { SaveBookSourceCoroutine(this@FragmentSourceEdit).execute() }
                }else{
                    viewModel.saveBookSource(FinishAfterSaveAction(this))
                }

            }
        }
    }

    /** "校验": opens the source debugger with the source as edited. */
    internal fun jiaoYan() {
        lifecycleScope.tryLaunch { DebugSourceCoroutine(this@FragmentSourceEdit).execute() }
    }

    /** The bottom bar's "保存". */
    internal fun saveBookSource() = saveSource()

    /** Reads the source handed to the page; the page is filled once it is read. */
    private var readJob: Job? = null

    override fun onViewReady() {
        super.onViewReady()
        // Waits for the coroutine started in readArguments, so sourceType and bookSource are set
        // before the branches below. If readArguments never ran, readJob is null and the wait is
        // skipped.
        lifecycleScope.tryLaunch { readJob?.join()
        //1表示编辑，2表示新建
        if (viewModel.sourceType == "1") { //1表示编辑，2表示新建
            // A recommended source that needs a password opens read-only. The bottom bar is
            // hidden, and passwordVerified false also makes onKeyDown skip the unsaved-changes
            // prompt.
            if(viewModel.bookSource.isRecommendBuildFromType()&&viewModel.bookSource.needHelpPasswd()){
                setTitleBarText(i0_2.d("书源详情"))
                viewModel.passwordVerified = false
                viewBinding.llBottomAction.hide()
            } else {
                setTitleBarText(i0_2.d("编辑书源"))
                viewModel.passwordVerified = true
                //绑定右下角动作
                viewBinding.llBottomAction.show()
                viewBinding.tvLeft.apply {
                    setText(R.string.fengshen_baocun)
                    click(block = SaveSourceClick(this@FragmentSourceEdit))
                }
                viewBinding.tvRight.apply {
                    setText(R.string.fengshen_jiaoyan)
                    click(block = JiaoYanClick(this@FragmentSourceEdit))
                }
            }

        } else if (viewModel.sourceType == "2") {
            // A new source needs no password, so editing is allowed at once.
            viewModel.passwordVerified = true
            setTitleBarText(DimenUtils.getString(R.string.fengshen_xinjianshuyuan))
            //绑定右下角动作
            viewBinding.llBottomAction.show()
            viewBinding.tvLeft.apply {
                setText(R.string.fengshen_baocun)
                click(block = SaveSourceClick(this@FragmentSourceEdit))
            }
            viewBinding.tvRight.apply {
                setText(R.string.fengshen_jiaoyan)
                click(block = JiaoYanClick(this@FragmentSourceEdit))
            }
        }
        //添加标题栏的菜单
        commonActivity.simpleTitleBar?.addImageView(
            R.drawable.fengshen_icon_gengduo,
            dimen.px_15,
            dimen.px_15,
            onClick = FragmentSourceEditClickListener(this@FragmentSourceEdit)
        )
        // Tabs appear in the order they are added: basic info, search, rank, detail, chapters,
        // content.
        tabPagerBuilder.run {
            //添加页面
            addItem(
                titleRes = R.string.fengshen_jibenxinxi,
                fragmentClass = FragmentBasicSourceInfo::class.java
            )
            addItem(titleRes = R.string.fengshen_sousuo, fragmentClass = FragmentSearchSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_paihang, fragmentClass = FragmentRankSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_xiangqing, fragmentClass = FragmentDetailSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_mulu, fragmentClass = FragmentChapterSourceInfo::class.java)
            addItem(titleRes = R.string.fengshen_zhengwen, fragmentClass = FragmentContentSourceInfo::class.java)
            //绑定
            bindFragment(this@FragmentSourceEdit)
        }
        }
    }

    override fun onInitEvent() {
        // Only a true value changes the page. It shows the bottom bar with the Alt click handlers,
        // replacing the read-only state set in onViewReady. A false value does nothing.
        viewModel.passwordVerifiedLiveData.observe(this){
            if (it){
                setTitleBarText("编辑书源")
                //绑定右下角动作
                viewBinding.llBottomAction.show()
                viewBinding.tvLeft.apply {
                    setText(R.string.fengshen_baocun)
                    click(block = SaveSourceClickAlt(this@FragmentSourceEdit))
                }
                viewBinding.tvRight.apply {
                    setText(R.string.fengshen_jiaoyan)
                    click(block = JiaoYanClickAlt(this@FragmentSourceEdit))
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun readArguments(bundle: Bundle?) {

        // Kept in readJob so onViewReady can join it before using sourceType.
        readJob = lifecycleScope.tryLaunch {

            var source: BookSource? = null
            if (bundle != null) {
                // A missing bundle or a missing "Source" entry leaves source null, which makes the
                // page a new source.
                source = bundle.readToParcel<BookSource>("Source")
            }

            if (source == null) { //新建书源
                viewModel.sourceType = "2"
            } else { //编辑已有书源
                viewModel.sourceType =
                    "1"
                // Only an existing source is stored. For a new source, bookSource keeps whatever
                // the view model already holds.
                viewModel.bookSource = source

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only checked while editing is allowed. In read-only mode the back key is not handled
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.passwordVerified) {

            val currentSourceMd5 = viewModel.bookSource!!.run {
                KeyDeriver.derive(JsonUtils.toJson(this))
            }
            // Changed content opens a confirm dialog. Cancel leaves without saving, and confirm
            // runs saveSource, including its blank-field check.
            if (!currentSourceMd5.equals(viewModel.sourceMd5)) {
                showConfirmDialog {
                    message = "是否保存修改内容？"
                    onCancelCallback = { navigateBack() }
                    confirmText = getString(R.string.fengshen_baocun)
                    onConfirmCallback = {
                        saveSource()
                    }
                }
                // Consumes the back key while the dialog decides.
                return true
            } // 如果内容没有修改过，就直接退出，不做任何操作
        }
        // Not consumed when content is unchanged, the key is not back, or editing is not verified.
        return false
    }
}
