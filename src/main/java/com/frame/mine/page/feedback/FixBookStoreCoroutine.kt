/*
 * Shows a loading dialog that can't be cancelled and runs the mesh book service's store fix. It
 * then hides the dialog and shows a success toast.
 */
package com.frame.mine.page.feedback

import app.util.ToastManager
import com.frame.plank.router.book.IMeshBookService
import app.util2.AppServices

class FixBookStoreCoroutine(private val feedBack: ActivityFeedBack) {
    suspend operator fun invoke() {
        feedBack.showLoading("修复中", false)

        var meshPlugFixOpen: IMeshBookService = AppServices.getMeshBookService()

        // The dialog stays up until this suspend call returns.
        meshPlugFixOpen.fixBookStore()
        feedBack.dismissLoading()
        ToastManager.getInstance().showToast(0, "修复成功")
    }

}
