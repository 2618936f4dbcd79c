/*
 * Adapts the remote ATM data source to the domain repository, mapping each response to AtmView
 * objects.
 */
package app.data.repositories

import app.data.datasources.atm.AtmRemoteDataSource
import app.data.mappers.toAtmViews
import app.domain.models.atm.AtmView
import app.domain.repositories.AtmRepository

class AtmRepositoryImpl(private val ricercaAtmDataSource: AtmRemoteDataSource) : AtmRepository {

    override suspend fun getAtmRadius(lat: Double, long: Double, radius: Double): List<AtmView> {
        // A null response yields an empty list rather than an error, so callers never receive
        // null.
        return ricercaAtmDataSource.getAtmRadius(lat, long, radius)?.toAtmViews() ?: emptyList()
    }

    override suspend fun getAtm(): List<AtmView> {
        return ricercaAtmDataSource.getAtm()?.toAtmViews() ?: emptyList()
    }
}
