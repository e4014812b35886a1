/*
 * Lets a LoadSir reload action on FragmentBookDownload2 start again by calling refresh on the
 * fragment's refresh helper.
 */
package com.frame.book.page.download

import android.view.View
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

class ReloadListener(val fragment: FragmentBookDownload2) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        fragment.refreshHelper.value.refresh()
    }
}
