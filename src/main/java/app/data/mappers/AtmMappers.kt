/*
 * Copies each ATM search result, field by field, into a new mutable list of views.
 */
package app.data.mappers

import app.domain.models.atm.AtmView
import it.torralin.hb3.achilleapi.models.ATMRicerca

fun List<ATMRicerca>.toAtmViews(): MutableList<AtmView> =
    mapTo(mutableListOf()) { AtmView(it.title, it.description, it.type, it.latitude, it.longitude, it.nomeIstituto) }
