package mediaext

import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/** The picked picture as a file: the cropped copy when it was cropped, else the original. */
fun LocalMedia.toFile(): File = File(if (isCut && !cutPath.isNullOrEmpty()) cutPath else realPath)
