package com.frame.tts.engine

/**
 * The speech being handled: [shouldPlay] true when [speechData] is about to be spoken, false when
 * it has been spoken to its end.
 */
class SpeechEvent(val speechData: SpeechData, val shouldPlay: Boolean)
