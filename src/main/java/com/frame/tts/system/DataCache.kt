/*
 * Holds only the list. Callers add and remove entries themselves to keep it in speaking order.
 */
package com.frame.tts.system

import com.frame.tts.engine.SpeechData

/**
 * The speeches handed to the system engine and not yet finished, in speaking order.
 */
class DataCache {
  val items = ArrayList<SpeechData>()
}
