/*
 * Returns every text unchanged: d gives back the very string it receives, with no lookup.
 */
package com.android.billingclient.api

/**
 * The app's texts are written in simplified Chinese in the code; d gives the text shown to the
 * user for one of them. This build carries no other text variant, so the text is shown as written.
 */
object i0_2 {

  @JvmStatic
  fun d(text: String): String = text
}
