/*
 * Runs the screen for writing a forum post: text with a length counter and emoji panel, up to nine
 * pictures, an optional topic, bound books and a reward. The choices live in SendPostViewModel
 * (mediaList, selectedTopic, selectedBooks, shouldSaveDraft) and in rewardSetting, and each change
 * is followed by an update method that shows or hides the matching row. onCreate builds the emoji
 * grid, picture list and hot-topic list, then either offers to restore a draft or shows a guide
 * dialog. onBackPressed settles shouldSaveDraft, and onStop writes or clears the stored draft from
 * that flag.
 */
package com.book.find.page.forum.send

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.p_2
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.SelectPictureData
import com.book.find.bean.SelectPictureProvider
import com.book.find.databinding.FindActivitySendForumPostBinding
import com.book.find.databinding.FindItemChatEmojiBinding
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.divider.VerticalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.R as PlankR
import com.frame.plank.bean.BookTopicData
import com.frame.plank.datastore.CacheDraft
import com.frame.plank.extend.stripWhitespace
import com.frame.plank.widget.ui.ActivityCommon
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.ads.le_2
import com.luck.picture.lib.entity.LocalMedia
import dialogs.showConfirmDialog
import imagepicker.ImagePickerHelper
import app.picture.MediaSelectionListener
import app.util.KeyboardUtils
import app.util.DimenUtils
import android.widget.TextView
import viewext.hide
import viewext.click
import viewext.show

@Route(path = "/find/SendForumPost")
class ActivitySendForumPost : ActivityCommon(), MediaSelectionListener {
    val viewBinding by viewBindings<FindActivitySendForumPostBinding>()
    val viewModel by viewModels<SendPostViewModel>()

    /**
     * One picture list is shared by addMedia and setSelectedMedia. The provider gets this activity
     * for both of its arguments.
     */
    private val pictureAdapter by lazy {
        MultiTypeAdapter<Any>().apply {
            register(
                SelectPictureData::class.java, SelectPictureProvider(this@ActivitySendForumPost, this@ActivitySendForumPost)
            )
        }
    }
    /**
     * Tapping a hot topic takes the same path as the search dialog below: it sets selectedTopic,
     * then updateBindTopicView redraws the bound-topic row.
     */
    private val topicAdapter by lazy {
        MultiTypeAdapter<BookTopicData>().apply {
            register(
                BookTopicData::class.java, SendCircleHotTopicProvider().apply {
                    setOnItemClickListener { _, item ->
                        viewModel.selectedTopic = item
                        updateBindTopicView()
                    }
                })
        }
    }
    private val topicSearchHelper by lazy {
        SearchTopicDialogHolder(this) { topic: BookTopicData ->
            viewModel.selectedTopic = topic
            updateBindTopicView()
        }
    }
    /**
     * The starting amount of 0 keeps the reward row hidden until the dialog returns an amount
     * above zero.
     */
    var rewardSetting = RewardDialogController.RewardItem(0, false)
    private val rewardHelper by lazy {
        RewardDialogController(this) { it: RewardDialogController.RewardItem ->
            rewardSetting = it
            updateRewardView()
        }
    }

    override fun bindTitleBarTextRes(): Int {
        return R.string.find_send_post
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * This cap limits the picker's selection and decides whether the empty add slot is appended to
     * the picture list.
     */
    override fun getMaxSelectNum(): Int {
        return 9
    }

    /**
     * Drops the given media from the view model's list and rebuilds the adapter rows from what is
     * left. Unlike setSelectedMedia, it leaves the visibility of rvPicList as it is.
     */
    override fun addMedia(media: LocalMedia) {
        viewModel.mediaList.remove(media)
        val mediaList = ArrayList<SelectPictureData>()
        for (value in viewModel.mediaList) {
            mediaList.add(SelectPictureData(value))
        }
        // The empty SelectPictureData acts as the add slot and is appended only below the cap. For
        // example, 3 pictures give 4 rows, while 9 pictures give 9 rows and no slot.
        if (mediaList.size < getMaxSelectNum()) {
            mediaList.add(SelectPictureData())
        }
        pictureAdapter.refresh(mediaList)
    }

    /**
     * A missing intent or "topic" extra leaves selectedTopic null. The call to updateBindTopicView
     * at the end of onCreate shows or hides the row from this value.
     */
    override fun getIntentData(bundle: Intent?) {
        super.getIntentData(bundle)
        viewModel.run {
            selectedTopic = bundle?.getParcelableExtra("topic")
        }
    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 2000, e.g. 15 characters give "15/2000".
                viewBinding.tvContentSize.text = s?.length.toString() + "/2000"
            }
        })
        viewBinding.ivDeleteTopic.click {
            viewModel.selectedTopic = null
            updateBindTopicView()
        }
        viewBinding.ivAddImage.click {
            // The picker starts from the current mediaList, so earlier picks stay selected. Its
            // result replaces the whole list through setSelectedMedia, with null entries dropped.
            ImagePickerHelper().apply {
                activity = this@ActivitySendForumPost
                this.maxSelectNum = this@ActivitySendForumPost.getMaxSelectNum()
                this.setSelectedData(this@ActivitySendForumPost.getSelectedMedia())
                this.showCamera = true
                cropEnabled = false
            }.showSelectDialog {
                setSelectedMedia(it.filterNotNull().toMutableList() as ArrayList<LocalMedia>)
            }
        }
        viewBinding.ivAddEmoji.click {
            val emojiLayout = viewBinding.emojiPanel.root
            // Opening the panel hides the keyboard first. Closing the panel does not bring the
            // keyboard back.
            if (!emojiLayout.isVisible) {
                //没有打开表情才隐藏键盘
                KeyboardUtils.hideSoftInput(window.peekDecorView())
                emojiLayout.isVisible = true
            } else {
                emojiLayout.isVisible = false
            }
        }
        viewBinding.ivAddTopic.click {
            topicSearchHelper.show()
        }
        viewBinding.ivAddBook.click {
            // The current choice is sent as bookUUIDs joined with commas, with null ids becoming
            // empty strings. For example, two books give "a,b".
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/book/FragmentMeshStoreSelect", Int.MIN_VALUE, "KEY_EXTRA")
                .withString("ids", viewModel.selectedBooks.joinToString(",") { it.bookUUID.orEmpty() })
                .navigateAsync(this) { result ->
                    // ActivityCommon hands each result to its fragments again, under another request code:
                    // only the router's own answer (request 2020, the picker's success mark) counts.
                    if (!result.hasAllExtras()) return@navigateAsync
                    // The picker answers the whole choice; the books are read from the shelf.
                    viewModel.selectedBooks.clear()
                    // Reloads selectedBooks from the returned ids string. The callback then
                    // redraws the book row from the reloaded list.
                    lifecycleScope.tryLaunch {
                        SetSelectBooksCoroutine(result.data?.getStringExtra("ids").orEmpty(), viewModel) {
                            // An empty result hides the book row. Otherwise the row shows each
                            // book's name, joined with commas by BookNameFormatter.
                            if (viewModel.selectedBooks.isEmpty()) {
                                viewBinding.llBook.hide()
                            } else {
                                viewBinding.llBook.show()
                                viewBinding.tvBookName.text = viewModel.selectedBooks.joinToString(",", transform = BookNameFormatter())
                            }
                        }.run()
                    }
                }
        }
        viewBinding.ivAddReward.click {
            rewardHelper.show()
        }
    }

    /**
     * The row is visible only while selectedTopic is non-null, and its text is that topic's
     * topicName.
     */
    private fun updateBindTopicView() {
        viewModel.selectedTopic?.let {
            viewBinding.llBindTopic.isVisible = true
            viewBinding.tvBindTopic.text = viewModel.selectedTopic?.topicName
        } ?: run {
            viewBinding.llBindTopic.isVisible = false
        }
    }

    private fun updateRewardView() {
        // The row appears only for a positive amount. Its text is the amount followed by one of
        // two unit words, picked by midou; e.g. amount 5 shows "5" plus the word.
        if (rewardSetting.amount > 0) {
            viewBinding.llReward.show()
            viewBinding.tvReward.text =
                "${rewardSetting.amount}${if (rewardSetting.midou) "野果" else "书票"}"
        } else {
            viewBinding.llReward.hide()
        }
    }

    override fun onBackPressed() {
        val content = viewBinding.etContent.text.toString()
        // The prompt appears only if shouldSaveDraft is already true and the text is not blank
        // after stripWhitespace. Both buttons set the flag and leave the screen, and onStop then
        // saves or clears the draft by that flag.
        if (viewModel.shouldSaveDraft && content.stripWhitespace().isNotEmpty()) {
            showConfirmDialog {
                this.message = i0_2.d("是否保存到草稿")
                this.cancelText = i0_2.d("不保存")
                onCancelCallback = {
                    viewModel.shouldSaveDraft = false
                    invokeSuperOnBackPressed()
                }
                this.confirmText = i0_2.d("保存")
                onConfirmCallback = {
                    viewModel.shouldSaveDraft = true
                    invokeSuperOnBackPressed()
                }
            }
        } else {
            // Clearing the flag makes onStop store an empty draft.
            viewModel.shouldSaveDraft = false
            invokeSuperOnBackPressed()
        }
    }

    /**
     * Lets the dialog callbacks reach the base back handling without running this override's
     * prompt again.
     */
    private fun invokeSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun bindRootView(): View = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title-bar back arrow finishes directly, without the prompt in onBackPressed. onStop
        // still saves or clears the draft by whatever value shouldSaveDraft holds.
        simpleTitleBar?.binding?.ivBack?.click { finish() }
        simpleTitleBar?.addTextView(getString(R.string.find_fabu), onClick = SendPostClickListener(this))
        simpleTitleBar?.addImageView(R.drawable.find_icon_tuijian_tishi,
            PlankR.dimen.px_17,
            PlankR.dimen.px_18,
            onInit = ImageRightMarginSetter,
            onClick = SendTipClickListener(this))
        val emojis = resources.getStringArray(R.array.find_emojis)
        val emojiLayout = viewBinding.root.findViewById<FlexboxLayout>(R.id.flEmoji)
        for (emoji in emojis) {
            FindItemChatEmojiBinding.inflate(layoutInflater, emojiLayout, true).also { item ->
                item.root.layoutParams.apply {
                    // Each emoji cell is a square one eighth of the screen width, e.g. 135 px on a
                    // 1080 px wide screen.
                    width = DimenUtils.getScreenWidth() / 8
                    height = DimenUtils.getScreenWidth() / 8
                }
                item.root.apply {
                    text = emoji
                    click {
                        // Inserts the emoji at the start of the selection. Any selected text is
                        // kept, not replaced.
                        viewBinding.etContent.text.insert(
                            viewBinding.etContent.selectionStart,
                            (it as TextView).text
                        )
                    }
                }
            }
        }
        viewBinding.root.findViewById<View>(R.id.btnInputDelete).click {
            // 删除文本框中的内容
            if (viewBinding.etContent.text.isNotEmpty()) {
                val startSelection = viewBinding.etContent.selectionStart
                val endSelection = viewBinding.etContent.selectionEnd
                // With a collapsed cursor past position 0, one character before the cursor is
                // removed. With a selection, the whole range is removed. With the cursor at 0,
                // delete(0, 0) changes nothing.
                if (startSelection == endSelection && startSelection > 0) {
                    viewBinding.etContent.text.delete(startSelection - 1, startSelection)
                } else {
                    viewBinding.etContent.text.delete(startSelection, endSelection)
                }
            }
        }
        viewBinding.rvPicList.adapter = pictureAdapter
        viewBinding.rvPicList.addItemDecoration(GridSpacingDecoration(DimenUtils.getDimenPx(PlankR.dimen.px_4)))
        // Starting from an empty list leaves only the add slot in the adapter and hides rvPicList.
        setSelectedMedia(arrayListOf())
        updateRewardView()
        //cache drafts
        if (CacheDraft.sp.contains2("KEY_GUIDE_CIRCLE")) {
            // Draft restore is considered only once the guide flag exists. An empty or missing
            // saved text counts as no draft, and the keyboard opens instead.
            val oldText = CacheDraft.sp.getString2("KEY_CIRCLE_CONTENT")
            if (!oldText.isNullOrEmpty()) {
                //恢复草稿，是否删除草稿
                showConfirmDialog(RestoreDraftDialogConfigurer(this, oldText))
            } else {
                KeyboardUtils.showSoftInput(viewBinding.etContent)
            }
        } else {
            // On a first visit, this rules dialog replaces both the draft check and the automatic
            // keyboard.
            le_2.k(this) {
                // The guide shows once: closing it stores the flag checked above.
                SingleTipDialogConfigurer(this@ActivitySendForumPost)(this)
                this.message =
                    i0_2.d("1.请勿发送广告、求组队等其他与书相关话题无关内容\n" +
                            "2.野果可以用来给优秀文章打赏，用户间不能进行直接转账\n" +
                            "3.书圈属于真实的人与人的链接，言辞和态度应注意\n" +
                            "4.转发请注明来源，举报违法和不良言论及行为\n" +
                            "5.同一IP每分钟仅可发布一次帖子")
                this.confirmText = i0_2.d("我知道了")
            }
        }
        //recommend topic 推荐话题
        viewBinding.rvHotTopic.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        viewBinding.rvHotTopic.addItemDecoration(
            VerticalDividerItemDecoration.Builder(this)
                .sizeResId(PlankR.dimen.px_4)
                .color(Color.TRANSPARENT)
                .build()
        )
        viewBinding.rvHotTopic.adapter = topicAdapter
        // The recommended topics load in the lifecycle scope, and the adapter refreshes once they
        // return.
        lifecycleScope.mainScope(null) {
            topicAdapter.refresh(viewModel.loadRecommendTopic())
        }
        // Shows a topic passed in through the intent, or hides the row if none was passed.
        updateBindTopicView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        KeyboardVisibilityHelper(this, object : KeyboardVisibilityHelper.KeyboardCallback {
            override fun onKeyboardShown(keyboardHeight: Int) {
                // Sizes the emoji panel to the measured keyboard height so it fills the same space
                // when swapped in. Reassigning layoutParams makes the new height take effect.
                viewBinding.emojiPanel.root.layoutParams =
                    viewBinding.emojiPanel.root.layoutParams.apply {
                        height = keyboardHeight
                    }
                // The keyboard and emoji panel are never shown together; the keyboard appearing
                // closes the panel.
                viewBinding.emojiPanel.root.visibility = View.GONE
            }

            override fun onKeyboardHidden() {

            }
        })
    }

    override fun onStop() {
        super.onStop()
        // A non-blank text is stored only while shouldSaveDraft is true. Every other case stores
        // an empty string, which onCreate treats as no draft. This also runs when the app merely
        // goes to the background.
        if (viewModel.shouldSaveDraft) {
            val content = viewBinding.etContent.text.toString()
            if (content.stripWhitespace().isNotEmpty()) {
                CacheDraft.saveCircleContent(content)
            } else {
                CacheDraft.saveCircleContent("")
            }
        } else {
            CacheDraft.saveCircleContent("")
        }
    }

    /**
     * Returns the view model's own list, which the picker receives as its starting selection.
     */
    override fun getSelectedMedia(): MutableList<LocalMedia> {
        return viewModel.mediaList
    }

    override fun setSelectedMedia(list: ArrayList<LocalMedia>) {
        viewModel.run {
            // The list passed in must not be mediaList itself; clearing first would empty it
            // before addAll copies anything.
            mediaList.clear()
            mediaList.addAll(list)
        }
        val mediaList = ArrayList<SelectPictureData>()
        for (value in (viewModel.mediaList)) {
            mediaList.add(SelectPictureData(value))
        }

        if (mediaList.size < getMaxSelectNum()) {
            mediaList.add(SelectPictureData())
        }
        pictureAdapter.refresh(mediaList)
        // Visibility follows the chosen pictures, so the list stays hidden while only the add slot
        // exists.
        viewBinding.rvPicList.isVisible = list.isNotEmpty()
    }
}
