/*
 * Handles a CircleImageView click by passing the fixed value 0 to the callback.
 */
package com.frame.book.reader.dialog

import de.hdodenhof.circleimageview.CircleImageView

internal class MinPresetClick(private val click: (Int) -> Unit) : Function1<CircleImageView, Unit> {



    override fun invoke(it: CircleImageView) {

        click(0)

    }
}
