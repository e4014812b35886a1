/*
 * Fills in the confirmation dialog that offers the offline speech engine download. It sets the
 * title and a usage message passed through i0_2.d. Confirming runs OfflineTtsDownloadAction for
 * the same listen dialog.
 */
package com.frame.book.reader.dialog

import com.android.billingclient.api.i0_2
import com.frame.plank.widget.dialog.ConfirmDialog

/*
* 是否下载安装离线语音引擎
* */
internal class OfflineTtsConfirmConfigurer(private val dialog: BookListenDialog) :
    (ConfirmDialog) -> Unit {
    override fun invoke(confirmDialog: ConfirmDialog) {
        confirmDialog.title = "下载安装离线语音引擎"

        confirmDialog
            .message = i0_2.d(

            "使用说明：请先下载离线语音引擎后并安装，安装成功后点击『更换默认发音人』跳转至语音引擎设置界面，并将首选引擎切换到『科大讯飞语音引擎3.0』,引擎切换成功后退出阅读器后重新进入后生效,是否确认要下载安装离线语音引擎，开启更多功能？"
        )
        confirmDialog.onConfirmCallback = OfflineTtsDownloadAction(dialog)
    }
}
