/*
 * Marks a dialog tag as shown in NiceDialogFragment.activeTags when invoked.
 */
package com.dorvilin.ui.dialog

internal class DialogTagRegistrar(private val dialogTag: String) : () -> Unit {
    override fun invoke() {
        NiceDialogFragment.activeTags[dialogTag] = dialogTag
    }
}
