// Stands in for the ad networks' SDK start-up (GDT, Pangle, Pangle international, GroMore, Google
// Mobile Ads), none of which is in this build: each initializer keeps the app id it is given and
// starts nothing, so every ad load goes on to fail.
package adsdk

import android.app.Application

class AdSdkInitializer(val name: String) {
  var appId: String = ""
    private set
  var initialized = false
    private set

  fun withId(id: String): AdSdkInitializer {
    appId = id
    return this
  }

  fun initialize(application: Application) {
    initialized = true
  }
}

object AdSdkInitializers {
  val gdtInitializer = AdSdkInitializer("gdt")
  val pangleInitializer = AdSdkInitializer("pangle")
  val pangleI18nInitializer = AdSdkInitializer("pangle_i18n")
  val gromoreInitializer = AdSdkInitializer("gromore")
  val googleInitializer = AdSdkInitializer("google")
}
