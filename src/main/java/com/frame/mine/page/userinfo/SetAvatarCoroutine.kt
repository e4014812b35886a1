/*
 * Shows the loading indicator and runs the avatar upload on the IO dispatcher. runCatching
 * swallows any upload exception, so the indicator is still hidden.
 */
package com.frame.mine.page.userinfo

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FragmentUserInfo.setAvatarCoroutine(path: File) {
    //显示加载框
    setLoading(true)

    runCatching {
        withContext(Dispatchers.IO) {
            setAvatarUploadCoroutine(path = path)
        }
    }

    //关闭加載框
    dismissLoading()
}
