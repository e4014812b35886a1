/*
 * Creates a new RouteRequest for hostPath and stores the target path and the int extra on it
 * before returning it.
 */
package androidx.room

import app.router.RouteRequest

/**
 * Builds the route request of a screen hosted by another route: the host path (for example
 * "/plank/bind_fragment") with the hosted route under one key and an int extra under another.
 */
object p_2 {

  @JvmStatic
  fun b(hostPath: String, targetKey: String, targetPath: String, extra: Int, extraKey: String): RouteRequest {
    val request = RouteRequest(hostPath)
    request.putString(targetKey, targetPath)
    request.putInt(extra, extraKey)
    return request
  }
}
