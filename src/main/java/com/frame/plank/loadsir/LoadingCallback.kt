package com.frame.plank.loadsir

import com.frame.plank.R
import com.kingja.loadsir.callback.Callback

/**
 * Loading state for the load service, inflated from its own layout.
 */
class LoadingCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.plank_load_sir_loading;
    }

    companion object
}
