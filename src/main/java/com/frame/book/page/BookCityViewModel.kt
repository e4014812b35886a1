/*
 * Holds a selected tab index as observable state, starting at 0.
 */
package com.frame.book.page

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class BookCityViewModel : ViewModel() {
    val tabIndex = MutableStateFlow(0)

}
