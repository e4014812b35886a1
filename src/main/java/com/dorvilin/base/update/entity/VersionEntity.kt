/*
 * A plain holder with non-null defaults, so fields that were never set read as 0, empty or false.
 */
package com.dorvilin.base.update.entity

/**
 * A version offered by the update check.
 */
class VersionEntity {
    var versionCode: Int = 0
    var versionName: String = ""
    var downloadUrl: String = ""
    var updateLog: String = ""
    var forceUpdate: Boolean = false
    var md5: String = ""
}
