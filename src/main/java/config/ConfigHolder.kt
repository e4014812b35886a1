/*
 * A plain mutable string, empty until something assigns it.
 */
package config

/**
 * The config address the ad config last pointed at (base URL of the current API site).
 */
object ConfigHolder {
  var configUrl: String = ""
}
