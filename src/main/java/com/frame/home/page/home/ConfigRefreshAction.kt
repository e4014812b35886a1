package com.frame.home.page.home

import services.AppServices

/**
 * Null arguments are passed for both parameters of refresh.
 */
val ConfigRefreshAction: () -> Unit = { AppServices.configStore().refresh(null, null) }
