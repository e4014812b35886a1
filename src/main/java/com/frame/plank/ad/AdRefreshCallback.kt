/*
 * Posts a fresh current time to AdManager observers, ignoring the Boolean argument.
 */
package com.frame.plank.ad

object AdRefreshCallback : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        AdManager.refreshTime()
    }
}
