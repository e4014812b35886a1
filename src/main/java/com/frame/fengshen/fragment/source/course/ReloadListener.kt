/*
 * Reload callback for the load-state view that calls startServer on the FragmentBookSourceTest it
 * holds when a reload is requested.
 */
package com.frame.fengshen.fragment.source.course

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class ReloadListener(private val fragment: FragmentBookSourceTest) : Callback.OnReloadListener,
    Serializable {
    override fun onReload(v: View) {
        fragment.apply {
            startServer()
        }
    }
}
