/*
 * Holds one line's position and text; equality and hashing use both, so lines re-added by
 * SpeechData.copy compare equal to the originals.
 */
package com.frame.tts.engine

class SpeechLine(val linePosition: Int, val content: String) {
    /**
     * The no-argument form gives position -1, the value SpeechData treats as no start line.
     */
    constructor() : this(-1, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeechLine

        if (linePosition != other.linePosition) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linePosition
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpeechLine(linePosition=$linePosition, content=$content)"
    }
}
