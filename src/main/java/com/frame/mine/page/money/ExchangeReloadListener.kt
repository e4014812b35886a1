/*
 * Reload handler for the exchange fragment's load-state view. Each reload runs a query with
 * arguments (0, 0) in the fragment's lifecycle scope. The returned bilv becomes the fragment's
 * ratio before the content is shown again.
 */
package com.frame.mine.page.money

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.frame.mine.http.MineApi
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class ExchangeReloadListener(val fragment: FragmentMiDouExchange) : Callback.OnReloadListener,
    Serializable {

    override fun onReload(v: View) {
        fragment.lifecycleScope.mainScope {
            // failures are ignored here; a missing result shows the error state below
            val response = MineApi
                .midouExchange(0, 0)
                .await {
                }
            // A null response or a bilv of zero or less shows the default error state. For
            // example, bilv 10 sets ratio to 10, refreshes the fragment and switches to the
            // success state.
            if (response != null && response.bilv > 0) {
                fragment.ratio = response.bilv
                fragment.refresh()
                fragment.showLoadSirSuccess()
            } else {
                fragment.showLoadSirErrorDefault()
            }
        }
    }
}
