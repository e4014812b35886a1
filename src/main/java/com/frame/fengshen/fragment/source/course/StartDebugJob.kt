/*
 * Registers the view model as MeshDebug's callback, then starts debugging its non-null bookSource
 * with the key in scope.
 */
package com.frame.fengshen.fragment.source.course

import com.brivotor.frame.model.MeshDebug
import kotlinx.coroutines.CoroutineScope

class StartDebugJob(private val model: SourceDebugViewModel, private val key: String) {
    suspend fun run(scope: CoroutineScope) {
        MeshDebug.setCallback(model)
        MeshDebug.startDebug(scope, model.bookSource!!, key)
    }
}
