package app.core.banking.presentation.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A view model's state value: read and written as a plain property, starting from [initial]. */
class StateDelegate<T>(initial: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initial
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
