/*
 * Reacts to player callbacks for the film detail screen: it enables rotation once playback is
 * prepared, leaves fullscreen and plays the next episode when one finishes, and restores portrait
 * when fullscreen is exited.
 */
package com.frame.book.page.film

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class PlayerEventHandler(val detail: ActivityFilmPlayDetail) : GSYSampleCallBack() {

    override fun onPrepared(url: String, vararg objects: Any?) {
        //开始播放了才能旋转和全屏
        detail.orientationUtils.isEnable = detail.viewBinding.player.isRotateWithSystem()
        detail.isPrepared = true
    }

    override fun onAutoComplete(url: String, vararg objects: Any?) {
        //全屏全屏返回
        detail.viewBinding.player.onBackFullscreen()
        detail.viewModel.playFilm(detail.viewModel.episodeIndex + 1)
    }

    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
        //关闭全屏
        detail.orientationUtils.backToProtVideo()
    }

}
