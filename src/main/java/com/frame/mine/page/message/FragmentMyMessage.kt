/*
 * Builds the message centre list. Each refresh requests a notice summary from MineApi and turns up
 * to five categories into MessageItem rows, each with a latest entry: system notice, remind,
 * comments and mentions, likes, and friend requests. Rows are added in that fixed order, so the
 * screen keeps it. FragmentRefreshList drives the page: the view getters supply the layout,
 * setupAdapter registers the row type, and onLazyInitRefreshManager installs the refresh action
 * that fills the adapter. Each row carries a MessagePageCallback holding the route path of its
 * detail page.
 */
package com.frame.mine.page.message

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util2.AppServices
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.mine.R
import com.frame.mine.http.MineApi
import com.frame.plank.databinding.PlankFragmentRefreshListBinding
import com.frame.plank.refresh.FragmentRefreshList
import com.kingja.loadsir.callback.Callback
import com.frame.plank.refresh.ReloadListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import viewbinding.FragmentBindingLazy

/**
 * 消息列表页
 */
@Route(path = "/mine/FragmentMyMessage")
class FragmentMyMessage : FragmentRefreshList() {

    companion object {
        /**
         * Zero. It seeds the local count and is the value handed to finishLoadMore once rows are
         * shown.
         */
        const val initialCount = 0
    }

    override fun getTitleBarTextRes(): Int = R.string.mine_xiaoxi

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    /**
     * The binding is inflated lazily from layoutInflater. The root, list and refresh getters all
     * read this one binding, so they share a single inflated layout.
     */
    private val viewBinding by FragmentBindingLazy(PlankFragmentRefreshListBinding::class) { layoutInflater }

    override fun getRootView(): View = viewBinding.root

    override fun getRecyclerView(): SwipeRecyclerView = viewBinding.rvItems

    override fun getRefreshLayout(): SmartRefreshLayout = viewBinding.swipeRefresh

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun getReloadListener(): Callback.OnReloadListener = ReloadListener(this)

    override fun setupAdapter(adapter: MultiTypeAdapter<Any>) {
        // Only MessageItem is registered with MessageProvider. Every row the refresh action builds
        // is a MessageItem, so each one has a matching provider.
        adapter.register(MessageItem::class.java, MessageProvider())
    }

    override fun onLazyInitRefreshManager() {
        // The action is launched from lifecycleScope, so the request and the list update are tied
        // to this fragment's lifecycle.
        loadHelper.setRefreshAction {
            lifecycleScope.mainScope {
                // This runs before the request on every refresh, not only on the first load.
                updateEmptyState()
                // The lambda given to await shows the default error state. If await yields null,
                // the let block is skipped, so the list keeps its previous content.
                val data = MineApi.noticeIndex().await { showLoadSirErrorDefault() }
                data?.let {
                    val items = Items()
                    var count = initialCount
                    val systemIndex = it.systemIndex
                    // A category gets a row only when its latest info is present. A summary whose
                    // info is null adds nothing, whatever count it holds.
                    if (systemIndex?.info != null) {
                        val message = MessageItem(
                            R.drawable.mine_icon_message_xitongtongzhi,
                            i0_2.d("系统公告")
                        )
                        // The badge text is set only when needShowMsg() holds. Otherwise
                        // messageCount keeps the value MessageItem starts with.
                        if (systemIndex.needShowMsg()) {
                            message.messageCount = systemIndex.msgCountShow ?: ""
                        }
                        message.preview = systemIndex.info?.content ?: ""
                        // The timestamp field differs by category: this one and remind read
                        // createDate, comments and likes read createTime, and friend requests read
                        // create_time.
                        message.time = systemIndex.info?.createDate ?: ""
                        message.callback = MessagePageCallback("/mine/FragmentSystemNotice")
                        items.add(message)
                    }

                    val remindIndex = it.remindIndex
                    if (remindIndex?.info != null) {
                        val message = MessageItem(R.drawable.mine_icon_message_tixing, i0_2.d("提醒"))
                        if (remindIndex.needShowMsg()) {
                            message.messageCount = remindIndex.msgCountShow ?: ""
                        }
                        message.preview = remindIndex.info?.content ?: ""
                        message.time = remindIndex.info?.createDate ?: ""
                        message.callback = MessagePageCallback("/mine/FragmentSystemRemind")
                        items.add(message)
                    }

                    val atIndex = it.atIndex
                    if (atIndex?.info != null) {
                        val message = MessageItem(R.drawable.mine_icon_message_pinglun, i0_2.d("评论和@我的"))
                        if (atIndex.needShowMsg()) {
                            message.messageCount = atIndex.getMsgCountShow() ?: ""
                        }
                        message.time = atIndex.info?.createTime ?: ""
                        // The preview is the sender's nickname, the reply marker, then the target
                        // and the content. The target is the fixed text for the current user when
                        // isMe matches toUserInfo's uuid, and the target's nickname otherwise. For
                        // example, A replying "hi" to the current user yields "A回复我：hi".
                        message.preview = (atIndex.info?.userInfo?.nickName + "回复") +
                                (if (AppServices.getUserCenterService().isMe(atIndex.info?.toUserInfo?.uuid)) {
                                    "我："
                                } else {
                                    "${atIndex.info?.toUserInfo?.nickName}："
                                }) + atIndex.info?.content
                        message.callback = MessagePageCallback("/mine/FragmentPingLunAtMe")
                        items.add(message)
                    }

                    val systemLike = it.systemLike
                    if (systemLike?.info != null) {
                        val message = MessageItem(R.drawable.mine_icon_message_dianzan, i0_2.d("点赞"))
                        if (systemLike.needShowMsg()) {
                            message.messageCount = systemLike.msgCountShow ?: ""
                        }
                        message.time = systemLike.info?.createTime ?: ""
                        // The like preview is the liker's nickname followed by a fixed suffix.
                        // This row sets no content of its own.
                        message.preview = (systemLike.info?.userInfo?.nickName) + "赞了我"
                        message.callback = MessagePageCallback("/mine/FragmentMyZan")
                        items.add(message)
                    }

                    val applyFriend = it.applyFriend
                    if (applyFriend?.info != null) {
                        val message = MessageItem(R.drawable.mine_icon_message_guanzhuwode, i0_2.d("关注我的"))
                        if (applyFriend.needShowMsg()) {
                            message.messageCount = applyFriend.getMsgCountShow()
                        }
                        message.time = applyFriend.info?.create_time ?: ""
                        // The friend-request preview is built from the requester's nickname in
                        // info.
                        message.preview = (applyFriend.info?.nickname) + "请求添加你为好友"
                        message.callback = MessagePageCallback("/mine/FragmentMyFans")
                        items.add(message)
                    }

                    // The list is empty only when all five categories lacked info, and then the
                    // empty state is shown instead of the list.
                    if (items.isEmpty()) {
                        showLoadSirEmptyDefault()
                    } else {
                        // The adapter receives the rows before the success state replaces the
                        // loading view. loadHelper is then told the load finished, with
                        // initialCount and an empty string.
                        adapter.refresh(items)
                        showLoadSirSuccess()
                        loadHelper.finishLoadMore(initialCount, "")
                    }
                }
            }
        }
    }
}
