// Stands in for the Google Mobile Ads SDK (not served here): the error an ad reports when it
// cannot load or show.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError? = null)
