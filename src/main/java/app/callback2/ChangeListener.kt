/*
 * Single-method callback fired on a change, flagging whether the page changed.
 */
package app.callback2

fun interface ChangeListener {
    fun onChanged(pageChanged: Boolean)
}
