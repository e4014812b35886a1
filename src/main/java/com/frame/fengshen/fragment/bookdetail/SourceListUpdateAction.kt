/*
 * Callback that emits an empty list to sourceFlow when sourceCount is zero; with any sources
 * counted it does nothing.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SourceListUpdateAction(private val model: ChangeBookSourceViewModel) : () -> Unit {

    override fun invoke() {
        if (model.sourceCount == 0) {
            model.viewModelScope.launch {
                model.sourceFlow.emit(listOf())
            }
        }
    }
}
