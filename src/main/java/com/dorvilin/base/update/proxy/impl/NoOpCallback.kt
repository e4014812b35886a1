package com.dorvilin.base.update.proxy.impl

import callback.UpdateHandler

/**
 * An [UpdateHandler] whose [onFinish] does nothing.
 */
class NoOpCallback: UpdateHandler {

    /**
     * Intentionally empty, with no side effects.
     */
    override fun onFinish() {}
}
