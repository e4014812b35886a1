package com.frame.book.page.film

import com.dorvilin.base.rxhttp.parse.SimplePlayerCallback

class PlayerEventHandler(val detail: ActivityFilmPlayDetail) : SimplePlayerCallback() {

    override fun onPrepared(url: String, vararg objects: Any?) {
        //开始播放了才能旋转和全屏
        detail.orientationUtils.isEnable = detail.viewBinding.player.isRotateWithSystem()
        detail.isPrepared = true
    }

    override fun onAutoComplete(vararg objects: Any?) {
        //全屏全屏返回
        detail.viewBinding.player.onBackFullscreen()
        // Leaves fullscreen first, then moves on to the next episode in the list.
        detail.viewModel.playEpisode(detail.viewModel.playIndex + 1)
    }

    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
        //关闭全屏
        detail.orientationUtils.backToProtVideo()
    }

}
