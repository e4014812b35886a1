/*
 * Connects the load-state error page to the fragment: each reload calls startServer on the held
 * fragment.
 */
package com.frame.book.page.localstore.transfer

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class WifiReloadListener(
    val transfer: FragmentMeltaTro,
) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        transfer.startServer()
    }
}
