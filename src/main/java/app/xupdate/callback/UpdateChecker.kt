package app.xupdate.callback

import android.content.Context
import app.xupdate.model.DownloadFile
import com.dorvilin.base.update.entity.VersionEntity
import java.io.File

/**
 * 更新检查接口，用于更新检查的回调
 */
interface UpdateChecker {
    /**
     * @param versionEntity 版本信息
     * @return true为有新版本
     */
    fun isUpdateNeeded(versionEntity: VersionEntity): Boolean

    /**
     * 在需要下载的情况下，获取下载的路径
     * @param versionEntity 新版本信息
     */
    fun getDownloadFile(context: Context, versionEntity: VersionEntity): File?

    /**
     * 检查下载文件是否正确
     * @param force 是否强制更新
     * @return true：继续安装
     */
    fun checkFile(file: DownloadFile, force:Boolean): Boolean
}
