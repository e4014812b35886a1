/*
 * Reload callback that reruns HomeViewModel.checkBaseUrl on the activity's view model and
 * publishes Success or Fail through setLoadState. The first lambda sets Fail, which mirrors the
 * check that runs in the view model's init.
 */
package com.frame.home.page.home

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.mainScope
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class ReloadListener(private val activity: ActivityHome) : Callback.OnReloadListener, Serializable {

    override fun onReload(v: View) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.mainScope({ HomeViewModel.setLoadState(viewModel, LoadState.Fail) }) {
            HomeViewModel.setLoadState(
                viewModel,
                if (HomeViewModel.checkBaseUrl(viewModel)) LoadState.Success else LoadState.Fail
            )
        }
    }
}
