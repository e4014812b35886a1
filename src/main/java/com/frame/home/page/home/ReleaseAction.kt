/*
 * Calls release on the user center service, passing null for both arguments.
 */
package com.frame.home.page.home

import app.util2.AppServices

val ReleaseAction: () -> Unit = { AppServices.getUserCenterService().release(null, null) }
