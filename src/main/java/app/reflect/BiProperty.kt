package app.reflect

/**
 * Property with two receivers, D and E, read by calling with both.
 */
interface BiProperty<D, E, out V> : Property<V>, Function2<D, E, V> {
    /**
     * Returns the delegate instance of this property for the given receivers.
     */
    fun getDelegate(first: D, second: E): Any?

    /**
     * Returns the accessor of this property, that is, its "getter".
     */
    val getter: app.reflect.BiProperty.Accessor<D, E, V>

    /**
     * Accessor of a [BiProperty].
     */
    interface Accessor<D, E, out V> : Property.Accessor<V>, Function2<D, E, V>

}
