/*
 * Builds the list of payment notices for the screen and publishes it to the view model. Up to
 * three sections are built in order: notices for the searched codiceFiscale, the client's own
 * notices under the title, and notices for the message value under the partita_iva label. Each
 * section is a header followed by its item models. A section is left out when its list is null or
 * empty. The finished list goes to avvisi, and refreshData is called after that.
 */
package app.riba.coroutine

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel

class RibaListContinuation(
    private val viewModel: RibaViewModel,
    private val codiceFiscale: String?
) {
    suspend fun run() {
        AppUiHelpers.showLoader(viewModel, viewModel)
        val uiList = ArrayList<UiAvvisoModel>()

        val searchResults = try {
            // The client id is a string parsed with toLong, so a non-numeric id throws, reaches
            // the catch and gives an empty list.
            val clientId = viewModel.state.clientId?.toLong()
            // Without a codiceFiscale or client id no fetch is made and the result is null, so the
            // section is skipped just as for an empty result.
            if (codiceFiscale != null && clientId != null) 
                viewModel.getElencoRiba.fetch(clientId, codiceFiscale) 
            else null
        } catch (e: Exception) {
            viewModel.handleError(e)
            emptyList()
        }

        if (!searchResults.isNullOrEmpty()) {
            val cfDisplay = codiceFiscale
            // The header comes first, with the searched code as its subtitle, then one
            // CODICE_FISCALE model per notice.
            uiList.add(
                UiAvvisoModel(
                    subtitle = cfDisplay,
                    title = viewModel.getString("riba.lista_pagamenti.codice_fiscale"),
                    subButton = viewModel.getString("riba.lista_pagamenti.seleziona_tutti"),
                    type = UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER
                )
            )
            uiList.addAll(
                AppUiHelpers.toRibaModels(
                    ribas = searchResults,
                    type = UiAvvisoModel.RibaType.CODICE_FISCALE,
                    scadenzaText = viewModel.getString("riba.lista_pagamenti.scadenza"),
                    ricevutaText = viewModel.getString("riba.lista_pagamenti.numero_ricevuta"),
                    causaleText = viewModel.getString("riba.lista_pagamenti.causale"),
                    viewModel.formatter(),
                    viewModel.currencyCode
                )
            )
        }

        // The client's own list is shown only when it differs from the searched one; it is fetched once and cached.
        if (codiceFiscale != viewModel.mutableTitle.value) {
            // A null ribas means not fetched yet. Once a list is stored, even an empty one from a
            // failed fetch, later runs reuse it. A missing client id or title leaves it null, so
            // the next run tries again.
            if (viewModel.ribas == null) {
                viewModel.ribas = try {
                    val clientId = viewModel.state.clientId?.toLong()
                    val title = viewModel.mutableTitle.value
                    if (clientId != null && title != null) 
                        viewModel.getElencoRiba.fetch(clientId, title) 
                    else null
                } catch (e: Exception) {
                    viewModel.handleError(e)
                    emptyList()
                }
            }

            val ribas = viewModel.ribas
            if (!ribas.isNullOrEmpty()) {
                uiList.add(
                    UiAvvisoModel(
                        subtitle = viewModel.mutableTitle.value,
                        title = viewModel.getString("riba.lista_pagamenti.codice_fiscale"),
                        subButton = viewModel.getString("riba.lista_pagamenti.seleziona_tutti"),
                        type = UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER
                    )
                )
                uiList.addAll(
                    AppUiHelpers.toRibaModels(
                        ribas = ribas,
                        type = UiAvvisoModel.RibaType.CODICE_FISCALE,
                        scadenzaText = viewModel.getString("riba.lista_pagamenti.scadenza"),
                        ricevutaText = viewModel.getString("riba.lista_pagamenti.numero_ricevuta"),
                        causaleText = viewModel.getString("riba.lista_pagamenti.causale"),
                        viewModel.formatter(),
                        viewModel.currencyCode
                    )
                )
            }
        }

        if (viewModel.selectedRibas == null) {
            // Cached the same way as ribas, but fetched with the message value instead of the
            // title.
            viewModel.selectedRibas = try {
                val clientId = viewModel.state.clientId?.toLong()
                val message = viewModel.message.value
                if (clientId != null && message != null) 
                    viewModel.getElencoRiba.fetch(clientId, message) 
                else null
            } catch (e: Exception) {
                viewModel.handleError(e)
                emptyList()
            }
        }

        val selected = viewModel.selectedRibas
        if (!selected.isNullOrEmpty()) {
            // This header uses the partita_iva label and the message value as subtitle, unlike the
            // two codice fiscale sections.
            uiList.add(
                UiAvvisoModel(
                    subtitle = viewModel.message.value,
                    title = viewModel.getString("riba.lista_pagamenti.partita_iva"),
                    subButton = viewModel.getString("riba.lista_pagamenti.seleziona_tutti"),
                    type = UiAvvisoModel.RibaType.PARTITA_IVA_HEADER
                )
            )
            uiList.addAll(
                AppUiHelpers.toRibaModels(
                    ribas = selected,
                    type = UiAvvisoModel.RibaType.PARTITA_IVA,
                    scadenzaText = viewModel.getString("riba.lista_pagamenti.scadenza"),
                    ricevutaText = viewModel.getString("riba.lista_pagamenti.numero_ricevuta"),
                    causaleText = viewModel.getString("riba.lista_pagamenti.causale"),
                    viewModel.formatter(),
                    viewModel.currencyCode
                )
            )
        }

        // The list is assigned only after all three sections are built, so avvisi never holds a
        // partial list from this run.
        viewModel.avvisi.value = uiList
        viewModel.refreshData()
    }
}
