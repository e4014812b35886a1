package com.frame.book.page.film

import com.dorvilin.base.frame.dialog.ActionSheet

class SpeedOneAndHalfListener(val activity: ActivityFilmPlayDetail) : ActionSheet.OnItemClickListener {

    override fun onItemClick(item: ActionSheet.Item?) {
        // Stores the speed on the activity before applying it, so the choice is kept.
        activity.playSpeed = 1.5f
        activity.viewBinding.player.setSpeed(activity.playSpeed)
    }
}
