/*
 * Runs the ATM search for a map screen and turns each result into a map marker. performSearch
 * picks a radius search around the given position, or the full list without one, sorts by the
 * DistanceComparator when a position exists, builds MarkerOptions and posts their count to status.
 * initDefaults fills the radius choices and the fallback bounds that getBounds returns when no
 * marker exists. The map, geocoder, adapter and location fields are held for the screen, and the
 * search does not read them.
 */
package it.torralin.hb3.evmera.ui.ricercaatm

import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import app.domain.resources.ResourceProvider
import app.shared.lib.domain.usecase.atm.GetAtmRadiusUseCase
import app.shared.lib.domain.usecase.atm.GetAtmUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.shared.lib.ui.features.atm.DistanceComparator
import app.shared.lib.ui.features.atm.LocationProvider
import app.ui.fragment.ricercaatm.MarkerAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.runBlocking
import java.util.Collections

class RicercaAtmViewModel(
    val getAtmUseCase: GetAtmUseCase,
    val getAtmRadiusUseCase: GetAtmRadiusUseCase,
    val resourceProvider: ResourceProvider,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    /** Null until the map is ready (the geocoder stays null on devices without a geocoder backend). */
    var mapController: GoogleMap? = null
    var locationProvider: LocationProvider? = null
    var geocoder: Geocoder? = null

    /** The carousel's pages: the markers on the map, in the order of the search. */
    var adapter: MarkerAdapter? = null

    /** The number of ATMs the last search found. */
    val status = MutableLiveData<Int>()

    var selectedRadiusIndex = -1

    /**
     * An index of -1, or any index outside maxDistanceList, gives the 5.0 default; for example,
     * after initDefaults index 3 gives 20.0 and index 7 gives 5.0.
     */
    private val selectedRadius: Double
        get() = maxDistanceList.getOrNull(selectedRadiusIndex) ?: 5.0

    var userLocation: Location? = null

    var markerOptionsList: List<MarkerOptions> by ObservableProperty(initialValue = emptyList())

    var maxDistanceList: List<Double> by ObservableProperty(initialValue = emptyList())

    var isEnabled = false

    private val eventsMutable = MutableLiveData<Unit>()
    val events: MutableLiveData<Unit> = eventsMutable

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mapHelper: FusedLocationProviderClient

    var countryBounds: LatLngBounds? by ObservableProperty<LatLngBounds?>()

    /**
     * Until this runs, maxDistanceList is empty and countryBounds is null, so selectedRadius is
     * always 5.0 and getBounds returns null when there are no markers.
     */
    fun initDefaults() {
        maxDistanceList = listOf(5.0, 10.0, 15.0, 20.0, 25.0, 50.0, 100.0)

        countryBounds = LatLngBounds(
            LatLng(36.23552740287403, 6.837836229008808),
            LatLng(47.570480373474176, 19.01353495362292)
        )
    }

    /** The bounds of the markers found, else of the country. */
    fun getBounds(): LatLngBounds? = markerOptionsList.map { it.position }.takeIf { it.isNotEmpty() }?.let { points ->
        LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }), LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
    } ?: countryBounds

    fun performSearch(location: Location?) {
        // Overwritten on every call, so a null location drops the previous one and the next search
        // covers all ATMs without sorting.
        userLocation = location

        // runBlocking holds the calling thread until the use cases return and markerOptionsList is
        // built.
        runBlocking {
            // Radius search around the user's location, falling back to the full ATM list
            var result = try {
                // Without a position, all the ATMs.
                userLocation?.let {
                    // The radius comes from the selected index; for example, index 1 searches 10.0
                    // around the position.
                    getAtmRadiusUseCase(
                        radius = selectedRadius,
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                } ?: getAtmUseCase()
            } catch (e: Exception) {
                // A failed call leaves result null, so the markers become empty and status posts 0
                // instead of keeping the old markers.
                handleError(e)
                null
            }

            userLocation?.let { location ->
                result?.let {
                    // Sorts the result in place with a comparator built on the user's coordinates,
                    // so the markers follow that order.
                    Collections.sort(
                        it,
                        DistanceComparator(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                    )
                }
                // With a position, a failed search becomes an empty list; without one, result may
                // stay null and orEmpty below covers it.
                result = result ?: emptyList()
            }

            // Every ATM needs latitude and longitude; an ATM with a null value is skipped.
            markerOptionsList = result.orEmpty().mapNotNull { atm ->
                val latitude = atm.latitude ?: return@mapNotNull null
                val longitude = atm.longitude ?: return@mapNotNull null
                MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .title(atm.name)
                    .snippet(atm.description?.let { androidx.core.text.HtmlCompat.fromHtml(it, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString() })
                    .icon(atm.placemarkType?.let {
                        // For example, placemarkType "Branch" looks up the drawable
                        // "atm_placemark_branch"; a null type falls back to the default marker
                        // with hue 0, which is red.
                        val drawableName = "atm_placemark_${it.lowercase()}"
                        val drawableId = resourceProvider.getResourceId(drawableName, "drawable")
                        BitmapDescriptorFactory.fromResource(drawableId)
                    } ?: BitmapDescriptorFactory.defaultMarker(0f))
            }
            // postValue works from any thread and delivers on the main thread; the count is of
            // markers, so ATMs skipped for missing coordinates are left out.
            status.postValue(markerOptionsList.size)
        }
    }
}
