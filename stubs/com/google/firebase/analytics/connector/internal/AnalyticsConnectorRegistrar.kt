// Stands in for Firebase analytics' component registrar (served by Google's repository only). Analytics
// is not in this build: its factory makes no connector.
package com.google.firebase.analytics.connector.internal

import component.ComponentContainer

object AnalyticsConnectorRegistrar {

  /** The analytics connector factory: there is no analytics service here, so there is none (null). */
  @JvmStatic
  fun `_lambda$getComponents$0`(container: ComponentContainer?): Any? = null
}
