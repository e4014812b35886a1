package app.reflect

/**
 * Something that can be called, either positionally or by a parameter map.
 */
interface Invocable<out R> : Annotated {

    /**
     * Parameters of this invocable.
     */
    val parameters: List<Any>

    /**
     * Return type of this invocable.
     */
    val returnType: Classifier

    /**
     * Type parameters of this invocable.
     */
    val typeParameters: List<Any>

    /**
     * Visibility of this invocable.
     */
    val visibility: Visibility?




    /**
     * Whether this invocable is open.
     */
    val isOpen: Boolean

    /**
     * Whether this invocable is abstract.
     */
    val isAbstract: Boolean

    /**
     * Whether this invocable is final.
     */
    val isFinal: Boolean

    /**
     * Whether this invocable is a suspend function.
     */
    val isSuspend: Boolean
    /**
     * Calls this invocable with the specified [args] and returns the result.
     */
    fun call(vararg args: Any?): R

    /**
     * Calls this invocable with the arguments in [args] and returns the result.
     */
    fun callBy(args: Map<Any, Any?>): R
}
