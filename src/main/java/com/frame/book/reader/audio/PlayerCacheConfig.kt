/*
 * Builds ExoPlayer's media loading objects once each, on first use: an OkHttp source for network
 * reads, a disk cache with least-recently-used eviction, a cache-backed source factory over both,
 * and a downloader factory on top of that. Each lazy value pulls in the ones it depends on, so the
 * cache directory and its database open only when playback or a download first needs them. An
 * extension reaches into a cache factory's private upstream field by reflection to set default
 * request headers on it.
 */
package com.frame.book.reader.audio

import network.HttpClients
import app.AppHolder
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import errors.GlobalErrorHandler
import okhttp3.CacheControl
import java.io.File
import java.util.concurrent.TimeUnit

object PlayerCacheConfig {

    /**
     * Download tasks run on the executor service of the dispatcher from
     * HttpClients.okHttpClient().
     */
    val downloaderFactory by lazy {
        DefaultDownloaderFactory(
            cacheDataSourceFactory,
            HttpClients.okHttpClient().dispatcher.executorService
        )
    }

    val cacheDataSourceFactory by lazy {
        // Reads come from cache files first. Misses are fetched through okHttpSourceFactory and
        // written back through CacheDataSink in fragments of 5 × 1024 × 1024 = 5,242,880 bytes.
        CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(okHttpSourceFactory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(simpleCache)
                    .setFragmentSize(5L * 1024 * 1024)
            )
    }

    val okHttpSourceFactory by lazy {
        // Requests carry max-age of one day (86,400 seconds), so OkHttp may accept a cached
        // response up to that age.
        OkHttpDataSource.Factory(HttpClients.okHttpClient())
            .setCacheControl(
                CacheControl.Builder().maxAge(
                    1,
                    TimeUnit.DAYS
                ).build()
            )
    }

    /**
     * SimpleCache allows only one instance per directory. The lazy singleton keeps it to one
     * instance. Content lives under externalCacheDir/exoplayer, and least-recently-used entries
     * are evicted above 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    private val simpleCache by lazy {
        val exoDatabaseProvider = StandaloneDatabaseProvider(AppHolder.application)
        SimpleCache(
            File(
                AppHolder.application.externalCacheDir,
                "exoplayer"
            ),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            exoDatabaseProvider
        )
    }

    /**
     * Depends on ExoPlayer's private field name. The lookup throws if that field is absent.
     * Headers are applied only when the upstream is an OkHttpDataSource.Factory, and other
     * upstreams are left unchanged.
     */
    fun CacheDataSource.Factory.applyDefaultHeaders(headers: HashMap<String, String>) {
        val field = CacheDataSource.Factory::class.java.getDeclaredField("upstreamDataSourceFactory")
        field.isAccessible = true
        val upstreamFactory = field.get(this) as DataSource.Factory
        if (upstreamFactory is OkHttpDataSource.Factory) {
            upstreamFactory.setDefaultRequestProperties(headers)
        }
    }
}
