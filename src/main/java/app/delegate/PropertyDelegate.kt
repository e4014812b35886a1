/*
 * Lets an implementer supply a property's value for an owner object.
 */
package app.delegate

import app.reflect.Property

/**
 * 属性代理
 */
interface PropertyDelegate<T, V> {

    fun getValue(thisRef: T, property: Property<*>): V

}
