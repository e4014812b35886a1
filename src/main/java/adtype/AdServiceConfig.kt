/*
 * Lists the service codes ads may load from, computed lazily on first access.
 */
package adtype

import addata.AdType

/**
 * The ad services this build can show: the Google ads loader is the only one built in.
 */
object AdServiceConfig {

  val supportedServiceTypes: Lazy<List<Int>> = lazy { listOf(AdType.Google.type) }
}
