package app.domain.repositories

import app.domain.models.atm.AtmView

/** The bank's ATMs: all, or those within a radius (km) of a position. */
interface AtmRepository {
    suspend fun getAtmRadius(lat: Double, long: Double, radius: Double): List<AtmView>

    suspend fun getAtm(): List<AtmView>
}
