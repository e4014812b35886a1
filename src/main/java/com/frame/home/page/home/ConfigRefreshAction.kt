/*
 * Refreshes the shared config store, passing null for both arguments.
 */
package com.frame.home.page.home

import app.util2.AppServices

val ConfigRefreshAction: () -> Unit = { AppServices.configStore().refresh(null, null) }
