/*
 * Suspends until the user picks a file, returning it as a File or null. Below API 30 it shows the
 * in-app FilePicker limited to the given extensions and titled with defaultName. From API 30 it
 * launches the system document picker through the supplied launcher, then copies the chosen
 * document into the app's external "picker" directory on the IO dispatcher.
 */
package com.frame.plank.filepicker

import android.content.Intent
import android.os.Build
import app.AppHolder
import com.blankj.utilcode.util.FileIOUtils
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.router.launcher.ResumeCallback
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.utils.FileDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FilePickerHelper(
        private val activity: ActivityCommon,
        private val defaultName: String,
        private val extensions: List<String>
) {
    suspend fun pickFile(mimeType: String,
                         launcher: ForResultLauncher<String, FileDoc?>): File? {
        return if (Build.VERSION.SDK_INT < 30) {
            //展示文件选择器 11版本以下
            suspendCoroutine {
                val filePicker = FilePicker(activity)
                var localFile: File? = null
                // The coroutine resumes on dismiss, not on selection: localFile holds the picked
                // file, or null if the dialog closed without one.
                filePicker.dismissCallback = {
                    it.resume(localFile)
                }
                filePicker.allowedExtensions.addAll(extensions)
                filePicker.title = defaultName
                filePicker.showDialog {
                    localFile = it
                }
            }
        } else {
            //选择文件 11及以上
            val fileDoc = suspendCoroutine<FileDoc?> {
                // The coroutine stays suspended until the launcher's result reaches this
                // ResumeCallback.
                launcher.callback = ResumeCallback(it)
                launcher.launcher.launch(mimeType)
            }
            var file: File? = null
            fileDoc?.let {
                withContext(Dispatchers.IO) {
                    // Any exception here, such as a failed permission grant or a read error,
                    // leaves file null.
                    runCatching {
                        val contentResolver = AppHolder.application.contentResolver
                        contentResolver.takePersistableUriPermission(
                                fileDoc.uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        val openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(
                                it.uri,
                                "r"
                        )
                        openAssetFileDescriptor?.use { afd ->
                            val fileName = File(fileDoc.name).name
                            if (fileName.isNotEmpty() && fileName != "." && fileName != "..") {
                                val targetFile = File(
                                        AppHolder.application.getExternalFilesDir("picker"),
                                        fileName
                                )
                                // file is set only when the write reports success.
                                if (FileIOUtils.writeFileFromIS(targetFile, afd.createInputStream())) {
                                    file = targetFile
                                }
                            }
                        }
                    }
                }
            }
            // The result is null on cancel, a rejected name or any copy failure.
            file
        }
    }
}
