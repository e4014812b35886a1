/*
 * String callback object whose invoke discards its argument and does nothing.
 */
package app.log2

object StringConsumer:Function1<String,Unit> {
    override fun invoke(text: String) {

    }

}
