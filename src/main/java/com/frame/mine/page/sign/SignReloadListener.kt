/*
 * Acts as the LoadSir reload callback, so a retry tap re-runs the view model's loadData.
 */
package com.frame.mine.page.sign

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class SignReloadListener(private val fragment: FragmentToSign) : Callback.OnReloadListener,
    Serializable {
    override fun onReload(v: View) {
        fragment.viewModel.loadData()
    }
}
