/*
 * Wipes the five engine voice cache directories one after another and returns only the result of
 * deleting the last, msVoiceTempDir.
 */
package com.frame.tts.engine

import app.util.FileUtils

object CleanAllFileCoroutine {
    suspend operator fun invoke(): Boolean {
        FileUtils.deleteRecursively(VoiceEngine.systemVoiceTempDir())
        FileUtils.deleteRecursively(VoiceEngine.baiduVoiceTempDir())
        FileUtils.deleteRecursively(VoiceEngine.xunfeiVoiceTempDir())
        FileUtils.deleteRecursively(VoiceEngine.baiduOfflineTempDir())
        return FileUtils.deleteRecursively(VoiceEngine.msVoiceTempDir())
    }
}
