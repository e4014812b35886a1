/*
 * LoadSir retry handler that restarts loading by refreshing the fragment's LoadMoreController.
 */
package com.frame.plank.refresh

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

/**
 * Reload 回调
 */
class ReloadListener(private val fragment: FragmentRefreshList) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        fragment.loadHelper.refresh()
    }
}
