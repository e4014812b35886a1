/*
 * Immutable settings holder with four flags, all false by default, plus text.
 */
package com.frame.tts.engine

data class EngineConfig2(
    val isCancelable: Boolean = false,
    val isSilent: Boolean = false,
    val isForced: Boolean = false,
    val isVisible: Boolean = false,
    val text: String = ""
)
