package com.frame.home.page.home

/**
 * Any failure sets the load state to Fail; the throwable is not inspected.
 */
class HomeFailureCallback(private val model:HomeViewModel):(Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        HomeViewModel.setLoadState(model, LoadState.Fail)
    }

}
