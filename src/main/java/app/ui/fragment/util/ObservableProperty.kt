package app.ui.fragment.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.WeakHashMap
import kotlin.jvm.internal.CallableReference
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

/**
 * A view-model property the screen can observe: `var x by ObservableProperty(initialValue)`; every
 * assignment is published on [liveData]. A screen reaches it from the property reference
 * (`viewModel::x`) through [of] or [observe]. Before a value was given it reads as null.
 */
class ObservableProperty<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T>,
    PropertyDelegateProvider<Any?, ObservableProperty<T>> {

    private var value: T? = initialValue
    private val data = if (initialValue != null) MutableLiveData<T>(initialValue) else MutableLiveData<T>()

    val liveData: LiveData<T> get() = data

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): ObservableProperty<T> {
        if (thisRef != null) {
            synchronized(registry) {
                registry.getOrPut(thisRef) { HashMap() }[property.name] = this
            }
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }

    companion object {
        private val registry = WeakHashMap<Any, MutableMap<String, ObservableProperty<*>>>()

        /** The delegate behind a bound property reference such as `viewModel::x`, if it has one. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> of(property: KProperty0<T>): ObservableProperty<T>? {
            val owner = (property as? CallableReference)?.boundReceiver ?: return null
            return synchronized(registry) { registry[owner]?.get(property.name) } as? ObservableProperty<T>
        }

        /** The values of [property] as LiveData (empty when it is not an ObservableProperty). */
        @JvmStatic
        fun <T> observe(property: KProperty0<T>): LiveData<T> = of(property)?.liveData ?: MutableLiveData()
    }
}
