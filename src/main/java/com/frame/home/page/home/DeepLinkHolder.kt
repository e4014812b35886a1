/*
 * Turns a uri given to the app into a local file and imports it, either as book sources or as a
 * txt book. readUriStream opens a uri as a FileInfo plus stream for a callback supplied by the
 * caller. importFromFileDoc hands content uris to CopyBookFileCoroutine. It resolves other uris
 * through localPath, copying them into the cache when that fails, and then calls importFile.
 * localPath maps provider paths, file uris, and storage, download and media documents to File
 * objects. importFile clears the shared pendingUri after it has dispatched a file.
 */
package com.frame.home.page.home

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import app.AppHolder
import com.blankj.utilcode.util.j_2
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.rxhttp.parse.isContentScheme
import com.brivotor.frame.data.entities.BookSource
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Array
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.AppServices
import app.util.ToastManager

object DeepLinkHolder {
    /**
     * matches needs the whole display name to fit, ignoring case, so "Book.TXT" passes but
     * "a.txt.bak" does not.
     */
    val txtPattern = Regex(".*\\.(txt)", RegexOption.IGNORE_CASE)
    val jsonPattern = Regex(".*\\.(json)", RegexOption.IGNORE_CASE)

    /**
     * Book-source parsing is tried first, so a file that converts to at least one BookSource opens
     * the selection dialog whatever its extension. The txt check applies only when the list is
     * empty, and any other file only gets a toast.
     */
    fun importFile(context: Context, file: File, info: FileInfo) {
        val list: List<BookSource> = AppServices.getFengShenService().convertBookSource(file)
        if(list.isNotEmpty()) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            builder.setTitle(i0_2.d("请选择导入书源"))
            // Every source starts checked, so confirming without changes imports the whole list.
            val pairs=ArrayList<Pair<BookSource,Boolean>>(list.size)
            list.forEach {
                pairs.add(Pair(it, true))
            }
            // checkedMap is the single mutable list that both listeners receive, so boxes ticked
            // in the dialog are what the positive button sees. items and checkedItems are built in
            // the same order, which keeps index i aligned with list[i].
            val checkedMap=pairs.toMutableList()
            val items = list.map { it.bookSourceName }.toTypedArray()
            val checkedItems = checkedMap.map { it.second }.toBooleanArray()
            builder.setMultiChoiceItems(items, checkedItems, SourceMultiChoiceListener(checkedMap))
            builder.setPositiveButton(
                i0_2.d("确定"),
                ImportSourcesClickListener(checkedMap)
            )
            builder.setNegativeButton(i0_2.d("取消"), HomeDismissDialogListener())
            builder.show()

        } else if (txtPattern.matches(info.name)) {
            AppServices.getTransferBookService().addBookFromSdCard(file)
            AppServices.getTransferBookService().openBook(file,true)
        } else {
            ToastManager.getInstance().showToast(0, "不支持该类型文件")
        }
        // This runs after every branch, including the dialog branch, where the dialog has only
        // been shown and not answered. So pendingUri is cleared before the user picks any sources.
        pendingUri = null
    }

    /**
     * Returns without calling callback when uri is null or when a non-content uri has no local
     * file. Otherwise callback gets the FileInfo and an open stream that is closed once it
     * returns. Any failure, including one thrown by callback, goes to reportReadError.
     */
    @Throws(IOException::class)
    fun readUriStream(frame: ActivityFrame, uri: Uri?, callback: CopyBookFileCoroutine.CopyStreamCallback) {
        if (uri == null) return
        try {
            // Content uris take name, size and dates from DocumentFile and the stream from the
            // ContentResolver. A null DocumentFile is turned into a RuntimeException, which lands
            // in the catch below.
            val (fileInfo, stream) = if (uri.isContentScheme()) {
                val documentFile = DocumentFile.fromSingleUri(frame, uri) ?: throw RuntimeException("未获取到文件")
                Pair(FileInfo(
                    name = documentFile.name ?: "",
                    isDirectory = documentFile.isDirectory,
                    length = documentFile.length(),
                    lastModified = documentFile.lastModified(),
                    uri = documentFile.uri
                ), frame.contentResolver.openInputStream(uri)!!)
            } else {
                // This return leaves readUriStream entirely, so callback does not run and no toast
                // is shown.
                val path = uri.localPath()?.path ?: return
                val file = File(path)
                Pair(FileInfo(
                    name = file.name,
                    isDirectory = file.isDirectory,
                    length = file.length(),
                    lastModified = file.lastModified(),
                    uri = Uri.fromFile(file)
                ), FileInputStream(file))
            }
            // use closes the stream even when callback throws.
            stream.use { callback(fileInfo,it) }
        } catch (e: Exception) {
            reportReadError(e)
        }
    }

    /**
     * Every read failure is logged and toasted, using its localized message or a fixed fallback.
     * Only a SecurityException propagates afterwards, so callers still see permission denials.
     */
    private fun reportReadError(e: Exception) {
        e.printStackTrace()
        ToastManager.getInstance().showToast(0, e.localizedMessage ?: "read uri error")
        if (e is SecurityException) throw e
    }

    /**
     * Content uris are copied off the main thread. Other uris are resolved and imported on the
     * calling thread.
     */
    fun importFromFileDoc(frame: ActivityFrame,fileInfo: FileInfo) {
        val uri = fileInfo.uri
        if(uri.isContentScheme()) {
            val dirPath= AppServices.getTransferBookService().saveBookPath()
            // Launched in the activity's lifecycleScope on Dispatchers.Default, so the copy is
            // cancelled along with that scope. dirPath is read before the launch.
            frame.lifecycleScope.launch(Dispatchers.Default) {
                CopyBookFileCoroutine(frame,fileInfo,dirPath).run()
            }
        } else {
            var file: File? = uri.localPath()
            if (file == null) {
                // No direct file path: copy the content into the cache directory
                var inputStream: InputStream? = null
                try {
                    inputStream = AppHolder.application.contentResolver.openInputStream(uri)
                    // The copy is named only by the current time in milliseconds and gets no
                    // extension.
                    file = File(AppHolder.application.cacheDir, "" + System.currentTimeMillis())
                    file.outputStream().use { inputStream!!.copyTo(it) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    file = null
                } finally {
                    // The input stream is closed here instead of through use, so it is released
                    // whether the copy succeeded or threw.
                    inputStream?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // fileInfo keeps the original name and uri even when file is the cache copy.
            importFile(frame,file!!,fileInfo)
        }
    }

    // Resolves the uri to a file on disk; null when the content has to be copied instead.
    private fun Uri.localPath(): File? {
        val uri = this
        val authority = uri.authority
        val scheme = uri.scheme
        val path = uri.path
        // The prefix mapping applies only on API 24 and above and needs a non-null path. Otherwise
        // the scheme and authority checks below decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && path != null) {
            val files =
                arrayOf("/external/", "/external_path/", "/files_path/", "/cache_path/","/external_files_path/","/external_cache_path/")
            // Each prefix stands for one storage or app directory, and its text is replaced by
            // that directory's absolute path. For example, "/files_path/books/a.txt" becomes
            // filesDir + "/books/a.txt".
            for (file in files) {
                 if (path.startsWith(file)) {
                     val ret: File?
                     when(file){
                         "/external/"->{
                             ret = File(
                                 Environment.getExternalStorageDirectory().absolutePath + path.replace(
                                     "/external/",
                                     "/"
                                 )
                             )
                         }
                         "/external_path/"->{
                             ret = File(
                                 Environment.getExternalStorageDirectory().absolutePath + path.replace(
                                     "/external_path/",
                                     "/"
                                 )
                             )
                         }
                         "/files_path/"->{
                             ret = File(
                                 AppHolder.application.filesDir.absolutePath + path.replace(
                                     "/files_path/",
                                     "/"
                                 )
                             )
                         }
                         "/cache_path/"->{
                             ret = File(
                                 AppHolder.application.cacheDir.absolutePath + path.replace(
                                     "/cache_path/",
                                     "/"
                                 )
                             )
                         }
                         "/external_files_path/"->{
                             ret = File(
                                 AppHolder.application.getExternalFilesDir(null)!!.absolutePath + path.replace(
                                     "/external_files_path/",
                                     "/"
                                 )
                             )
                         }
                         "/external_cache_path/"->{
                             ret = File(
                                 AppHolder.application.getExternalCacheDir()!!.absolutePath + path.replace(
                                     "/external_cache_path/",
                                     "/"
                                 )
                             )
                         }
                         else->{
                             ret=null
                         }
                     }
                     // A mapped file is returned only if it exists. Otherwise the checks below are
                     // tried on the same uri.
                     if (ret != null) {
                         if (ret.exists()) {
                             toString()
                             return ret
                         }
                     }
                }
            }
        }
        // File uris are returned by path without checking that the file exists.
        if ("file" == scheme) {
            return if (path != null) {
                File(path)
            } else {
                uri.toString()
                null
            }
        }
        if (DocumentsContract.isDocumentUri(AppHolder.application, uri)) { // ExternalStorageProvider
            // External-storage document ids have the form volume:relative path. For example,
            // "primary:Download/a.txt" gives the external storage directory + "/Download/a.txt".
            if ("com.android.externalstorage.documents" == authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return File(Environment.getExternalStorageDirectory().toString() + "/" + split[1])
                } else {
                    // Other volumes are matched by uuid through reflective calls on StorageManager
                    // and StorageVolume. Any reflection error is swallowed, and the method then
                    // returns null.
                    val mStorageManager: StorageManager =
                        AppHolder.application.getSystemService(Context.STORAGE_SERVICE) as StorageManager

                    try {
                        val storageVolumeClazz = Class.forName("android.os.storage.StorageVolume")
                        val getVolumeList: Method =
                            mStorageManager.javaClass.getMethod("getVolumeList")
                        val getUuid: Method = storageVolumeClazz.getMethod("getUuid")
                        val getState: Method = storageVolumeClazz.getMethod("getState")
                        val getPath: Method = storageVolumeClazz.getMethod("getPath")
                        val isPrimary: Method = storageVolumeClazz.getMethod("isPrimary")
                        val isEmulated: Method = storageVolumeClazz.getMethod("isEmulated")
                        val result: Any = getVolumeList.invoke(mStorageManager)
                        val length: Int = Array.getLength(result)
                        for (i in 0 until length) {
                            val storageVolumeElement: Any = Array.get(result,i)
                            val mounted =
                                Environment.MEDIA_MOUNTED == getState.invoke(storageVolumeElement) ||
                                    Environment.MEDIA_MOUNTED_READ_ONLY == getState.invoke(
                                        storageVolumeElement
                                    )

                            // if the media is not mounted, we need not get the volume details
                            if (!mounted) {
                                continue
                            }
                            val primary: Boolean = isPrimary.invoke(storageVolumeElement) as Boolean
                            val emulated: Boolean = isEmulated.invoke(storageVolumeElement) as Boolean

                            // only interested in secondary volumes
                            if (primary && emulated) {
                                continue
                            }
                            val uuid: String? = getUuid.invoke(storageVolumeElement) as String?
                            if (uuid != null && uuid == type) {
                                return File(getPath.invoke(storageVolumeElement).toString() + "/" + split[1])
                            }
                        }
                    } catch (ex: Exception) {
                        uri.toString()
                        ex.toString()
                    }
                }
                uri.toString()
                // Reached when no mounted secondary volume matched or reflection failed.
                return null
            } else if ("com.android.providers.downloads.documents" == authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // Download ids come in three forms. An empty id yields null. "raw:" is followed by
                // an absolute path that is used as is. Anything else is a numeric row id,
                // optionally after "msf:".
                if (TextUtils.isEmpty(id)) {
                    uri.toString()
                    return null
                }
                if (id.startsWith("raw:")) {
                    // For example, "raw:/storage/emulated/0/Download/a.txt" gives the path after
                    // the four-character prefix.
                    return File(id.substring(4))
                }
                // "msf:" ids carry the numeric id after the colon
                val rowId = if (id.startsWith("msf:")) id.split(":".toRegex()).toTypedArray()[1] else id
                // A non-numeric id ends resolution with null instead of throwing.
                val downloadId = try {
                    rowId.toLong()
                } catch (e: Exception) {
                    return null
                }
                var contentUriPrefixesToTry = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/all_downloads",
                    "content://downloads/my_downloads",
                )
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    val contentUri: Uri =
                        ContentUris.withAppendedId(Uri.parse(contentUriPrefix), downloadId)
                    try {
                        val file = j_2.a(contentUri, null, null)
                        if (file != null) {
                            return file
                        }
                    } catch (e: Exception) {
                    }
                }
                uri.toString()
                return null
            } else if ("com.android.providers.media.documents" == authority) {
                // Media ids have the form type:row. For example, "image:42" queries the external
                // images table with _id = 42. Types other than image, video and audio return null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                var type = split[0]
                val contentUri: Uri?
                contentUri = when (type) {
                    "image" -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> {
                        uri.toString()
                        return null
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf<String?>(
                    split[1]
                )
                // The result of j_2.a for this single-row selection is returned as is, including
                // null.
                return j_2.a(contentUri!!, selection, selectionArgs)
            }
        }
        // Any other content uri, including a document uri from another authority, is passed to
        // j_2.a with no selection.
        if ("content" == scheme) { // MediaStore (and general)
            return j_2.a(uri, null, null)
        }
        uri.toString()
        // Uris with any other scheme resolve to null.
        return null
    }

    var listener: DeepLinkLifecycleCallbacks?=null
    /**
     * Cleared by importFile once a file has been dispatched.
     */
    var pendingUri: Uri?=null
}
