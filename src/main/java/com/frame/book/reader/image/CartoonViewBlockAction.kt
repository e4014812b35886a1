/*
 * Adapts a no-argument block into a CartoonView callback that ignores its view.
 */
package com.frame.book.reader.image

class CartoonViewBlockAction(private val block: () -> Unit) : (CartoonView) -> Unit {

    override fun invoke(it: CartoonView) {
        return block()
    }
}
