/*
 * Navigates to the route returned by AppServices.userCenterRoute, passing null twice.
 */
package com.frame.home.page.home

import app.util2.AppServices

object NavigateAction : () -> Unit {
    override fun invoke() {
        AppServices.userCenterRoute().navigate(null, null)
    }
}
