/*
 * Orders voice speakers by ascending sort value; compareValues puts a null value before any
 * non-null one.
 */
package com.frame.book.reader.dialog

import com.frame.tts.engine.VoiceSpeaker

class VoiceSpeakerSortComparator : Comparator<VoiceSpeaker> {
    override fun compare(
        o1: VoiceSpeaker,
        o2: VoiceSpeaker
    ): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
