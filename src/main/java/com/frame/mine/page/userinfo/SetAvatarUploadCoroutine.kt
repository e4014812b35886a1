package com.frame.mine.page.userinfo

import com.frame.mine.http.MineApi
import app.util2.AppServices
import com.dorvilin.base.rxhttp.await.await
import java.io.File

// Compresses the image, uploads it and stores the returned url as the avatar
suspend fun FragmentUserInfo.setAvatarUploadCoroutine(path: File) {
    val compress = top.zibin.luban.Luban.with(requireContext())
        .apply { load(path.absolutePath) }
        .get(path.absolutePath)

    // The compressed file, not the original, is what gets uploaded, under the "avatar" type.
    val upParam = MineApi.uploadImage(compress, "avatar")
    val response = upParam.await()

    // A null response leaves the avatar unchanged with no user info update.
    if (response == null) return

    AppServices.getUserCenterService()
        .updateInfo("avatar", response.sortImgUrl, null, null)
}
