package app.shared.lib.ui.features.atm

import app.domain.models.atm.AtmView
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Orders ATMs by their distance from a position, nearest first; one without coordinates last. */
class DistanceComparator(private val latitude: Double, private val longitude: Double) : Comparator<AtmView> {

    override fun compare(a: AtmView, b: AtmView): Int = distance(a).compareTo(distance(b))

    /** The great-circle distance in km. */
    fun distance(atm: AtmView): Double {
        val lat = atm.latitude ?: return Double.MAX_VALUE
        val lon = atm.longitude ?: return Double.MAX_VALUE
        val dLat = Math.toRadians(lat - latitude)
        val dLon = Math.toRadians(lon - longitude)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }
}
