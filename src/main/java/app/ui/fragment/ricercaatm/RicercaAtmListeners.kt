/*
 * Wires the ATM search screen. An address typed by the user is geocoded off the main thread and
 * passed to the view model's performSearch. The resulting MarkerOptions become map markers, and
 * the same markers are submitted to MarkerAdapter, which drives the carousel. A directions button
 * opens a geo: URI. The distance list fills a dropdown, and choosing an entry searches again
 * around viewModel.userLocation. SearchSource/SearchObserver and
 * UserLocationSource/UserLocationObserver are each shaped as a property-reference source plus a
 * value observer.
 */
package app.ui.fragment.ricercaatm

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FragmentRicercaAtmBinding
import app.ui.fragment.util.closeSoftKeyboard
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ricercaatm.RicercaAtmFragment
import it.torralin.hb3.evmera.ui.ricercaatm.RicercaAtmViewModel
import java.util.Locale
import kotlin.reflect.KProperty0

/** Shows the carousel on the page of [position]. */
class CarouselPageSelector(private val carousel: ViewPager2) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The carousel is made visible first, because FocusChangeListener may have hidden it.
        carousel.visibility = View.VISIBLE
        carousel.setCurrentItem(position, true)
    }
}

/** The address typed: its position (through the geocoder) is where the ATMs are searched. */
class EditorActionListener(private val field: EditText, private val fragment: RicercaAtmFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val address = field.text?.toString()?.trim().orEmpty()
        // For a blank address, returning false leaves the editor action unconsumed.
        if (address.isEmpty()) return false
        // Without a geocoder the action is consumed and no search runs.
        val geocoder = fragment.viewModel.geocoder ?: return true
        // Geocoder.getFromLocationName blocks, so it runs on a separate thread.
        Thread {
            @Suppress("DEPRECATION")
            val found = geocoder.getFromLocationName(address, 1)?.firstOrNull() ?: return@Thread
            // post brings the result back to the main thread for keyboard and view-model work.
            field.post {
                // The view may have been destroyed while geocoding ran; in that case the result is
                // dropped.
                if (fragment.view == null) return@post
                fragment.closeSoftKeyboard()
                // The Location carries only the provider name "geocoder" plus the latitude and
                // longitude found.
                fragment.viewModel.performSearch(Location("geocoder").apply {
                    latitude = found.latitude
                    longitude = found.longitude
                })
            }
        }.start()
        return true
    }
}

/** While the address is typed, the carousel gives way to the keyboard. */
class FocusChangeListener(private val binding: FragmentRicercaAtmBinding, private val fragment: RicercaAtmFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The carousel is hidden only when focus is gained; losing focus does not bring it back.
        // CarouselPageSelector or SearchObserver shows it again.
        if (hasFocus) binding.carousel.visibility = View.GONE
    }
}

/** The outcome of a search: a message when no ATM is within the distance. */
class FragmentObserver(private val fragment: RicercaAtmFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        // Only a value of 0 shows the toast, and only while the view exists, since requireContext
        // would throw after detach.
        if (value == 0 && fragment.view != null) {
            Toast.makeText(fragment.requireContext(), fragment.getLabel(R.string.ricercaatm_nessunrisultato_label), Toast.LENGTH_SHORT).show()
        }
    }
}

/** The carousel's pages: an ATM's name, address and opening hours, and the button for directions. */
class MarkerAdapter(private val directionsLabel: CharSequence, private val listener: (Marker) -> Unit) :
    ListAdapter<Marker, MarkerAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Marker>() {
        /**
         * Items count as the same only when they are the same instance. Each search adds new
         * Marker objects, so a new list replaces all pages.
         */
        override fun areItemsTheSame(oldItem: Marker, newItem: Marker) = oldItem === newItem
        override fun areContentsTheSame(oldItem: Marker, newItem: Marker) = oldItem === newItem
    }) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout lacking any of these ids fail when the holder is created, not
         * later during binding.
         */
        val title: TextView = view.findViewById(R.id.atm_title)!!
        val snippet: TextView = view.findViewById(R.id.atm_snippet)!!
        val directions: Button = view.findViewById(R.id.atm_directions)!!
    }

    // attachToRoot is false because RecyclerView attaches item views itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ricerca_atm, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val marker = getItem(position)
        holder.title.text = marker.title
        holder.snippet.text = marker.snippet
        holder.directions.text = directionsLabel
        // The click listener is set again on every bind, because a reused holder must capture its
        // current marker.
        holder.directions.setOnClickListener { listener(marker) }
    }
}

/** Directions to an ATM: the device's map application, on the ATM's position. */
class MarkerAdapterListener(private val fragment: RicercaAtmFragment) : (Marker) -> Unit {
    override fun invoke(marker: Marker) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale. For
        // example, latitude 1.5 and longitude 2.25 give "1.500000,2.250000".
        val at = String.format(Locale.ROOT, "%.6f,%.6f", marker.position.latitude, marker.position.longitude)
        // The marker's position serves both as the geo: target and as the query, with the title
        // encoded as the label. If no app handles geo: URIs, startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$at?q=$at(${Uri.encode(marker.title)})")))
    }
}

/** The ATMs found, as markers. */
class SearchSource(private val viewModel: RicercaAtmViewModel) : () -> KProperty0<List<MarkerOptions>> {
    /**
     * Returns a bound reference, so reading it always reads the view model's current list.
     */
    override fun invoke(): KProperty0<List<MarkerOptions>> = viewModel::markerOptionsList
}

/** Puts the ATMs found on the map and in the carousel, nearest first, and fits the camera to them. */
class SearchObserver(private val viewModel: RicercaAtmViewModel, private val fragment: RicercaAtmFragment) : (List<MarkerOptions>) -> Unit {
    override fun invoke(options: List<MarkerOptions>) {
        // Without a map controller the whole result is ignored, and the carousel is left as it
        // was.
        val map = viewModel.mapController ?: return
        // Markers from the previous search are removed before the new ones are added. The list
        // keeps the order of options.
        map.clear()
        val markers = options.map { map.addMarker(it) }
        viewModel.adapter?.submitList(markers)
        // The binding is rebuilt from the current view. requireView throws if the view no longer
        // exists.
        val binding = FragmentRicercaAtmBinding.bind(fragment.requireView())
        binding.carousel.visibility = if (markers.isEmpty()) View.GONE else View.VISIBLE
        // The first page is shown without animation.
        if (markers.isNotEmpty()) binding.carousel.setCurrentItem(0, false)
        // The camera moves only when getBounds is non-null, with 64 px of padding around the
        // bounds.
        viewModel.getBounds()?.let { map.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 64)) }
    }
}

/** The distances the user can choose. */
class UserLocationSource(private val viewModel: RicercaAtmViewModel) : () -> KProperty0<List<Double>> {
    override fun invoke(): KProperty0<List<Double>> = viewModel::maxDistanceList
}

/** Offers the distances; a chosen one searches again around the same position. */
class UserLocationObserver(private val fragment: RicercaAtmFragment) : (List<Double>) -> Unit {
    override fun invoke(distances: List<Double>) {
        val viewModel = fragment.viewModel
        // %.0f rounds half up, so 2.5 becomes "3 km" and 10.0 becomes "10 km".
        val labels = distances.map { String.format(Locale.ITALY, "%.0f km", it) }
        FragmentRicercaAtmBinding.bind(fragment.requireView()).formMaxDistance.apply {
            setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, labels))
            // The dropdown's text is preset only when selectedRadiusIndex is inside the list.
            // Passing false to setText keeps the dropdown from being filtered by that text.
            labels.getOrNull(viewModel.selectedRadiusIndex)?.let { setText(it, false) }
            setOnItemClickListener { _, _, position, _ ->
                viewModel.selectedRadiusIndex = position
                viewModel.performSearch(viewModel.userLocation)
            }
        }
    }
}
