/*
 * Action sheet item handler: stores 2x as the activity's playSpeed, then applies it to the player.
 */
package com.frame.book.page.film

import com.dorvilin.base.frame.dialog.ActionSheetDialog

class SpeedDoubleListener(val activity: ActivityFilmPlayDetail) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {
        activity.playSpeed = 2f
        activity.viewBinding.player.setSpeed(activity.playSpeed)
    }
}
