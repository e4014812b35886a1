/*
 * Reloads the current chapter through the reader's page loader when the device is connected.
 * Otherwise it shows a network-error toast and leaves the page as it is.
 */
package com.frame.book.reader.mesh

import android.widget.ImageView
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import app.util.ToastManager

/**
 * Mesh 阅读页刷新按钮点击逻辑
 */
internal class MeshReaderRefreshClick(private val reader: ActivityMeshReader) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        if (NetUtils.isConnected()) {
            reader.meshPageLoader.refreshChapter()
        } else {
            ToastManager.getInstance().showToast(0, reader.getString(R.string.plank_network_error))
        }
    }
}
