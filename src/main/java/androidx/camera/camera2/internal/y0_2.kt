/*
 * Concatenates the string forms of two values; null becomes the text "null".
 */
package androidx.camera.camera2.internal

/**
 * Joins a key prefix and its id into one key (for example "agreement_protocol_" and a channel).
 */
object y0_2 {

  @JvmStatic
  fun b(prefix: Any?, id: Any?): String = "$prefix$id"
}
