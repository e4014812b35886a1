// Stands in for the Google Mobile Ads SDK (not served here): the error of a failed ad load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String, cause: AdError? = null) :
  AdError(code, message, domain, cause)
