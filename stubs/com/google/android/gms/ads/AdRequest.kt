// Stands in for the Google Mobile Ads SDK (not served here): the request of an ad load, with no
// targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {

  class Builder {
    fun build(): AdRequest = AdRequest()
  }
}
