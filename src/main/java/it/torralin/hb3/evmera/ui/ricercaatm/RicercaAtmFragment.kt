/*
 * Shows a Google map of search results with a swipeable carousel of marker pages under it, plus an
 * address field, a max-distance field and locate and zoom buttons. onViewCreated binds the views,
 * puts a new MarkerAdapter in the view model, wires the carousel and controls, asks for the map
 * asynchronously and starts observing the location, search and status streams. onMapReady styles
 * and locks the map, then stores the map, location client and geocoder in the view model and runs
 * the first search. Until onMapReady has run, mapController is null, so camera moves and location
 * display do nothing.
 */
package it.torralin.hb3.evmera.ui.ricercaatm

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import app.ui.binding.FragmentRicercaAtmBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.ricercaatm.CarouselPageSelector
import app.ui.fragment.ricercaatm.EditorActionListener
import app.ui.fragment.ricercaatm.FocusChangeListener
import app.ui.fragment.ricercaatm.FragmentObserver
import app.ui.fragment.ricercaatm.MarkerAdapter
import app.ui.fragment.ricercaatm.MarkerAdapterListener
import app.ui.fragment.ricercaatm.SearchObserver
import app.ui.fragment.ricercaatm.SearchSource
import app.ui.fragment.ricercaatm.UserLocationObserver
import app.ui.fragment.ricercaatm.UserLocationSource
import app.ui.fragment.util.closeSoftKeyboard
import app.ui.fragment.util.setupToolbar
import ca.cards.support.isDarkThemeOn
import it.torralin.evmera.desio.brianza.R

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) delivers the map to onMapReady.
 */
class RicercaAtmFragment : BaseFragment(R.layout.fragment_ricerca_atm), OnMapReadyCallback {

    /**
     * Scoped to the ricerca_atm_navigation graph, so the adapter, map and location references kept
     * here are shared with that graph's other screens and outlive this fragment's view.
     */
    override val viewModel: RicercaAtmViewModel by navGraphViewModels(R.id.ricerca_atm_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned in onViewCreated; the page callback and map callbacks read it, so they must not
     * fire before then.
     */
    private lateinit var binding: FragmentRicercaAtmBinding

    /**
     * Pulls neighbouring pages toward the current one so their edges show beside it; offset is one
     * and a half times the spacing dimension, for example 40 px gives 60 px.
     */
    class PageTransformer(context: Context, spacingRes: Int, marginRes: Int? = null) : ViewPager2.PageTransformer {
        private val size = context.resources.getDimension(spacingRes)
        private val halfSize = size / 2
        private val offset = size + halfSize

        override fun transformPage(page: View, position: Float) {
            // Position 0 (the current page) stays put, position 1 moves offset px left and
            // position -1 moves offset px right.
            page.apply { this.translationX = - offset * position }
        }
    }

    /**
     * Pads every carousel page by the spacing on both sides, which the page transformer then
     * partly cancels for the neighbours.
     */
    class SpacingItemDecoration(context: Context, spacingRes: Int) : RecyclerView.ItemDecoration() {
        private val spacing = context.resources.getDimension(spacingRes).toInt()
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // only while the carousel is shown: focus the marker of the selected page
            if (binding.carousel.isVisible) {
                // The page index is used directly on currentList; with a null or empty list the
                // marker is null, so selectMarker fits all results instead.
                val marker = if (!viewModel.adapter?.currentList.isNullOrEmpty()) {
                    viewModel.adapter?.currentList?.get(position)
                } else {
                    null
                }
                selectMarker(marker)
            }
        }
    }

    /**
     * BaseFragment
     */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added by other menus so this screen shows none of them before super runs.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRicercaAtmBinding.bind(view)
        // The dark-theme flag is read in onMapReady to choose the dark map style.
        viewModel.isEnabled = isDarkThemeOn(requireContext())

        setupToolbar(getLabel(R.string.ricercaatm_nav_trovaatm))

        binding.apply {
            formAddressLayout.hint = getLabel(R.string.ricercaatm_form_indirizzo_label)
            formAddressLayout.placeholderText = getLabel(R.string.ricercaatm_form_indirizzo_latuaposizione_value)
            formMaxDistanceLayout.hint = getLabel(R.string.ricercaatm_form_distanzamassima_label)
            formAddress.setOnEditorActionListener(EditorActionListener(formAddress, this@RicercaAtmFragment))
        }

        // A new adapter replaces any earlier one each time the view is created, and the carousel
        // below is bound to it.
        viewModel.adapter = MarkerAdapter(getLabel(R.string.ricercaatm_info_indicazionistradali_btn), MarkerAdapterListener(this))

        binding.apply {
            // map
            controlsLocation.setOnClickListener { resetAndLocate() }
            controlsZoomIn.setOnClickListener { zoomBy(+1f) }
            controlsZoomOut.setOnClickListener { zoomBy(-1f) }
            // carousel
            carousel.apply {
                adapter = viewModel.adapter
                // Removing first means the same callback is never registered twice on this
                // carousel.
                unregisterOnPageChangeCallback(pageChangeCallback)
                registerOnPageChangeCallback(pageChangeCallback)
                // Keeps one page on each side laid out, so the neighbours moved by the transformer
                // have content to show.
                offscreenPageLimit = 1
                addItemDecoration(SpacingItemDecoration(context, R.dimen.size48))
                setPageTransformer(PageTransformer(context, R.dimen.size48))
            }
            formAddressLayout.editText?.onFocusChangeListener = FocusChangeListener(this, this@RicercaAtmFragment)
        }

        (childFragmentManager.fragments.mapNotNull { f -> f as? SupportMapFragment }.firstOrNull())?.let {
            it.getMapAsync(this)
        }

        observeFlow(UserLocationSource(viewModel), UserLocationObserver(this))
        observeFlow(SearchSource(viewModel), SearchObserver(viewModel, this))

        viewModel.status.observe(viewLifecycleOwner, FragmentObserver(this))
        viewModel.initDefaults()
    }

    /**
     * A null marker fits the camera to the result bounds; otherwise the camera animates to the
     * marker at zoom 16. With no map yet only the info window and carousel change.
     */
    private fun selectMarker(marker: Marker?) {
        viewModel.mapController?.let {
            if (marker == null){
                it.moveCameraToBounds()
            } else {
                it.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 16f))
            }
        }

        // Opening the info window runs getInfoContents, which moves the carousel to this marker's
        // page.
        marker?.showInfoWindow()

        binding.run {
            // Shown again here after a tap on an info window has hidden it.
            carousel.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the typed address and its focus, so the search then uses the device location.
     */
    private fun resetAndLocate(){
        closeSoftKeyboard()
        binding.formAddress.setText("")
        binding.formAddressLayout.clearFocus()


        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        } else {
            // Permission to access the location is missing.
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires; location calls run only after a grant.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // A denial does nothing: the map and search stay as they were.
                onPermissionGranted()
            }
        }

    /**
     * lastLocation may succeed with a null location when none is cached, and that value is passed
     * to performSearch unchanged.
     */
    private fun onPermissionGranted() {
        viewModel.apply {
            // Shows the device location layer, but only if the map is already ready.
            mapController?.isMyLocationEnabled = true
            locationProvider?.lastLocation?.addOnSuccessListener {
                performSearch(it)
            }
        }
    }

    /**
     * Changes zoom one level at a time without animation; returns null and does nothing while no
     * map is set.
     */
    private fun zoomBy(zoomDiff: Float): Unit? {
        return viewModel.mapController?.let {
            it.moveCamera(CameraUpdateFactory.zoomTo(it.cameraPosition.zoom + zoomDiff))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        // The dark style is applied only when onViewCreated found the dark theme on.
        if (viewModel.isEnabled) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.atm_dark_style_json))
        }

        googleMap.uiSettings.apply {
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isZoomControlsEnabled = false

            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            // Pinch zoom is off, so the zoom buttons are the only way to zoom, while panning still
            // works.
            isZoomGesturesEnabled = false
            isScrollGesturesEnabled = true
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }

        // getInfoWindow returns null, so the map uses its default frame around this empty
        // TextView.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // the info window stays empty, the tapped marker only moves the carousel to its page
            override fun getInfoContents(marker: Marker?): View {
                val view = TextView(contextWrapper)
                if (marker != null) {
                    val carousel = binding.carousel
                    val setupPageSelection = CarouselPageSelector(carousel)
                    // Markers are matched by equality in the adapter's list; -1 when the marker is
                    // absent or there is no adapter, and then the page is left as it is.
                    val position = viewModel.adapter?.currentList?.indexOfFirst { it == marker } ?: -1
                    if (position >= 0) {
                        setupPageSelection(position)
                    }
                }

                return view
            }

            override fun getInfoWindow(marker: Marker?): View? = null
        })

        googleMap.setOnInfoWindowClickListener {
            // Tapping an info window hides the carousel until selectMarker shows it again.
            binding.carousel.visibility = View.GONE
        }

        // Fits the camera to the current result bounds before the map is handed to the view model.
        googleMap.moveCameraToBounds()
        val locationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The geocoder stays null on devices that have no geocoding service.
        val geocoder = if (Geocoder.isPresent()) Geocoder(contextWrapper) else null

        viewModel.apply {
            // If storing the map or posting the event throws, the error is handled and the
            // location client, geocoder and first search are all skipped.
            try {
                mapController = googleMap
                events.postValue(Unit)
            } catch (e: Exception) {
                handleError(e)
                return
            }

            locationProvider = locationProviderClient
            this.geocoder = geocoder

            // Runs the first search from the view model's userLocation as soon as the map and
            // services are stored.
            performSearch(userLocation)
        }
    }

    private fun GoogleMap.moveCameraToBounds(): Unit? {
        // Without bounds the camera does not move; otherwise it fits them with 64 px padding on
        // each edge.
        return viewModel.getBounds()?.let { loc ->
            val dim = 64
            moveCamera(CameraUpdateFactory.newLatLngBounds(loc, dim))
        }
    }
}
