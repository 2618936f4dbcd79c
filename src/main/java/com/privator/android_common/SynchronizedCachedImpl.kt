/*
 * Lazily initialized value with double-checked locking. Once set, reads return the volatile field
 * without locking; otherwise the value is initialized under the lock. A null value counts as not
 * cached, so a null result reruns the initializer on the next read.
 */
package com.privator.android_common

import java.io.Serializable

class SynchronizedCachedImpl<T>(initializer: () -> T, lock: Any? = null) : Cached<T>, Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = null
    /**
     * The instance itself serves as the lock when no external lock is passed.
     */
    private val lock: Any = lock ?: this

    override var value: T
        get() {
            val _v1 = _value
            if (_v1 !== null) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Read again under the lock, so a thread that waited does not run the initializer
                // a second time.
                val _v2 = _value
                if (_v2 !== null) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    typedValue
                }
            }
        }
        set(value) {
            synchronized(lock) { _value = value }
        }

    override val isCached: Boolean get() = _value !== null

    /**
     * Checks isCached first so that toString never triggers initialization.
     */
    override fun toString(): String = if (isCached) value.toString() else "Cached value is not set yet."
}
