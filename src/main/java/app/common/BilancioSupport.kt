package app.common

import app.cards.support.mapObservable
import app.correspondence.dto.ServiceAccountList
import app.ui.fragment.util.AuthException
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import it.torralin.hb3.evmera.ui.bilancio.filter.Relationship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.coroutines.CoroutineContext
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty0

/** A view-model property computed from an observable one ([source]); observable itself. */
fun <S, T> map(source: KProperty0<S>, transform: (S) -> T): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, T>> =
    mapObservable(source, transform)

/**
 * A view-model property computed by a suspending [transform] of an observable one ([source]), in [context];
 * a new value of the source cancels the computation of the previous one. Observable itself; null until computed.
 */
fun <S, T> switchMap(
    source: KProperty0<S>,
    context: CoroutineContext,
    transform: suspend (S) -> T
): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, T>> =
    PropertyDelegateProvider { thisRef, property ->
        val mapped = ObservableProperty<T>().provideDelegate(thisRef, property)
        var job: Job? = null
        ObservableProperty.observe(source).observeForever { value ->
            job?.cancel()
            job = CoroutineScope(context).launch { mapped.setValue(thisRef, property, transform(value)) }
        }
        ReadOnlyProperty { _, _ -> mapped.getValue(thisRef, property) }
    }

/** The day of [this] as the backend's requests take it (yyyy-MM-dd). */
fun OffsetDateTime.toQueryValue(): String = format(DateTimeFormatter.ISO_LOCAL_DATE)

/** The accounts of the services as the budget's filter lists them (alias, number, holder, IBAN). */
fun List<ServiceAccountList>.toRelationshipList(): List<Relationship> =
    flatMap { it.dordedex }.map { Relationship(it.iban, it.alias, it.numeroConto, it.intestazione) }

/** A period of at most three months, its start not after its end; else the error of the filter's screen. */
fun BilancioFilter.validateFilter() {
    if (fromDate.isAfter(toDate)) throw AuthException("bilancio.info.periodo.error.datainiziodopodatafine")
    if (ChronoUnit.MONTHS.between(fromDate, toDate) >= 3) throw AuthException("bilancio.info.periodo.error.maggioredi3mesi")
}
