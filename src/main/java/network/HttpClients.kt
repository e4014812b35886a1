/*
 * Builds one OkHttp client on first use, with a 15 s connect timeout and 20 s read and write
 * timeouts. Every call to okHttpClient returns that same instance.
 */
package network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The one OkHttp client the app's requests share.
 */
object HttpClients {

    /**
     * by lazy defaults to synchronized mode, so callers racing on the first use still end up with
     * a single client.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    fun okHttpClient(): OkHttpClient = client
}
