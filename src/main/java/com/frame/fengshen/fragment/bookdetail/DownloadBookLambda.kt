/*
 * Queues one book for download off the main thread, reports the outcome with a toast, then hides
 * the loading indicator.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.frame.book.reader.mesh.BookMeshManager
import com.brivotor.frame.data.entities.MeshBook
import app.util.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FragmentMeshBookDetail.DownloadBookLambda(mBook: MeshBook)
{
	setLoading(false)
	// The download call runs on the IO dispatcher; the toasts afterwards run back on the caller's
	// dispatcher.
	val result = withContext(lifecycleScope.coroutineContext + Dispatchers.IO) {
		BookMeshManager.downloadCore.downloadBook(arrayListOf(mBook))
	}
	if (result) {
		ToastManager.getInstance().showToast(
			0,
			i0_2.d("已添加到缓存列表中")
		)
	} else {
		ToastManager.getInstance().showToast(
			0,
			i0_2.d("任务添加失败")
		)
	}
	dismissLoading()
}
