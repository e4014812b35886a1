/*
 * Defines the start hook each module supplies, together with the priority that orders it among the
 * other modules.
 */
package com.dorvilin.app.lifecycle.api

import android.app.Application

/**
 * A module's start step. Each module extends this; AppHolder.setup creates the modules once per
 * process and calls onCreate on them, higher priority first.
 */
abstract class BaseAppLike {

  /**
   * Start order among modules: higher runs earlier; modules that do not say run last.
   */
  open val priority: Int
    get() = 0

  abstract fun onCreate(application: Application)
}
