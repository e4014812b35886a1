/*
 * Uploads stall files to a remote folder named by user name and the current second. It deletes the
 * monitor's crashDir only if the upload reports success.
 */
package com.frame.plank.anr

import app.util2.AppServices
import app.util.DateTimeValue
import app.util.FileUtils
import com.dorvilin.base.ext.formatTime
import com.frame.oss.AliOss
import com.frame.plank.bean.CommonUtils
import java.io.File

suspend fun UploadAnrFilesCoroutine(files : Array<out File>, monitor: AnrMonitor){
    val userCenterService = AppServices.getUserCenterService()
    val userName = userCenterService.getUserName("default")
    val time = formatTime(DateTimeValue.instance.now(),"yyyy-MM-dd-HH-mm-ss")
    val remoteDir = "ixrodex/anr/${userName}/$time"
    val fileMaps = LinkedHashMap<String,File>(CommonUtils.growCapacity(files.size).coerceAtLeast(16))
    for (f in files){
        // Each file maps to remoteDir/anr_<name>, e.g. a.txt becomes remoteDir/anr_a.txt.
        val remotePath = remoteDir + File.separator +"anr_"+ f.name
        fileMaps[remotePath] = f
    }
    val ossService = AliOss()
    val result = ossService.uploadFiles(fileMaps)
    // On failure the files stay, and the upload is tried again the next time an ActivityCommon is
    // created.
    if (result){
        //删除文件夹
        FileUtils.deleteRecursively(monitor.crashDir)
    }
}
