/*
 * Forwards each message to the manager's log.
 */
package com.frame.tts.baidu2

class LogToManagerLambda(private val manager: Baidu2VoiceManager) : (String) -> Unit {
    override fun invoke(msg: String) {
        manager.log(msg)
    }
}
