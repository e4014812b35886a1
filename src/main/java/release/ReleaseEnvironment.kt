/*
 * Implements ApiEnvironment for release builds. It reports the Online type and the name
 * RELEASE_ENVIRONMENT, reads the version name from AppChannel and hands the update check to
 * PlankApi.checkUpdate. An empty stored server URL makes baseUrl fall back to the built-in
 * address.
 */
package release

import com.dorvilin.base.update.entity.VersionEntity
import com.frame.plank.bean.ServerEnvironment
import com.frame.plank.datastore.EnvironmentStore
import com.frame.plank.http.PlankApi
import com.frame.plank.http.env.ApiEnvironment
import app.util.AppChannel

/**
 * The environment of release builds: the release server, whose address a stored setting may
 * replace, and its own update check.
 */
class ReleaseEnvironment : ApiEnvironment {

    /**
     * The Online type is what marks these settings as the release ones.
     */
    override fun environmentType() = ServerEnvironment.Online

    override suspend fun checkUpdate(): VersionEntity? = PlankApi.checkUpdate()

    override fun versionName(): String = AppChannel.getVersion()

    /**
     * The address stored under EnvironmentStore.KEY_SERVER_URL, else the built-in release server.
     */
    override fun baseUrl(): String = EnvironmentStore.serverUrl().ifEmpty { "https://api.example/" }

    override fun name() = "RELEASE_ENVIRONMENT"
}
