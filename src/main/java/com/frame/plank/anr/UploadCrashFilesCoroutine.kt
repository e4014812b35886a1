/*
 * Uploads crash files to a remote folder keyed by user uuid, user name and the current second. It
 * deletes crashFile only after the upload reports success.
 */
package com.frame.plank.anr

import app.util2.AppServices
import app.util.DateTimeValue
import app.util.FileUtils
import com.dorvilin.base.ext.formatTime
import com.frame.oss.AliOss
import com.frame.plank.bean.CommonUtils
import java.io.File

suspend fun UploadCrashFilesCoroutine(files : List<File>,crashFile: File){
    val userCenterService = AppServices.getUserCenterService()
    val userName = userCenterService.getUserName("default")
    // With no user info, the function returns before uploading and leaves the files in place.
    val uuid  = userCenterService.getUserInfo()?.uuid ?: return
    val time = formatTime(DateTimeValue.instance.now(),"yyyy-MM-dd-HH-mm-ss")
    val remoteDir = "ixrodex/crash/${uuid}_${userName}/$time"
    val fileMaps = LinkedHashMap<String,File>(CommonUtils.growCapacity(files.size).coerceAtLeast(16))
    for (f in files){
        // Files keep their own names here; two files with the same name would share a key, and the
        // later one would replace the earlier.
        val remotePath = remoteDir + File.separator + f.name
        fileMaps[remotePath] = f
    }
    val ossService = AliOss()
    val result = ossService.uploadFiles(fileMaps)
    if (result){
        //删除文件夹
        FileUtils.deleteRecursively(crashFile)
    }
}
