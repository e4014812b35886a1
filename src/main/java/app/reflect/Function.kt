package app.reflect

/**
 * An invocable function.
 */
interface Function<out R> : Invocable<R>, kotlin.Function<R> {

    /**
     * Returns `true` if this function is an operator.
     */
    val isOperator: Boolean

    /**
     * Returns `true` if this function is infix.
     */
    val isInfix: Boolean

    /**
     * Returns `true` if this function is inline.
     */
    val isInline: Boolean

    /**
     * Returns `true` if this function is a suspend function.
     */
    override val isSuspend: Boolean



    /**
     * Returns `true` if this function is external.
     */
    val isExternal: Boolean

}
