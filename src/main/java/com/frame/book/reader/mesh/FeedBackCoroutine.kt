/*
 * Builds a feedback report and uploads it as a text file. It writes sections for device, time,
 * chapter URL, source, title, author, page text and cached chapter content, each under a header
 * line. The file is written on the IO dispatcher and then sent from the caller's context. The
 * temporary file is deleted afterwards, and loading is dismissed.
 */
package com.frame.book.reader.mesh

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.AppServices
import time.DateFormatter
import app.util.ToastManager
import java.io.File

internal suspend fun FeedBackCoroutine(dialog: BookMeshMoreDialog) {
    dialog.reader.showLoading()

    // The file is named by the current time in milliseconds inside the external cache directory.
    val file = File(dialog.reader.getExternalCacheDir(), "${System.currentTimeMillis()}.txt")
    // 在后台线程写入设备与当前阅读信息
    withContext(Dispatchers.IO) {
        file.createNewFile()
        val stringBuffer = StringBuffer("<============[BOARD]============\n")
        stringBuffer.append(android.os.Build.BOARD)
        stringBuffer.append("\n<============[BRAND]============\n")
        stringBuffer.append(android.os.Build.BRAND)
        stringBuffer.append("\n<============[MODEL]============\n")
        stringBuffer.append(android.os.Build.MODEL)
        stringBuffer.append("\n<============[PRODUCT]============\n")
        stringBuffer.append(android.os.Build.PRODUCT)
        stringBuffer.append("\n<============[当前时间]============\n")
        stringBuffer.append(DateFormatter.shared.formatNow("yyyy-MM-dd HH:mm:ss"))
        stringBuffer.append("\n<============[当前章节url]============\n")
        // When there is no current chapter, StringBuffer appends the text "null".
        stringBuffer.append(dialog.reader.meshPageLoader.getCurrentChapter()?.realChapterLink)
        stringBuffer.append("\n<============[当前源站]============\n")
        stringBuffer.append(dialog.reader.viewModel.requireBookSource().bookSourceUrl)
        stringBuffer.append("\n<============[当前书名和作者]============\n")
        stringBuffer.append(
            "书名：[${dialog.reader.viewModel.requireBookData().bookName()}]，作者：[${dialog.reader.viewModel.requireBookData().bookAuthor()}]"
        )
        stringBuffer.append("\n<============[当前章节标题]============\n")
        stringBuffer.append(dialog.reader.meshPageLoader.getCurrentChapter()?.title)
        stringBuffer.append("\n<============[当前页码]============\n")
        // The page's lines are joined with no separator between them.
        dialog.reader.meshPageLoader.getCurrentPage()?.let {
            it.lines?.forEach { body ->
                stringBuffer.append(body)
            }
        }
        stringBuffer.append("\n<============[当前章节内容]============\n")
        // The chapter body is read from the reader core's cache path for this book id and chapter
        // id.
        stringBuffer.append(
            AppServices.readText(
                BookMeshManager.readerCore.getChapterInfoCacheFilePath(
                    dialog.reader.openBookId(),
                    dialog.reader.meshPageLoader.getCurrentChapter()?.cid ?: ""
                )
            )
        )
        AppServices.writeText(
            file,
            stringBuffer.toString()
        )
    }

    // This runs after the IO block has finished writing the file.
    val sendChapterTxtLog = AppServices.getUserCenterService().sendChapterTxtLog(file)
    if (sendChapterTxtLog) {
        ToastManager.getInstance().showToast(0, "反馈成功")
    }
    // The file is deleted whether or not the upload succeeded.
    file.delete()
    dialog.reader.dismissLoading()
}
