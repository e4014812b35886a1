/*
 * Reload action for a load-state page, chosen by actionType. Type 0 re-runs the storage permission
 * chain for FragmentImportLocalBook, which rescans the media on success. Any other type refreshes
 * the loadHelper of a FragmentBaseSourceList. The host must be of the type its actionType expects,
 * or the cast fails.
 */
package com.frame.book.page.localstore

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.frame.fengshen.fragment.source.list.FragmentBaseSourceList
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import app.callback.PermissionChain
import permission.PopupStyle
import java.io.Serializable

class ReloadListener(
    private val host: FragmentCommon,
    private val actionType: Int
) : Callback.OnReloadListener, Serializable {
    override fun onReload(v: View) {
        when (actionType) {
            0 -> {
                val book = host as FragmentImportLocalBook
                val request = PermissionChain.of(book)
                request.addRequest(PopupStyle())
                request.setCallback(ImportPermissionCallback(book))
                request.checkAndRequest()
            }
            else -> {
                val list = host as FragmentBaseSourceList
                // The refresh runs in the list's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                list.lifecycleScope.tryLaunch {
                    list.loadHelper.refresh()
                }
            }
        }
    }
}
