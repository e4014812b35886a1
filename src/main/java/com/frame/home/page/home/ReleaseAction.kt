package com.frame.home.page.home

import services.AppServices

/**
 * Null arguments are passed for both parameters of release.
 */
val ReleaseAction: () -> Unit = { AppServices.sessionManager().release(null, null) }
