package com.frame.plank.extend

import android.os.Bundle
import android.os.Parcelable
import app.util.JsonUtils
/* Roles written nowhere (tracking.*) or merged from Play services' measurement internals:
import com.google.android.gms.internal.measurement.ec_2
import com.google.android.gms.internal.measurement.fc_2
import tracking.KeyValueResolver
import tracking.SupplierRegistry
import tracking.ValueSupplier
*/
import text.StringUtils
import app.AppHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntentCacheProvider /* : KeyValueResolver, ValueSupplier */ {

    companion object {

        val instance = IntentCacheProvider()

        val fallbackInstance = IntentCacheProvider()

        suspend fun cacheParcelable(parcelable: Parcelable): File {
            // A generated id gives each cache file a distinct name under
            // externalCacheDir/IntentCache.
            val cache = File(AppHolder.application.externalCacheDir, "IntentCache/${StringUtils.UUID()}.cache")
            val path = cache.absolutePath
            // Serialising and writing to the file happen on the IO dispatcher, off the caller's
            // thread.
            return withContext(Dispatchers.IO){
                JsonFileWriterCoroutine(path, parcelable)
            }
        }
    }

    /*
    override fun resolve(t: String?, value: String?): String? {
        // Returns null for every key and value.
        return null
    }

    override fun supply(): Any {
        val entries = SupplierRegistry.entries
        return (ec_2.b.a.zza() as fc_2).zzb()
    }
    */
}

/**
 * Reads back what [IntentCacheProvider.cacheParcelable] wrote: the object in the cache file whose
 * path the bundle holds under [key]. The file is deleted once read; null without the key or file.
 */
suspend inline fun <reified T> Bundle.readToParcel(key: String): T? = withContext(Dispatchers.IO) {
    val file = File(getString(key) ?: "")
    if (!file.exists()) null else file.readText().also { file.delete() }.let { JsonUtils.fromJson(T::class.java, it) as T? }
}
