package com.dorvilin.base.update.proxy.impl

import android.content.Context
import app.xupdate.callback.UpdateChecker
import com.android.billingclient.api.g0_2
import com.dorvilin.base.update.entity.VersionEntity
import app.xupdate.model.DownloadFile
import text.StringUtils
import app.util.AppChannel
import app.util.FileUtils
import java.io.File

open class ApkFileManager : UpdateChecker {

    /**
     * Are you need update app？
     *
     * [versionEntity] updated version infor
     * @return Boolean
     */
    override fun isUpdateNeeded(versionEntity: VersionEntity): Boolean {
        val version = AppChannel.versionCode()
        // Only a strictly greater remote versionCode counts as an update. An equal code does not.
        return versionEntity.versionCode > version
    }

    /**
     * Return apk download path
     *
     * [versionEntity] updated version infor
     * @return File
     */
    final override fun getDownloadFile(context: Context, versionEntity: VersionEntity): File? {
        val dir = File(context.externalCacheDir, "XUpdateApkDir")
        if (!dir.exists()) FileUtils.ensureDir(dir)
        // Names the file by version code, e.g. 105.apk, so a later check for the same version
        // finds it again.
        return File(dir, "${versionEntity.versionCode}.apk")
    }

    /**
     * Check file
     *
     * @param downloadEntity Downloaded file entity
     * @param debug Whether is debug mode？
     */
    final override fun checkFile(downloadEntity: DownloadFile, debug: Boolean): Boolean {
        val ve = downloadEntity.versionEntity
        val file = downloadEntity.file
        if (debug) {
            // In debug mode without an md5, any existing file is accepted. With an md5 it must
            // also pass g0_2.d.
            return if (!StringUtils.isNotEmpty(ve.md5)) {
                file.isFile && file.exists()
            } else {
                file.isFile && file.exists() && g0_2.d(downloadEntity)
            }
        } else {
            // Outside debug mode, a file without an md5 never counts as valid, so it is downloaded
            // again.
            return StringUtils.isNotEmpty(ve.md5) && file.isFile && file.exists() && g0_2.d(downloadEntity)
        }
    }
}
