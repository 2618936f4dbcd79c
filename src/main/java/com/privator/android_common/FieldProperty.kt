/*
 * Property delegate that keeps one value per owning object in a weak identity map, filled by the
 * initializer on first read.
 */
package com.privator.android_common

import kotlin.reflect.KProperty

class FieldProperty<R, T>(private val initializer: ((R) -> T) = { throw Throwable("Not initialized.") }) {

    private val map = WeakIdentityHashMap<R, T>()

    // A stored null reads as missing, so the initializer runs again.
    operator fun getValue(thisRef: R, property: KProperty<*>): T = map[thisRef] ?: setValue(thisRef, property, initializer(thisRef))

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) = value.also { map[thisRef] = it }
}
