/*
 * Acts as a TextView click callback that forwards its bound BlackUser to the provider's
 * onRemoveClick, whichever view was tapped.
 */
package com.frame.mine.page.blackuser

import android.widget.TextView
import com.brivotor.frame.data.entities.BlackUser

class BlackUserItemClickAction internal constructor(
    private val provider: BlackUserItemProvider,
    private val item: BlackUser
) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        provider.onRemoveClick(item)
    }
}
