/*
 * On click, sets the page loader's spacing size to 0.5 and then lets the caller refresh its UI.
 */
package com.frame.book.reader.dialog

import android.view.View

internal class SpaceSmallClickListener(val owner: BookSettingDialogHelper, val setUi: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        owner.reader.pageLoader().setSpaceSize(0.5)
        setUi()
    }
}
