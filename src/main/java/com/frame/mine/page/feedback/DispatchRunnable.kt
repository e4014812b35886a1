package com.frame.mine.page.feedback

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter

// Type 0 scrolls the feedback list to its last item; any other type reports the target callback as prepared.
class DispatchRunnable(val target: Any, val type: Int) :Runnable{
    override fun run() {
        when(type){
            0->{
                (target as ActivityFeedBack).let { activity->
                    val layoutManager = activity.viewBinding.rvItems.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Int.MIN_VALUE as offset pins the last item; an empty list gives position
                        // -1.
                        layoutManager.scrollToPositionWithOffset(
                            activity.adapter.itemCount - 1,
                            Int.MIN_VALUE
                        )
                    }
                }
            }
            /* ExoPlayer's HLS role (HlsSampleStreamWrapper is package-private in the served library):
            else->{
                (target as HlsSampleStreamWrapper.Callback).onPrepared()
            }
            */
        }
    }

}
