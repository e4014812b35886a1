/*
 * Builds the bookshelf settings screen: it reads the current settings from
 * `viewModel.displayType`, puts them into switches, option rows and labels, and writes each user
 * change back through `viewModel.saveConfig()`. `onViewReady` fills the views from the model.
 * `onInitViewClick` wires listeners that change the model and then save at once. The title bar
 * back button compares the current settings with `viewModel.initialConfig` to decide whether to
 * return a result. `setOptionSelected` keeps each pair of mutually exclusive options styled
 * consistently.
 */
package com.frame.book.page.meshstore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.book.R
import com.frame.book.databinding.BookFragmentMeshStoreConfigBinding
import com.frame.book.page.meshstore.viewmodel.MeshStoreConfigViewModel
import com.frame.plank.R as PlankR
import app.util3.ViewUtils
import com.frame.plank.widget.TitleBar
import com.frame.plank.widget.dialog.SingleChoiceDialog
import com.frame.plank.widget.dialog.SingleItemData
import com.frame.plank.widget.ui.FragmentCommon
import com.android.billingclient.api.i0_2
import common.isAlive
import app.util2.AppServices
import text.StringUtils
import viewbinding.FragmentBindingLazy
import viewext.hide
import viewext.click
import viewext.setVisible
import viewext.show

@Route(path = "/book/FragmentMeshStoreConfig")
class FragmentMeshBookStoreConfig : FragmentCommon() {
    /**
     * The binding is inflated lazily with the fragment's own `layoutInflater` on first access of
     * `viewBinding`, which happens in `getRootView`.
     */
    private val viewBindingDelegate: FragmentBindingLazy<BookFragmentMeshStoreConfigBinding> =
        FragmentBindingLazy(BookFragmentMeshStoreConfigBinding::class) { layoutInflater }
    private val viewBinding: BookFragmentMeshStoreConfigBinding by viewBindingDelegate
    /**
     * Because the ViewModel is fragment-scoped, its `displayType` and `initialConfig` survive
     * configuration changes, so the "changed?" check on back stays valid after rotation.
     */
    private val viewModel by viewModels<MeshStoreConfigViewModel>()

    override fun getRootView(): View = viewBinding.root

    /**
     * Only copies model state into views and never saves; saving happens in the listeners set up
     * by `onInitViewClick`.
     */
    override fun onViewReady() {
        super.onViewReady()

        //显示阅读时间
        viewBinding.switchReadTime.setChecked(viewModel.displayType.showReadTime, true)
        //书架更新提醒
        viewBinding.switchBookStoreUpdate.setChecked(viewModel.displayType.bookStoreUpdate, true)
        //添加书提醒
        viewBinding.switchAddBookTip.setChecked(viewModel.displayType.addBookRemind, true)
        //全网搜书/本地传书
        viewBinding.tvWebBookAndLocalBook.text = if (viewModel.displayType.openSuspendWebBookAndLocal) {
            // Each display option label is both the text shown here and the value the dialog below
            // matches on, so the label and the flag must stay paired.
            viewModel.sideBarOption
        } else {
            viewModel.cardDisplayOption
        }

        // The two predicates are tested in turn; if `displayType` matches neither, both style
        // options keep whatever selection state the layout gives them.
        if (viewModel.displayType.isBookWallDisplay()) {
            setOptionSelected(viewBinding.givBookStyleWall, viewBinding.tvBookStyleWall, true)
            setOptionSelected(viewBinding.givBookStyleTrain, viewBinding.tvBookStyleTrain, false)
        } else if (viewModel.displayType.isBookTrainDisplay()) {
            setOptionSelected(viewBinding.givBookStyleWall, viewBinding.tvBookStyleWall, false)
            setOptionSelected(viewBinding.givBookStyleTrain, viewBinding.tvBookStyleTrain, true)
        }

        //书排序
        viewBinding.tvBookSort.text = if (viewModel.displayType.isSortByLastRead()) {
            viewModel.sortOptionOne
        } else {
            viewModel.sortOptionTwo
        }

        //分组
        if (AppServices.getUserCenterService().isLogin()){
            // The group section is shown only to logged-in users; when logged out it is hidden and
            // its switch and style rows are not initialised.
            viewBinding.cardGroup.show()
            val isGroupTop = viewModel.displayType.bookGroupTop
            viewBinding.switchBookGroupTop.setChecked(isGroupTop, true)
            // The style chooser row is visible only while grouping is on, and the grouping
            // switch's listener keeps it in step later.
            viewBinding.llBookGroupStyle.setVisible(isGroupTop)

            // Same rule as the wall/train pair: if neither group style predicate holds, neither
            // option is marked.
            if (viewModel.displayType.isGroupCardStyle()) {
                setOptionSelected(viewBinding.givBookGroupStyleCard, viewBinding.tvBookGroupStyleCard, true)
                setOptionSelected(viewBinding.givBookGroupStyleMix, viewBinding.tvBookGroupStyleMix, false)
            } else if (viewModel.displayType.isGroupMixtureStyle()) {
                setOptionSelected(viewBinding.givBookGroupStyleCard, viewBinding.tvBookGroupStyleCard, false)
                setOptionSelected(viewBinding.givBookGroupStyleMix, viewBinding.tvBookGroupStyleMix, true)
            }
        }else{
            viewBinding.cardGroup.hide()
        }

    }

    override fun setupTitleBar(titleBar: TitleBar) {
        titleBar.run {
            binding.root.setBackgroundResource(PlankR.color.plank_background_color_grey)
            setBarColor(PlankR.color.plank_background_color_grey)
            setStatusBarColor(PlankR.color.plank_background_color_grey)
            binding.ivBack.click {

                // Only report a result when the configuration differs from the one loaded initially
                if (!StringUtils.isEqual(viewModel.initialConfig, viewModel.displayType.toString())) {

                    // A result is set and the activity finished only if it is alive; if it is not,
                    // the click does nothing, and `navigateBack` is not called either.
                    commonActivity.run {
                        val intent = Intent().apply {
                            if (isAlive()) {
                                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                                    putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                                }
                                // `this` here is the Intent being built, so the caller receives
                                // `RESULT_OK` together with the extra put above.
                                setResult(Activity.RESULT_OK, this)
                                finish()
                            }
                        }
                    }
                }else{
                    // With no change, the screen goes back normally and sets no result, so the
                    // caller has nothing to reload.
                    navigateBack()
                }
            }
        }

    }

    override fun getTitleBarTextRes(): Int = R.string.book_shujiashezhi

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * Every handler changes `displayType` and calls `saveConfig` right away. The back button
     * therefore sees each change through `displayType.toString()`, not through any pending state.
     */
    override fun onInitViewClick() {
        //阅读时间
        viewBinding.switchReadTime.setOnCheckedChangeListener {
            viewModel.displayType.showReadTime = it
            viewModel.saveConfig()
        }
        //书架更新提醒
        viewBinding.switchBookStoreUpdate.setOnCheckedChangeListener {
            viewModel.displayType.bookStoreUpdate = it
            viewModel.saveConfig()
        }
        //添加书提醒
        viewBinding.switchAddBookTip.setOnCheckedChangeListener {
            viewModel.displayType.addBookRemind = it
            viewModel.saveConfig()
        }


        //展示方式 封面
        viewBinding.llBookStyleWall.click {
            // The view state is updated before the model, and both options are always set
            // together, so exactly one of them appears selected after a click.
            setOptionSelected(viewBinding.givBookStyleWall, viewBinding.tvBookStyleWall, true)
            setOptionSelected(viewBinding.givBookStyleTrain, viewBinding.tvBookStyleTrain, false)
            viewModel.displayType.setBookWallDisplay()
            viewModel.saveConfig()

        }

        //展示方式 列表
        viewBinding.llBookStyleTrain.click {
            setOptionSelected(viewBinding.givBookStyleWall, viewBinding.tvBookStyleWall, false)
            setOptionSelected(viewBinding.givBookStyleTrain, viewBinding.tvBookStyleTrain, true)
            viewModel.displayType.setBookTrainDisplay()
            viewModel.saveConfig()
        }

        //书架排序
        viewBinding.llBookSort.click {
            // Key and value are both the option label, so `it.value` in the callback is compared
            // against those same label strings.
            val values = listOf(
                SingleItemData(viewModel.sortOptionOne, viewModel.sortOptionOne),
                SingleItemData(viewModel.sortOptionTwo, viewModel.sortOptionTwo)
            )
            SingleChoiceDialog(values).run {
                title = i0_2.d("书籍排序")
                selectedKey = if(viewModel.displayType.isSortByLastRead()) viewModel.sortOptionOne
                    else viewModel.sortOptionTwo

                // Each branch writes the sort mode and then derives the label back from
                // `isSortByLastRead()`, so the text shows what the model holds. For example,
                // choosing option two calls `setSortByAddRead`, `isSortByLastRead` is then false,
                // and the label becomes `sortOptionTwo`.
                show(this@FragmentMeshBookStoreConfig) {
                    when (it.value) {
                        viewModel.sortOptionOne -> {
                            viewModel.displayType.setSortByLastRead()
                            viewBinding.tvBookSort.text =
                                if (viewModel.displayType.isSortByLastRead()) viewModel.sortOptionOne
                                else viewModel.sortOptionTwo
                            viewModel.saveConfig()
                        }

                        viewModel.sortOptionTwo -> {
                            viewModel.displayType.setSortByAddRead()
                            viewBinding.tvBookSort.text =
                                if (viewModel.displayType.isSortByLastRead()) viewModel.sortOptionOne
                                else viewModel.sortOptionTwo
                            viewModel.saveConfig()
                        }

                    }
                }

            }

        }

        //开启分组
        viewBinding.llBookGroupTop.click {
            // Tapping the row flips the switch. The model is then set from the switch's resulting
            // `isChecked` state, not from the earlier value.
            if (viewBinding.switchBookGroupTop.isChecked) {
                viewBinding.switchBookGroupTop.a()
            } else {
                viewBinding.switchBookGroupTop.check()
            }
            viewModel.displayType.bookGroupTop = viewBinding.switchBookGroupTop.isChecked
            viewBinding.llBookGroupStyle.setVisible(viewModel.displayType.bookGroupTop)
            viewModel.saveConfig()

        }

        // Handles direct toggles of the switch itself; it updates the same flag and the style row
        // visibility as the row click above.
        viewBinding.switchBookGroupTop.setOnCheckedChangeListener { isChecked ->
            viewModel.displayType.bookGroupTop = isChecked
            viewBinding.llBookGroupStyle.setVisible(isChecked)
            viewModel.saveConfig()
        }

        //分组显示风格 - 杂糅型
        viewBinding.llBookGroupStyleMix.click {
            setOptionSelected(viewBinding.givBookGroupStyleCard, viewBinding.tvBookGroupStyleCard, false)
            setOptionSelected(viewBinding.givBookGroupStyleMix, viewBinding.tvBookGroupStyleMix, true)
            viewModel.displayType.setGroupMixtureStyle()
            viewModel.saveConfig()

        }

        //分组显示风格 - 卡片型
        viewBinding.llBookGroupStyleCard.click {
            setOptionSelected(viewBinding.givBookGroupStyleCard, viewBinding.tvBookGroupStyleCard, true)
            setOptionSelected(viewBinding.givBookGroupStyleMix, viewBinding.tvBookGroupStyleMix, false)
            viewModel.displayType.setGroupCardStyle()
            viewModel.saveConfig()
        }

        //全网搜书/本地传书
        viewBinding.llWebBookAndLocalBook.click {
            // This dialog uses fixed keys "0" and "1", but the callback matches on the label
            // values, so the labels must stay distinct.
            val values = listOf(
                SingleItemData("0", viewModel.sideBarOption),
                SingleItemData("1", viewModel.cardDisplayOption)
            )
            SingleChoiceDialog(values).run {
                title = i0_2.d("全网搜书/本地传书")
                // Works as a worked mapping: if `openSuspendWebBookAndLocal` is false the key is
                // "1", so `cardDisplayOption` is preselected; if it is true the key is "0", so
                // `sideBarOption` is preselected.
                selectedKey = if(!viewModel.displayType.openSuspendWebBookAndLocal) "1" else "0"
                show(this@FragmentMeshBookStoreConfig) {
                    // Picking the side bar label sets the flag to true, and picking the card label
                    // sets it to false. The label is then recomputed from the flag and saved.
                    when (it.value) {
                        viewModel.sideBarOption -> {
                            viewModel.displayType.openSuspendWebBookAndLocal = true
                            viewBinding.tvWebBookAndLocalBook.text =
                                if (viewModel.displayType.openSuspendWebBookAndLocal) {
                                    viewModel.sideBarOption
                                } else {
                                    viewModel.cardDisplayOption
                                }
                            viewModel.saveConfig()
                        }

                        viewModel.cardDisplayOption -> {
                            viewModel.displayType.openSuspendWebBookAndLocal = false
                            viewBinding.tvWebBookAndLocalBook.text =
                                if (viewModel.displayType.openSuspendWebBookAndLocal) {
                                    viewModel.sideBarOption
                                } else {
                                    viewModel.cardDisplayOption
                                }
                            viewModel.saveConfig()
                        }
                    }
                }

            }

        }

    }

    companion object{
        /**
         * Marks the image as selected and gives the text the common accent colour. When
         * deselecting, it clears the image's selected state and restores the secondary text
         * colour. Callers always update both members of a pair so the two stay complementary.
         */
        fun setOptionSelected(radioView: ImageView, textView: TextView, isSelected: Boolean) {
            radioView.isSelected = isSelected
            ViewUtils.setTextColorRes(
                textView,
                if(isSelected) PlankR.color.plank_app_common_color else PlankR.color.plank_app_text_h2_color
            )
        }
    }

}
