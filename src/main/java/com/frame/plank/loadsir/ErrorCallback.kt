package com.frame.plank.loadsir

import android.widget.ImageView
import android.widget.TextView
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.Transport
import viewext.show

class ErrorCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.plank_load_sir_error;
    }

    companion object {
        /**
         * Swaps the load service to the error state using the given icon, message and retry
         * action.
         */
        fun showError(loadService: LoadService<*>, errorConfig: ErrorConfig) {
            // The callback must be set before showCallback so the error view is shown with this
            // config applied.
            loadService.setCallBack(ErrorCallback::class.java, Transport { _, view ->
                view.findViewById<TextView>(R.id.tvText)?.text = String.format(errorConfig.msg)
                view.findViewById<ImageView>(R.id.ivIcon).setImageResource(errorConfig.iconRes)
                // The retry button appears only when there is both button text and a retry callback.
                if (errorConfig.rbText.isNotEmpty() && errorConfig.rbPressed != null) {
                    val button = view.findViewById<RoundButton>(R.id.rbError)
                    button.text = String.format(errorConfig.rbText)
                    button.setOnClickListener { RetryClickHandler(errorConfig).invoke(button) }
                    button.show()
                }
            })
            loadService.showCallback(ErrorCallback::class.java)
        }
    }
}
