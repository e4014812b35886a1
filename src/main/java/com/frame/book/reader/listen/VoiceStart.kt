package com.frame.book.reader.listen

import com.frame.tts.engine.SpeechData
import com.jeremyliao.liveeventbus.core.LiveEvent

/** Posted when reading aloud starts, with the first sentence read. */
class VoiceStart(val speechData: SpeechData) : LiveEvent
