package app.domain.repositories

import it.torralin.hb3.achilleapi.models.AbiBic
import it.torralin.hb3.achilleapi.models.CambioDivisa
import it.torralin.hb3.achilleapi.models.ParametriBic
import it.torralin.hb3.achilleapi.models.ParametriBonificiEsteri
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TalbeLor

/**
 * The foreign transfer (TalbeLor, bonifici/esteri of ForeignTransferApi) for the logged-in user: its
 * parameters, the exchange rates, the countries that need a BIC and the bank directory, the server check
 * that prices the transfer and keeps it pending until its authorisation, and the PDF of a sent transfer.
 */
interface BonificoEsteroRepository {
    suspend fun getParametri(): ParametriBonificiEsteri

    /** The checked transfer: its id, counter-value, exchange rate, fees and execution data. */
    suspend fun controllo(bonifico: TalbeLor): TalbeLor

    suspend fun getCambioDivisa(codiceDivisa: String): CambioDivisa

    suspend fun getPaesiBic(): ParametriBic

    suspend fun cercaBic(codicePaese: String, denominazioneBanca: String): AbiBic

    suspend fun stampaDettaglio(idBonifico: Long): StampaResponse
}
