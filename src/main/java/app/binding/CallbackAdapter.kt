/*
 * Implements three callback interfaces in one class and hands each callback to the held target,
 * cast to the type that callback needs: a RoundButton for gradient styling, an ActivityAudioReader
 * for route results, and a VipItemInfoProvider for item clicks. Each cast throws
 * ClassCastException when the target is another type, so one instance can serve only the role that
 * matches its target.
 */
package app.binding

import android.graphics.drawable.GradientDrawable
import app.router.ResultListener
import app.router.RouteResult
import app.style.DrawableStyler
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.reader.audio.ActivityAudioReader
import com.frame.book.reader.audio.AudioPlay
import com.frame.mine.page.vip.VipItemInfoProvider
import com.frame.plank.bean.VipInfo

/**
 * 按持有的对象分派渐变方向、章节跳转结果和会员条目点击的回调
 */
class CallbackAdapter(
    @JvmField val target: Any
) : DrawableStyler, ResultListener, OnItemClickListener<Any> {

    override fun style(drawable: GradientDrawable) {
        val button = target as RoundButton
        // The button's gradientOrientation value is the key used to look up the drawable
        // orientation in RoundButton.ORIENTATIONS.
        drawable.orientation = RoundButton.ORIENTATIONS.get(button.gradientOrientation)
    }

    override fun onResult(result: RouteResult) {
        val activity = target as ActivityAudioReader
        // A result without a title extra plays nothing.
        if (result.hasExtra("title")) {
            val title = result.intent.getStringExtra("title") ?: ""
            // 按标题查找章节下标，找不到时为-1
            val index = AudioPlay.chapters.withIndex()
                .firstOrNull { it.value.title == title }?.index ?: -1
            // When no chapter title matches, -1 is still passed as the index to playChapter.
            AudioPlay.playChapter(index, ActivityAudioReader.ResultHandler.PlayCallback(activity))
        }
    }

    override fun onItemClick(position: Int, item: Any) {
        VipItemInfoProvider.onVipItemClick(target as VipItemInfoProvider, position, item as VipInfo)
    }
}
