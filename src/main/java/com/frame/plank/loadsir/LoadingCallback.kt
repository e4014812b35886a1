package com.frame.plank.loadsir

import com.frame.plank.R
import com.book.find.page.home.UserHomeCallbacks
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService

/**
 * Loading state for the load service, inflated from its own layout.
 */
class LoadingCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.plank_load_sir_loading;
    }

    companion object {
        /**
         * Swaps the load service to the loading state with the given text; blank text hides it.
         */
        fun showLoading(loadService: LoadService<*>, msg: String) {
            loadService.setCallBack(LoadingCallback::class.java, UserHomeCallbacks(msg))
            loadService.showCallback(LoadingCallback::class.java)
        }
    }
}
