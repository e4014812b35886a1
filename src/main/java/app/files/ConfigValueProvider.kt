/*
 * Declares one method returning a remote configuration value of any type.
 */
package app.files

/**
 * Supplies a value of the remote configuration.
 */
interface ConfigValueProvider {
  fun getRemoteConfig(): Any
}
