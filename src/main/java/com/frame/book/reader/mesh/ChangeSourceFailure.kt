/*
 * Shows a toast saying the source change failed to obtain chapter information.
 */
package com.frame.book.reader.mesh

import app.util.ToastManager

class ChangeSourceFailure(
) : suspend () -> Unit {

   override suspend fun invoke() {
       ToastManager.getInstance().showToast(0, "换源失败，未获取到章节信息")
   }
}
