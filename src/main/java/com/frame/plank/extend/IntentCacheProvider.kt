package com.frame.plank.extend

import android.os.Parcelable
import com.google.android.gms.internal.measurement.ec_2
import com.google.android.gms.internal.measurement.fc_2
import tracking.KeyValueResolver
import tracking.SupplierRegistry
import tracking.ValueSupplier
import text.StringUtils
import app.AppHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntentCacheProvider : KeyValueResolver, ValueSupplier {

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

    override fun resolve(t: String?, value: String?): String? {
        // Returns null for every key and value.
        return null
    }

    override fun supply(): Any {
        val entries = SupplierRegistry.entries
        return (ec_2.b.a.zza() as fc_2).zzb()
    }
}
