package com.frame.home.page.home

/**
 * Any failure sets loadState2 to Fail; the throwable is not inspected.
 */
class HomeFailureCallback(private val model:HomeViewModel):(Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        model.loadState2=LoadState.Fail
    }

}
