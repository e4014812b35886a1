/*
 * Pairs the target file with its version; tempFile is a sibling, e.g. app.apk.temp.
 */
package app.xupdate.model

import com.dorvilin.base.update.entity.VersionEntity
import java.io.File

class DownloadFile(val file: File, val versionEntity: VersionEntity) {
    val tempFile: File = File(file.parent, file.name + ".temp")
}
