/*
 * Drives a floating mini player tied to an activity's lifecycle. onCreate wires the close,
 * play/pause and open-book taps, pins the bar to the parent's bottom, draws the current state and
 * subscribes to audio state and progress events. refreshFloatView reads AudioPlay.playState on
 * every call. It hides the bar at 0; otherwise it shows the cover and progress control and spins
 * the cover only in state 1. The lazily built coverAnimator is the only state that
 * refreshFloatView and onDestroy share.
 */
package com.frame.book.reader.audio

import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.book.find.page.topic.ObserverDispatcher
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.book.databinding.BookFloatAudioPlayBinding
import com.frame.book.page.meshstore.ShelfTagObserver
import com.frame.plank.extend.loadImage
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.AudioPlayEvent
import app.event.EventAudioProgress
import viewext.click
import viewext.hide
import viewext.show

/**
 * 公共组件外部调用
 */
class AudioPlayReaderHelper(val activity: ActivityFrame, val binding: BookFloatAudioPlayBinding) :
	DefaultLifecycleObserver {

	/**
	 * Built on the first refresh that shows the bar and reused afterwards, so a paused rotation
	 * resumes from its current angle. It is null again after onDestroy.
	 */
	var coverAnimator: ObjectAnimator? = null

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		with(binding) {
			//关闭，停止播放
			binding.ivClose.click {
				AudioPlay.stop(activity)
			}
			//切换播放/暂停
			binding.cpvProgress.click {
				// State 1 is treated as playing, so a tap pauses it. Any other state asks
				// AudioPlay to resume.
				if (AudioPlay.playState == 1) {
					AudioPlay.pause(activity)
				} else {
					AudioPlay.resume(activity)
				}
			}
			//点击，进入播放页面
			binding.llFloatView.click { FloatViewClickAction(binding.llFloatView) }
			//贴底显示
			val lp: ViewGroup.LayoutParams = binding.llFloatView.layoutParams
			// Only takes effect when the bar sits in a RelativeLayout. Under other parents the
			// layout stays as declared.
			if (lp is RelativeLayout.LayoutParams) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
			}
			//初始化
			refreshFloatView()
		}

		//监听状态切换
		LiveEventBus.get<AudioPlayEvent>(AudioPlayEvent::class.java)
			.observe(activity, ShelfTagObserver(this, 1))

		LiveEventBus.get<EventAudioProgress>(EventAudioProgress::class.java)
			.observe(activity, ObserverDispatcher(this, 3))

	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		if (coverAnimator?.isRunning == true) {
			coverAnimator?.pause()
		}
		// Cancelling and dropping the reference releases the animator, which holds the cover view
		// as its target.
		coverAnimator?.cancel()
		coverAnimator = null
		// Detaching here stops any further lifecycle callbacks from reaching this helper after the
		// activity is gone.
		activity.lifecycle.removeObserver(this)
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
	}

	fun refreshFloatView() {
		if (AudioPlay.playState == 0) {
			binding.llFloatView.hide()
		} else {
			binding.llFloatView.show()
			if (coverAnimator == null) {
				// One full turn every 30000 ms, linear and restarted endlessly: 360 degrees over
				// 30 s is a steady 12 degrees per second.
				coverAnimator = ObjectAnimator.ofFloat(binding.civCover, "rotation", 0f, 360f)
				coverAnimator?.repeatCount = ObjectAnimator.INFINITE
				coverAnimator?.repeatMode = ObjectAnimator.RESTART
				coverAnimator?.duration = 30000
				coverAnimator?.interpolator = LinearInterpolator()
			}
			binding.civCover.loadImage(AudioPlay.getBook().coverUrl())
			binding.cpvProgress.setDownload(1 == AudioPlay.playState)
			// A paused animator is resumed so the cover keeps its angle; otherwise it is started.
			// In any state other than 1, a running rotation is only paused, never cancelled.
			if (AudioPlay.playState == 1) {
				if (coverAnimator?.isPaused == true) {
					coverAnimator?.resume()
				} else {
					coverAnimator?.start()
				}
			} else {
				if (coverAnimator?.isRunning == true) {
					coverAnimator?.pause()
				}
			}
		}
	}

}
