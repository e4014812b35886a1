package com.frame.plank.widget

/**
 * A blank spacer row of a list, [height] pixels tall (drawn by [LineProvider]).
 */
data class LineItem(val height: Int = 0)
