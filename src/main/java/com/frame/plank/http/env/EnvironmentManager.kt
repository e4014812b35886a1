/*
 * Picks the ApiEnvironment the app talks to: release builds use the release helper, and other
 * builds choose the online or test instance by a stored name. getEnvironment resolves this on its
 * first call and caches it in current, while updateEnvironment re-resolves from
 * EnvironmentStore.currentEnvironment whenever it is called. A lazily created list of suspend
 * callbacks is also kept here for callers to fill.
 */
package com.frame.plank.http.env

import com.frame.plank.datastore.EnvironmentStore
import config.AppConfig
import release.ReleaseEnvironment

object EnvironmentManager {
    private val onlineEnvironment = OnlineEnvironment()

    private val testEnvironment = TestEnvironment()

    private val helper = ReleaseEnvironment()

    /**
     * Stays null until updateEnvironment first runs.
     */
    private var current: ApiEnvironment? = null

    private val lazyList by lazy {
        ArrayList<suspend () -> Unit>()
    }


    fun listeners() = lazyList


    fun updateEnvironment() {
        current = if (AppConfig.isReleaseApp) {
            helper
        } else {
            // The stored environment is read once and then kept in memory
            if (EnvironmentStore.currentEnvironment.isEmpty()) {
                // An absent preference falls back to "TEST_ENVIRONMENT", and a null result is
                // stored as empty.
                EnvironmentStore.currentEnvironment =
                    EnvironmentStore.sp.getString(EnvironmentStore.KEY_CURRENT_ENVIRONMENT, "TEST_ENVIRONMENT") ?: ""
            }
            // Only an exact "ONLINE_ENVIRONMENT" selects the online instance. Any other value,
            // empty included, selects the test one.
            when (EnvironmentStore.currentEnvironment) {
                "ONLINE_ENVIRONMENT" -> onlineEnvironment
                else -> testEnvironment
            }
        }
    }

    /**
     * Locking stops two first callers from racing, but direct updateEnvironment calls are not
     * locked.
     */
    @Synchronized
    fun getEnvironment(): ApiEnvironment {
        if (current == null) {
            updateEnvironment()
        }
        return current!!
    }
}
