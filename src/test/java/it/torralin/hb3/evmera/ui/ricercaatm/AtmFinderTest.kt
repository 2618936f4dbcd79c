/*
 * Checks the ATM finder against a simulated GPS position and the markers of the map. The location
 * is enabled, fixed and permitted before the screen opens, then the location control is clicked so
 * the search runs from that fix. The test waits until the map's markers and the carousel's list
 * match the expected ATMs in order, then follows a marker to its carousel page and its directions
 * button.
 */
package it.torralin.hb3.evmera.ui.ricercaatm

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentRicercaAtmBinding
import com.google.android.gms.maps.GoogleMap
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: Servizi e assistenza > Trova ATM, at the device's position (Desio), shows on the map and
 * in the carousel the bank's ATMs within 5 km, nearest first; an ATM tapped on the map opens its page, whose
 * button asks the map application for directions to it.
 */
@RunWith(RobolectricTestRunner::class)
class AtmFinderTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun nearestAtmsAreListedAndOneOpened() {
        app.start()
        // Provider, simulated fix and permission are all set before the screen is opened, so the
        // search can use them.
        val locations = shadowOf(app.main.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.6200; longitude = 9.2100; time = System.currentTimeMillis() })
        shadowOf(app.main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val screen = app.openFromMenu("SERVIZI", "RICERCAATM") as RicercaAtmFragment
        val binding = FragmentRicercaAtmBinding.bind(screen.requireView())
        binding.controlsLocation.performClick()
        val nearest = listOf("Desio - Piazza Conciliazione", "Desio - Filiale di via Garibaldi", "Lissone - Via Matteotti", "Seregno - Corso del Popolo", "Cesano Maderno - Via Cavour")
        // Accepted only when the marker titles equal the list in that order and the carousel's
        // list is the same as the markers, so both show the same ATMs.
        val map = waitFor { screen.viewModel.mapController?.takeIf { m -> m.markers.map { it.title } == nearest && screen.viewModel.adapter?.currentList == m.markers } } as GoogleMap

        // Marker 2 is the Lissone ATM, the third in the list.
        map.markers[2].showInfoWindow()
        val pages = binding.carousel.getChildAt(0) as RecyclerView
        val page = waitFor {
            // The carousel is measured and laid out on each try so its pages get view holders that
            // can be found.
            binding.carousel.measure(0, 0); binding.carousel.layout(0, 0, 1080, 480)
            // The page is only accepted once the carousel has moved to item 2, the one for the
            // marker shown.
            pages.findViewHolderForAdapterPosition(2)?.itemView?.takeIf { binding.carousel.currentItem == 2 }
        } as android.view.View
        assertEquals("Lissone - Via Matteotti", page.requireViewById<TextView>(R.id.atm_title).text.toString())
        assertTrue(page.requireViewById<TextView>(R.id.atm_snippet).text.startsWith("Via Matteotti 20, Lissone (MB)"))

        page.requireViewById<TextView>(R.id.atm_directions).performClick()
        val directions = waitFor { shadowOf(app.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } } as Intent
        // The coordinates in the geo URI are the ATM's, not the device's 45.62, 9.21.
        assertTrue(directions.data.toString(), directions.data.toString().startsWith("geo:45.612800,9.243600"))
    }
}
