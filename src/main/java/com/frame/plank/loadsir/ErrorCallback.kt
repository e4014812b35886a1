/*
 * Supplies the error-state layout for LoadSir, and a helper that attaches an ErrorConfig to a
 * LoadService before switching that service to the error state.
 */
package com.frame.plank.loadsir

import com.book.find.page.topic.ForwardingCallbacks
import com.frame.plank.R
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService

class ErrorCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.plank_load_sir_error;
    }

    companion object {
        fun showError(loadService: LoadService<*>, errorConfig: ErrorConfig) {
            loadService.setCallBack(ErrorCallback::class.java,ForwardingCallbacks(errorConfig))
            loadService.showCallback(ErrorCallback::class.java)
        }
    }
}
