/*
 * LoadSir calls onReload when its retry view is tapped. Logged-out users get no reload, and a
 * logged-in reload passes showLoadSir = true.
 */
package com.frame.book.page.meshstore

import android.view.View
import app.util2.AppServices
import com.kingja.loadsir.callback.Callback
import java.io.Serializable

/** 重新加载时，若已登录则重新加载书架。 */
class MeshStoreReloadListener(private val store: FragmentMeshBookStore) : Callback.OnReloadListener, Serializable {
    override fun onReload(view: View) {
        if (AppServices.getUserCenterService().isLogin()) {
            store.loadShelf(showLoadSir = true)
        }
    }
}
