/*
 * Small coroutine and flow factories plus raw icon bytes. launch ties a job to a LifecycleOwner,
 * newSharedFlow makes a flow without replay, and flowOfItems wraps a replaying list flow in a
 * StateFlow. The icon getters read PNG drawables from the app resources.
 */
package com.dorvilin.base.ext

import androidx.lifecycle.LifecycleOwner
import app.AppHolder
import com.frame.plank.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Coroutine and flow helpers of the screens: work tied to a screen's lifecycle, and the flows its
 * view model hands the lists through; the file picker's row icons.
 */
object FragmentLauncher {

    /**
     * Runs [block] in the owner's lifecycle scope, so it ends when the owner is destroyed.
     */
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)

    /**
     * With the default settings an emit with no collector is dropped, and with collectors it
     * suspends until each one has received the value.
     */
    fun <T> newSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow()

    /**
     * The holder of a list flow: the last list is replayed to a collector that comes later.
     */
    fun flowOfItems(): MutableStateFlow<MutableSharedFlow<List<Any>>> =
        MutableStateFlow(MutableSharedFlow(replay = 1))

    /** The file picker's icons as PNG bytes: the parent folder, a folder, a file. */
    val upIcon: ByteArray get() = png(R.drawable.plank_filepicker_up)
    /**
     * These are getters, so every access opens the resource and reads it again.
     */
    val folderIcon: ByteArray get() = png(R.drawable.plank_filepicker_folder)
    val fileIcon: ByteArray get() = png(R.drawable.plank_filepicker_file)

    /**
     * use closes the stream even when reading throws.
     */
    private fun png(id: Int): ByteArray = AppHolder.application.resources.openRawResource(id).use { it.readBytes() }
}
