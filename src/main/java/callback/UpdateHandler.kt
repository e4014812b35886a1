/*
 * One callback that reports the arrival of a version answer and carries no data.
 */
package callback

/**
 * Told when a version answer has been received, before it is compared with this build.
 */
interface UpdateHandler {
    fun onFinish()
}
