package com.frame.plank.loadsir

import com.frame.plank.R
import android.widget.TextView
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.Transport
import viewext.hide
import viewext.show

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
            loadService.setCallBack(LoadingCallback::class.java, Transport { _, view ->
                val tvText = view.findViewById<TextView>(R.id.tvText)
                if (msg.isBlank()) {
                    tvText?.hide()
                } else {
                    tvText?.show()
                    tvText?.text = String.format(msg)
                }
            })
            loadService.showCallback(LoadingCallback::class.java)
        }
    }
}
