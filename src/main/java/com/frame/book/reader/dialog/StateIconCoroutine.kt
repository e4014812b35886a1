package com.frame.book.reader.dialog

import com.frame.book.databinding.BookDialogBookSpeakerBinding
import com.frame.tts.engine.PlayState
import com.frame.tts.engine.VoiceEngine
import coroutine.ensureScopeActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import view.ViewUtils

private object StateIconCoroutine {
	
	private class StateCollector(
		private val scope: CoroutineScope,
		private val binding: BookDialogBookSpeakerBinding
	) : FlowCollector<PlayState> {
		
		override suspend fun emit(value: PlayState) {
			// Stops collection once the scope is cancelled, so the dialog's views are not touched
			// after it closes.
			scope.ensureScopeActive()
			when (value) {
				PlayState.Pause -> {
					ViewUtils.visible(binding.ivBookState)
					binding.ivBookState.isSelected = false
					ViewUtils.invisible(binding.pbBookStateLoading)
				}
				
				PlayState.Playing -> {
					ViewUtils.visible(binding.ivBookState)
					binding.ivBookState.isSelected = true
					ViewUtils.invisible(binding.pbBookStateLoading)
				}
				
				// Loading leaves isSelected unchanged; the icon is hidden until the next Pause or
				// Playing state.
				PlayState.Loading -> {
					ViewUtils.invisible(binding.ivBookState)
					ViewUtils.visible(binding.pbBookStateLoading)
				}
				else -> {}
			}
		}
		
	}
	
	
	private suspend fun CoroutineScope.setStateIcon(binding: BookDialogBookSpeakerBinding) {
		// collect suspends until the flow ends or this scope is cancelled.
		VoiceEngine.speechStateFlowCopy.collect(StateCollector(this, binding))
	}
	
}
