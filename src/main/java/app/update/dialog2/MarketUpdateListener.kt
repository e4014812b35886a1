/*
 * Market button: dismisses the prompt and opens the store link read from config.marketUrl at click
 * time.
 */
package app.update.dialog2

import android.content.DialogInterface

class MarketUpdateListener(private val dialog: UpdateDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        dialog.openMarket(dialog.config.marketUrl)
    }
}
