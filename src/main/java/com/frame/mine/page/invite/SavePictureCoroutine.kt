/*
 * Renders the invite card view to a JPEG through the book service, shows a toast for the outcome,
 * and after a successful save posts a share-success report whose reply is not checked.
 */
package com.frame.mine.page.invite

import com.android.billingclient.api.i0_2
import com.dorvilin.base.rxhttp.await.tryAwait
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import text.StringUtils
import app.util2.AppServices
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager
import java.io.File
import java.util.UUID

// Saves the invite card as an image and, on success, reports the share to the server
suspend fun FragmentInviteCode.saveCardPicture() {
    setLoading(false)
    // A fresh UUID names each file under PageNook, so repeated saves get distinct names; only the
    // first element of the returned pair decides success.
    if (AppServices.getBookService().savePicture(viewBinding.cardContent, "PageNook" + File.separator + UUID.randomUUID() + ".jpg").first) {
        ToastManager.getInstance().showIconToast(i0_2.d("保存成功"))
        val request = PostRequest(ApiConfig.baseUrl() + "v1/book_read/share_book_success", HttpMethod.POST)
        request.tag = StringUtils.UUID()
        HttpClient.toAwait(request).tryAwait { }
    } else {
        ToastManager.getInstance().showToast(0, i0_2.d("保存失败"))
    }
    // Not reached if savePicture throws; then SavePictureErrorHandler dismisses loading instead.
    dismissLoading()
}
