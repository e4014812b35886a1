package com.frame.book.page.film

import com.dorvilin.base.frame.dialog.ActionSheet

class SpeedDoubleListener(val activity: ActivityFilmPlayDetail) : ActionSheet.OnItemClickListener {

    override fun onItemClick(item: ActionSheet.Item?) {
        // Stores the speed on the activity before applying it, so the choice is kept.
        activity.playSpeed = 2f
        activity.viewBinding.player.setSpeed(activity.playSpeed)
    }
}
