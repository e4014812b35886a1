/*
 * Supplies load-more footers built with the recycler's context, whose click shows the loading
 * state and runs the controller's load action only while hasMore is true.
 */
package com.frame.plank.refresh

import viewext.click

/**
 * view 工厂
 */
class DefineLoadViewFactory(private val controller: LoadMoreController) : () -> DefineLoadView {
    override fun invoke(): DefineLoadView {

        return DefineLoadView(controller.recyclerView.context).apply {
            click {
                if (hasMore) {
                    onLoading()
                    controller.loadMoreAction?.invoke()
                }
            }
        }
    }
}
