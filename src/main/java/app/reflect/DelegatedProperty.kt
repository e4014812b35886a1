package app.reflect

/**
 * A property with no receiver, read by calling it directly.
 */
interface DelegatedProperty<out V> : Property<V>, Function0<V> {

    /**
     * Call the getter with no arguments to get the value.
     */
    val getter: app.reflect.DelegatedProperty.Getter<V>

    /**
     * Returns the delegate instance of this property.
     */
    val delegate: Any?

    interface Getter<out V> : Property.Accessor<V>, Function0<V>

}
