/*
 * Lets Java code cancel a coroutine Job through a plain method call.
 */
package com.frame.plank.extend

import kotlinx.coroutines.Job

/** Job helpers the app calls in their Java form (`JobExt.cancelJob(job)`). */
object JobExt {
  /** Cancels the job (a finished one is left as it is). */
  fun cancelJob(job: Job) {
    job.cancel()
  }
}
