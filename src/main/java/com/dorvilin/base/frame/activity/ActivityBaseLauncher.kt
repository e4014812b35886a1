package com.dorvilin.base.frame.activity

/**
 * Base of the launcher screen: it has no content or title bar of its own and decides in
 * onInitStart where the app goes next.
 */
abstract class ActivityBaseLauncher : ActivityFrame()
