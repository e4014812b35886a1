/*
 * A singleton of static helpers: exception text from the deepest cause, key derivation that
 * returns null on failure, a per-class instance cache and integer parsing with a fallback. It also
 * implements HttpRequester and TokenProvider.
 */
package common

import app.registry.KeyedCache
import app.xupdate.callback.HttpRequester
import com.dorvilin.base.update.proxy.impl.DoCheckUpdateContinuation
import com.dorvilin.base.update.proxy.impl.UpdateDownloader
import com.github.houbb.heaven.response.exception.CommonRuntimeException
import com.google.android.gms.internal.measurement.ka_2
import app.xupdate.model.DownloadFile
import provider.TokenProvider
import app.util.KeyDeriver
import app.util.NumberUtils

object CommonUtils : HttpRequester, TokenProvider {

    // Describes the innermost cause, stopping if the cause chain loops back on itself
    @JvmStatic
    fun describeException(e: Exception): String {
        // Collects the cause chain, and the contains check ends the walk when a cause repeats: A
        // caused by B caused by A stops at B and gives "B: message". A null message becomes empty.
        val errors = mutableListOf<Throwable>()
        var current: Throwable? = e

        while (current != null && !errors.contains(current)) {
            errors.add(current)
            current = current.cause
        }

        val lastError = errors.lastOrNull() ?: e
        return "${lastError::class.simpleName}: ${lastError.message.orEmpty()}"
    }

    @JvmStatic
    fun decodeSafely(value: String): String? {
        return try {
            // Any exception from KeyDeriver.derive is printed and turned into null.
            KeyDeriver.derive(value)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getOrCreateInstance(c: Class<*>): Any? {
        // Instances are cached by class name in the shared KeyedCache, so each class is built once
        // through its no-arg constructor. Construction failures are rethrown as
        // CommonRuntimeException.
        val cacheMap = KeyedCache.Holder.instance.cache
        var o = cacheMap[c.name]
        if (o == null) {
            try {
                o = c.newInstance()
            } catch (e: InstantiationException) {
                throw CommonRuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw CommonRuntimeException(e)
            }
            cacheMap[c.name] = o!!
        }
        return o
    }

    @JvmStatic
    fun resolveWithFallback(i: Int, s: String?): Int {
        var i2 = i
        // A null string returns i unchanged; otherwise parseIntOr decides, with i passed as its
        // first argument.
        if (s != null) {
            i2 = NumberUtils.parseIntOr(i, s)
        }
        return i2
    }

    override fun request(h: DoCheckUpdateContinuation): Any {
        TODO("未实现sendReuqest()")
    }

    override fun download(downloadFile: DownloadFile, callback: UpdateDownloader.DownloadCallback) {
        TODO("未实现downloadApk()")
    }

    override fun getMessagingToken(): Any {
        return ka_2.b.zza().zzh().toInt()
    }
}
