/*
 * Describes a server environment that callers query for its endpoint, labels, identity and pending
 * app update.
 */
package com.frame.plank.http.env

import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.bean.ServerEnvironment

interface ApiEnvironment {

    fun environmentType(): ServerEnvironment

    suspend fun checkUpdate(): VersionEntity?

    fun versionName(): String

    fun baseUrl(): String

    fun name(): String

}
