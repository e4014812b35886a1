/*
 * Forwards each lifecycle Observer change to a target chosen by kind. Kinds 0 and 1 both pass the
 * value unchanged to a function target. Any other kind hands the value, as a ReadChapterEvent, to
 * a FragmentMeshBookStore job.
 */
package com.frame.book.page.film

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.event.ReadChapterEvent
import com.dorvilin.base.ext.CoroutineScopeKt
import com.frame.book.page.meshstore.FragmentMeshBookStore

class FilmObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (this.kind) {
            0 -> {
                val callback = this.target as (Any?) -> Unit
                callback.invoke(t)
            }
            1 -> {
                val callback = this.target as (Any?) -> Unit
                callback.invoke(t)
            }
            else -> {
                // Throws ClassCastException unless the target is that fragment and the value is a
                // ReadChapterEvent.
                val fragmentMeshBookStore = this.target as FragmentMeshBookStore
                CoroutineScopeKt.mainScope(
                    fragmentMeshBookStore.lifecycleScope,
                    null, FragmentMeshBookStore.ChapterEventJob((t as ReadChapterEvent), null))
            }
        }
    }
}
