/*
 * Navigates to the route returned by AppServices.altUserCenterRoute, passing null twice.
 */
package com.frame.home.page.home

import app.util2.AppServices

object NavigateAltAction : () -> Unit {
    override fun invoke() {
        AppServices.altUserCenterRoute().navigate(null, null)
    }
}
