package com.frame.fengshen.fragment.source.edit

import kotlinx.coroutines.flow.w_2

object TickFlowSupplier : Function0<w_2<Long>> {

    override fun invoke(): w_2<Long> {
        // Supplies the initial value 0 for tickFlow when it is first accessed.
        return com.google.android.play.core.appupdate.d_2.a(0L)
    }
}
