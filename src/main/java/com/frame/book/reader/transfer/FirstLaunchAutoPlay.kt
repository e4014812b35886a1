/*
 * On first launch, writes a log entry and shows the listen dialog. The dialog's start action
 * begins reading aloud only if listening is not already active.
 */
package com.frame.book.reader.transfer

import book.reader.toolbar.ReaderLazyHolder
import com.frame.book.reader.dialog.BookListenDialog
import com.frame.tts.engine.VoiceEngine

class FirstLaunchAutoPlay(private val reader: ActivityTransferReader) : Function0<Unit> {

  public class MenuStartAction(private val reader: ActivityTransferReader) : Function0<Unit> {

    override fun invoke() {
      // If listening is already active, only a log entry is written. Otherwise the timer is reset
      // before each new start.
      if (!ReaderLazyHolder.listenManager.isPlaying()) {
        ReaderLazyHolder.listenManager.resetTimer()
        ReaderLazyHolder.listenManager.startRead(reader)
      } else {
        VoiceEngine.logMessage(message = "启动菜单界面--失败，已经启动了")
      }
    }
  }

  override fun invoke() {
    VoiceEngine.logMessage(message = "---[首次启动，开启自动播放]---")
    BookListenDialog(reader = reader,).show(MenuStartAction(reader = reader,),)
  }
}
