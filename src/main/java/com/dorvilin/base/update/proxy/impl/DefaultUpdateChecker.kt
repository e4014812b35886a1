package com.dorvilin.base.update.proxy.impl

/**
 * The update checker used when none is set: a newer version code means an update, and the APK
 * goes to the app's external cache.
 */
class DefaultUpdateChecker : ApkFileManager()
