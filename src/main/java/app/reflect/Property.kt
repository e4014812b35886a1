package app.reflect

/**
 * A property read through an invocable getter.
 */
interface Property<out V> : Invocable<V> {
    /**
     * `true` if this property is `lateinit`.
     */
    val isLateinit: Boolean

    /**
     * Returns `true` if this property is `const`.
     */
    val isConst: Boolean


        /**
         * Accessor of a [Property].
         */
        interface Accessor<out V> : Function<V>



}
