/*
 * Publishes the given load state to the view model's loadStateFlow.
 */
package com.frame.home.page.home

fun HomeViewModel.checkConfigState(state: LoadState) {
    loadStateFlow.value = state
}
