/*
 * Handles a CircleImageView click by passing the fixed value 9 to the callback.
 */
package com.frame.book.reader.dialog

import de.hdodenhof.circleimageview.CircleImageView

internal class MaxPresetClick(private val click: (Int) -> Unit) : Function1<CircleImageView, Unit> {



    override fun invoke(it: CircleImageView) {

        click(9)

    }
}
