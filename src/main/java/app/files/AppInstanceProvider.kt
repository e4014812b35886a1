/*
 * Exposes an app-instance id of any type to whoever reads it.
 */
package app.files

/** A class that names the app instance it reports for. */
interface AppInstanceProvider {
    val appInstanceId: Any
}
