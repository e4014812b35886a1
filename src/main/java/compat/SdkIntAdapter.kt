/*
 * Chooses the RandomSource this adapter hands to BaseSdkAdapter. ThreadRandom is used when the SDK
 * level reads below UPSIDE_DOWN_CAKE, and SecureRandomSource is used otherwise.
 */
package compat

import android.os.Build
import app.random.RandomSource
import app.random.ThreadRandom
import platform.BaseSdkAdapter
import randomimpl.SecureRandomSource

open class SdkIntAdapter : BaseSdkAdapter() {
    final override fun createHelper(): RandomSource {
        val sdkInt = SdkInt.sdkInt
        return if (sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ThreadRandom()
        } else {
            SecureRandomSource()
        }
    }

    private object SdkInt {
        /**
         * Read by reflection once, when SdkInt is first used. A failed lookup, a non-Int value or
         * a value of zero or less gives null, which sends createHelper to SecureRandomSource.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
