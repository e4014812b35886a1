/*
 * Mirrors the TTS play state onto the speaker dialog's state icon. setStateIcon collects
 * VoiceEngine.speechStateFlowCopy with a StateCollector tied to the calling scope. For each state,
 * the collector shows the play/pause icon, marked selected while playing, or swaps it for the
 * loading spinner.
 */
package com.frame.book.reader.dialog

import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.VoiceEngine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.util3.ViewUtils

internal object StateIconCoroutine {
	
	private class StateCollector(
		private val scope: CoroutineScope,
		private val binding: BookDialogBookSpeakerBinding
	) : FlowCollector<PlayState> {
		
		override suspend fun emit(value: PlayState) {
			// ensureActive throws CancellationException once the scope is cancelled, which ends
			// the collection before any view is touched.
			scope.ensureActive()
			when (value) {
				PlayState.Pause -> {
					ViewUtils.showViewOnMain(binding.ivBookState)
					binding.ivBookState.isSelected = false
					ViewUtils.hideView(binding.pbBookStateLoading)
				}
				
				PlayState.Playing -> {
					ViewUtils.showViewOnMain(binding.ivBookState)
					binding.ivBookState.isSelected = true
					ViewUtils.hideView(binding.pbBookStateLoading)
				}
				
				// While loading, the icon is hidden and the spinner shown. States other than these
				// three change nothing.
				PlayState.Loading -> {
					ViewUtils.hideView(binding.ivBookState)
					ViewUtils.showViewOnMain(binding.pbBookStateLoading)
				}
				else -> {}
			}
		}
		
	}
	
	
	suspend fun CoroutineScope.setStateIcon(binding: BookDialogBookSpeakerBinding) {
		// collect suspends the caller for as long as the flow keeps emitting.
		VoiceEngine.speechStateFlowCopy.collect(StateCollector(this, binding))
	}
	
}
