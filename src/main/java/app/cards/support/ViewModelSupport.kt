package app.cards.support

import app.profilo.model.CDProfilo
import app.renmetor.activation.UserProfileProperty
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiLoadingHandler
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty0

/**
 * A view-model property computed from another one declared `by ObservableProperty()`:
 * `val x by mapObservable(vm::source) { transform(it) }` reads transform(source) and is observable
 * itself (every value the source takes is published, mapped, under this property's name).
 */
fun <S, T> mapObservable(source: KProperty0<S>, transform: (S) -> T): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, T>> =
    PropertyDelegateProvider { thisRef, property ->
        val mapped = ObservableProperty<T>().provideDelegate(thisRef, property)
        ObservableProperty.observe(source).observeForever { mapped.setValue(thisRef, property, transform(it)) }
        ReadOnlyProperty { _, _ -> transform(source.get()) }
    }

/** The same over the user's profile as its Java property reference holds it. */
@Suppress("UNCHECKED_CAST")
fun <T> mapLive(source: UserProfileProperty, transform: (CDProfilo?) -> T) =
    mapObservable(source as KProperty0<CDProfilo?>, transform)

/** Ends the loading state of a screen's view model. */
fun resetLoading(handler: UiLoadingHandler) = handler.hideLoading()
