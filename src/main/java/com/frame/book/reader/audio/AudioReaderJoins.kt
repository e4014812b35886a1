package com.frame.book.reader.audio

/** The screen's view model under the getter name DoChangeSourceCoroutine calls. */
internal fun ActivityAudioReader.getViewModel(): AudioReaderViewModel = viewModel

/** The screen's binding under the property name SpeedResetListener reads. */
internal val ActivityAudioReader.viewBinding: TtsActivityAudioReaderBinding get() = binding
