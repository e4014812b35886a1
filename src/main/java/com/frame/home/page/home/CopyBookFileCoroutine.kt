/*
 * Copies a picked file into savePath and then imports the copy. run hands the file's uri to
 * DeepLinkHolder.readUriStream with a CopyStreamCallback. The callback builds the target from
 * savePath and the file name, refuses names that resolve outside savePath, and writes the bytes.
 * It then launches DeepLinkHolder.importFile on the main thread in the activity's lifecycle scope.
 * Errors that reach run are caught there, which clears DeepLinkHolder.pendingUri and shows a
 * toast.
 */
package com.frame.home.page.home

import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.frame.activity.ActivityFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.ToastManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 读取文件
 *
 * @param activity
 *   Activity 组件
 * @param fileDoc
 *   文件
 * @param savePath
 *   保存路径
 */
class CopyBookFileCoroutine(
    private val activity: ActivityFrame, 
    private val fileDoc: FileInfo, 
    private val savePath: String
) {

    /**
     * 复制文件流
     *
     * @param savePath
     *   保存路径
     * @param activity
     *   Activity 组件
     */
    class CopyStreamCallback(
        private val savePath: String,
        private val activity: ActivityFrame
    ): (FileInfo, InputStream) -> Unit {

        override fun invoke(fileDoc: FileInfo, inputStream: InputStream) {
            val desFile = File(savePath, fileDoc.name)
            // A name such as ../x resolves above savePath and is refused before any file is
            // opened.
            if (!isInsideSavePath(desFile)) {
                throw IOException("Invalid file name: ${fileDoc.name}")
            }
            // 文件写操作
            val fos = FileOutputStream(desFile)
            // use closes the output stream even when copying fails partway.
            fos.use {
                inputStream.copyTo(it)
                it.flush()
            }
            // 在主线程执行导入
            activity.lifecycleScope.launch(Dispatchers.Main) {
                DeepLinkHolder.importFile(activity, desFile, fileDoc)
            }
        }

        private fun isInsideSavePath(file: File): Boolean {
            // The trailing separator keeps a sibling like /data/books2 from passing the prefix
            // test for /data/books.
            val basePath = File(savePath, ".").canonicalFile.path.let {
                if (it.endsWith(File.separator)) it else it + File.separator
            }
            return file.canonicalFile.path.startsWith(basePath)
        }
    }

    /**
     * 执行复制文件
     */
    fun run() {
        try {
            DeepLinkHolder.readUriStream(activity, fileDoc.uri, CopyStreamCallback(savePath, activity))
        } catch (e: Throwable) {
            e.printStackTrace()
            DeepLinkHolder.pendingUri = null
            ToastManager.getInstance().showToast(0, "无法打开该文件\n${e.localizedMessage}")
        }
    }
}
