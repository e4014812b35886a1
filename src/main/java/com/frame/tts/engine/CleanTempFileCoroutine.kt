/*
 * Trims every engine's voice cache directory on the IO dispatcher, keeping only its most recently
 * modified entries.
 */
package com.frame.tts.engine

import app.util.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object CleanTempFileCoroutine {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // keeps the newest entries of a directory and deletes the older ones
            val deleteOldestEntries: (File) -> Unit = {
                it.listFiles()
                    ?.sortedWith(Comparator<File> { f1, f2 ->
                        f2.lastModified().compareTo(f1.lastModified())
                    })
                    ?.filterIndexed { index, _ -> index > 50 }
                    ?.forEach {
                        // Entries are sorted newest first and indices above 50 are dropped, so a
                        // folder of 60 keeps 51 and loses its 9 oldest; each delete's failure is
                        // caught so the rest still run.
                        runCatching {
                            FileUtils.deleteRecursively(it)
                        }
                    }
            }
            // A missing directory gives null from listFiles and is skipped.
            deleteOldestEntries(VoiceEngine.systemVoiceTempDir())
            deleteOldestEntries(VoiceEngine.baiduVoiceTempDir())
            deleteOldestEntries(VoiceEngine.xunfeiVoiceTempDir())
            deleteOldestEntries(VoiceEngine.baiduOfflineTempDir())
            deleteOldestEntries(VoiceEngine.msVoiceTempDir())
        }
    }
}
