/*
 * Holds lazily created defaults for the data store: book and film count limits, a version-file URL
 * picked by app channel, and a cache expiry in seconds.
 */
package com.frame.plank.datastore

import app.util.AppChannel

object DataStoreDefaults {
    val maxBookCount: Int by lazy { 999 }
    val maxFilmCount: Int by lazy { 999 }
    val versionUrl: String by lazy {
        // Only "google" and "official" have their own paths, and any other channel uses the last
        // URL.
        when (AppChannel.getChannel()) {
            "google" -> "http://storage.example/app/google/test/version.txt?Expires=1958540354&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"
            "official" -> "http://storage.example/app/android/test/version.txt?Expires=1958540354&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"
            else -> "http://storage.example/app/oversea/test/version.txt?Expires=1958540354&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"
        }
    }
    val cacheExpirySeconds: Int by lazy { 2 * 60 * 60 }//两小时

}
