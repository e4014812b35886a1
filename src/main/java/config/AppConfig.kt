/*
 * Mutable flags set at start. isReleaseApp is computed from isTestApp on every read, so the two
 * never disagree.
 */
package config

/**
 * Build settings of this app. A test build shows its testing aids (extra logs and checks in the
 * pages); a release build is every build that is not a test build.
 */
object AppConfig {

  @JvmField
  var isTestApp: Boolean = false

  @JvmStatic
  val isReleaseApp: Boolean
    get() = !isTestApp

  /**
   * When on, PlankApp registers the ANR watcher.
   */
  @JvmField
  var anrEnabled: Boolean = false
}
