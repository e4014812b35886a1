/*
 * Prefixes a path with a base address with no separator added, and throws IllegalArgumentException
 * naming the address when the base is null.
 */
package androidx.camera.camera2.interop

/**
 * Joins the server's base address and an API path into one address, for example
 * "http://127.0.0.1:8080/" and "v2/subject/article". [name] names the address for error messages.
 */
object i_2 {

  @JvmStatic
  fun a(baseUrl: String?, path: String, name: String): String {
    val base = requireNotNull(baseUrl) { "$name: no base address" }
    return base + path
  }
}
