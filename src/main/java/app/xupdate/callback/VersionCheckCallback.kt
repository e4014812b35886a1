package app.xupdate.callback

import com.dorvilin.base.update.entity.VersionEntity

/**
 * 版本检测的回调，你可以根据回调提示用户下载新版本
 * 需要跟[UpdateCallback]进行区分
 */
interface VersionCheckCallback {
    /**
     * 获取到了新的版本
     */
    fun onVersionChecked(versionEntity: VersionEntity)

    /**
     * 检查结束
     */
    fun onCheckFinish()
}
