package unnamed

import com.frame.tts.engine.SpeechData
import java.io.FileInputStream

/**
 * 播放任务：加载缓存文件并准备播放器
 */
internal suspend fun createPlayJob(data: SpeechData){
  VoicePlayer.onLog?.invoke("获取到播放内容：${data.getContent()}")
  try {
    VoicePlayer.mediaPlayer?.reset()
    // The input stream is closed once the data source has been set.
    FileInputStream(data.cacheFile).use { VoicePlayer.mediaPlayer?.setDataSource(it.fd) }
    VoicePlayer.mediaPlayer?.prepare()
  } catch (e: java.lang.Exception) {
    VoicePlayer.onLog?.invoke("播放异常："+e.message+",文件名："+data.cacheFile?.absolutePath)
    // Any failure skips to the next item, so one bad cache file does not stop playback.
    VoicePlayer.playNext()
  }
}
