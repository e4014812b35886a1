/*
 * Creates the tick StateFlow, starting at 0, as the lazy initializer of tickFlow.
 */
package com.frame.fengshen.fragment.source.edit

import kotlinx.coroutines.flow.MutableStateFlow

object TickFlowSupplier : Function0<MutableStateFlow<Long>> {

    override fun invoke(): MutableStateFlow<Long> {
        return MutableStateFlow(0L)
    }
}
