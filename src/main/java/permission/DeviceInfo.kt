package permission

import android.os.Build
import java.util.Locale

/**
 * The device maker, which decides the maker's own permission page to open.
 */
object DeviceInfo {

  /** The maker in lower case, for example "huawei" or "xiaomi". */
  @JvmStatic
  val manufacturer: String
    get() = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
}
