/*
 * Adapts the cardless-withdrawal data source to the domain repository. Each call builds an API
 * input from a domain model, filling absent values with defaults such as an empty string or -1,
 * and then invokes the data source. A null response throws IllegalStateException; otherwise the
 * response fields are copied into a domain object. Nested account records are rebuilt field by
 * field in both directions. The bank code comes from the injected configuration rather than from
 * the API.
 */
package app.data.repositories

import app.data.BankConfiguration
import app.f24.mapping.BaseRepository
import app.data.datasources.prelievocardless.PrelievoCardlessDataSource
import app.data.mappers.toAccountBalance
import app.mapping.toAccountProfile
import app.data.mappers.toCDPrelievoCardless
import app.domain.models.prelievocardless.ConfermaPrelievoCardless
import app.domain.models.prelievocardless.DomainPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoRequest
import app.domain.models.prelievocardless.LimitiOperativiPrelievo
import app.domain.models.prelievocardless.ParametriPrelievoCardlessProfilo
import app.domain.models.prelievocardless.PrelievoCardlessModel
import app.domain.models.prelievocardless.RapportoPrelievoProfilo
import app.domain.models.prelievocardless.ValoriSuggeritiPrelievo
import app.domain.repositories.PrelievoCardlessRepository
import it.torralin.hb3.achilleapi.models.AggiornaDispositivaInput
import it.torralin.hb3.achilleapi.models.ConfermaGenerazioneInput
import it.torralin.hb3.achilleapi.models.InfoPrelievoInput
import it.torralin.hb3.achilleapi.models.RapportoPrelievoCardless
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless

class PrelievoCardlessRepositoryImpl(
    private val prelievoCardlessDataSource: PrelievoCardlessDataSource,
    private val bankConfiguration: BankConfiguration
) : BaseRepository(), PrelievoCardlessRepository {
    override suspend fun updateDispositiva(
        prelievo: DomainPrelievoCardless
    ): CDPrelievoCardless {
        // Missing numeric values are sent as -1
        val input = with(prelievo) {
            // A null id becomes an empty string, while qrCode is passed as is and may be null.
            AggiornaDispositivaInput(
                id = id.orEmpty(),
                stato = stato ?: -1,
                codiceRapporto = codiceRapporto ?: -1,
                qrCode = qrCode
            )
        }
        // A null body is treated as a failed call and is never passed to the mapper.
        val cardless = prelievoCardlessDataSource.aggiornaDispositiva(input)
            ?: throw IllegalStateException(
                "Response body is null in aggiornaDispositiva response"
            )

        return cardless.toCDPrelievoCardless()
    }

    override suspend fun getParametriPrelievoCardlessProfilo():
            ParametriPrelievoCardlessProfilo {
        // Each extended account becomes a RapportoPrelievoProfilo with its profile, its status
        // and, when saldo is present, its balance (null otherwise). A null list stays null instead
        // of becoming empty.
        return prelievoCardlessDataSource.getRilevamentoDordedex()
            ?.let { profilo ->
                ParametriPrelievoCardlessProfilo(
                    returnCode = profilo.returnCode,
                    descrizione = profilo.descrizione,
                    codiceContrattoSelfService = profilo.codiceContrattoSelfService,
                    dordedexEstesi = profilo.dordedexEstesi?.map { r ->
                        RapportoPrelievoProfilo(
                            accountProfileModel = r.rapporto.toAccountProfile(),
                            accountBalanceModel = r.saldo?.toAccountBalance(),
                            statoRapporto = r.statoRapporto
                        )
                    }
                )
            } ?: throw IllegalStateException(
            "Response body is null in getParametriMav response"
        )
    }

    override suspend fun getValoriSuggeriti(): ValoriSuggeritiPrelievo {
        // Fields are copied one to one, so the suggested amounts keep whatever the service
        // returned, null included.
        return prelievoCardlessDataSource.getValoriSuggeriti()
            ?.let { suggeriti ->
                ValoriSuggeritiPrelievo(
                    returnCode = suggeriti.returnCode,
                    descrizione = suggeriti.descrizione,
                    importoDefault = suggeriti.importoDefault,
                    importiSuggeriti = suggeriti.importiSuggeriti,
                    tipoScontrino = suggeriti.tipoScontrino
                )
            } ?: throw IllegalStateException(
            "Response body is null in getValoriSuggeriti response"
        )
    }

    override suspend fun confermaGenerazione(
        prelievo: PrelievoCardlessModel
    ): ConfermaPrelievoCardless {
        val input = with(prelievo) {
            // A missing contract code is sent as an empty string and a missing account code as -1.
            // The values ndg, importo and tipoScontrino go through unchanged, and a null rapporto
            // stays null.
            ConfermaGenerazioneInput(
                codiceContrattoSelfService = codiceContrattoSelfService.orEmpty(),
                codiceRapporto = codiceRapporto ?: -1,
                rapporto = rapporto?.let { r ->
                    RapportoPrelievoCardless(
                        servizio = r.servizio,
                        filiale = r.filiale,
                        conto = r.conto,
                        intestazione = r.intestazione
                    )
                },
                ndg = ndg,
                importo = importo,
                tipoScontrino = tipoScontrino
            )
        }
        val generazione =
            prelievoCardlessDataSource.confermaGenerazione(input) ?: throw IllegalStateException(
                "Response body is null in getParametriMav response"
            )
        // Only returnCode, descrizione and id of the response are carried into the result.
        return ConfermaPrelievoCardless(
            returnCode = generazione.returnCode,
            descrizione = generazione.descrizione,
            id = generazione.id
        )
    }

    override suspend fun infoPrelievi(
        request: InfoPrelievoRequest?
    ): InfoPrelievoCardless {
        // When request is null, the data source is called with a null input rather than failing
        // here. Inside let, request is smart-cast, so its fields are read directly.
        val input = request?.let { _ ->
            InfoPrelievoInput(
                codiceContrattoSelfService = request.codiceContrattoSelfService.orEmpty(),
                rapporto = request.rapporto?.let {
                    RapportoPrelievoCardless(
                        servizio = it.servizio,
                        filiale = it.filiale,
                        conto = it.conto,
                        intestazione = it.intestazione
                    )
                },
                importo = request.importo
            )
        }
        val prelievo = prelievoCardlessDataSource.infoPrelievo(input)
            ?: throw IllegalStateException("Response body is null in getParametriMav response")
        // The operating limits (daily and monthly maxima and used amounts) are copied only when
        // present; otherwise limitiOperativi is null.
        return InfoPrelievoCardless(
            returnCode = prelievo.returnCode,
            descrizione = prelievo.descrizione,
            limitiOperativi = prelievo.limitiOperativi?.let {
                LimitiOperativiPrelievo(
                    maxGiornaliero = it.maxGiornaliero,
                    maxMensile = it.maxMensile,
                    utilizzatoGiornaliero = it.utilizzatoGiornaliero,
                    utilizzatoMensile = it.utilizzatoMensile
                )
            }
        )
    }

    /**
     * This is answered locally from BankConfiguration, without any data-source call.
     */
    override fun getBankCode(): String {
        return bankConfiguration.getBankCode()
    }
}
