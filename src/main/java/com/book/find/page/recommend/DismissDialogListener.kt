/*
 * Click listener that dismisses the given dialog fragment, whichever view fired the click.
 */
package com.book.find.page.recommend

import android.view.View
import com.dorvilin.ui.dialog.NiceDialogFragment

class DismissDialogListener(private val dialog: NiceDialogFragment<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
