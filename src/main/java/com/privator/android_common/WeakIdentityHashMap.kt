package com.privator.android_common

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A map whose keys are compared by identity and held weakly: an entry goes away once its key is
 * no longer used elsewhere. [FieldProperty] keeps its per-object values in one.
 */
class WeakIdentityHashMap<K, V> {

    private val queue = ReferenceQueue<K>()
    private val map = HashMap<IdentityWeakReference<K>, V>()

    @Synchronized
    operator fun get(key: K): V? {
        expunge()
        return map[IdentityWeakReference(key)]
    }

    @Synchronized
    operator fun set(key: K, value: V) {
        expunge()
        map[IdentityWeakReference(key, queue)] = value
    }

    @Synchronized
    fun remove(key: K): V? {
        expunge()
        return map.remove(IdentityWeakReference(key))
    }

    @Synchronized
    fun size(): Int {
        expunge()
        return map.size
    }

    private fun expunge() {
        while (true) {
            val ref = queue.poll() ?: return
            map.remove(ref)
        }
    }

    private class IdentityWeakReference<T>(referent: T, queue: ReferenceQueue<T>? = null) :
        WeakReference<T>(referent, queue) {

        private val hash = System.identityHashCode(referent)

        override fun hashCode() = hash

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdentityWeakReference<*>) return false
            val referent = get()
            return referent != null && referent === other.get()
        }
    }
}
