/*
 * Declares the bank calls for a cardless withdrawal: the profile's parameters and suggested
 * values, the update and confirmation of a withdrawal, and information on past ones. The default
 * getCodePrefix reuses getBankCode, so an implementation only has to supply the bank code.
 */
package app.domain.repositories

import app.domain.models.prelievocardless.ConfermaPrelievoCardless
import app.domain.models.prelievocardless.DomainPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoRequest
import app.domain.models.prelievocardless.ParametriPrelievoCardlessProfilo
import app.domain.models.prelievocardless.PrelievoCardlessModel
import app.domain.models.prelievocardless.ValoriSuggeritiPrelievo
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless

/** The cardless withdrawal at the bank (CardlessWithdrawalApi). */
interface PrelievoCardlessRepository {
    suspend fun updateDispositiva(prelievo: DomainPrelievoCardless): CDPrelievoCardless
    suspend fun getParametriPrelievoCardlessProfilo(): ParametriPrelievoCardlessProfilo
    suspend fun getValoriSuggeriti(): ValoriSuggeritiPrelievo
    suspend fun confermaGenerazione(prelievo: PrelievoCardlessModel): ConfermaPrelievoCardless
    suspend fun infoPrelievi(request: InfoPrelievoRequest?): InfoPrelievoCardless
    /**
     * A plain, non-suspending function; getCodePrefix returns its value unchanged.
     */
    fun getBankCode(): String

    /** An ATM's QR code starts with the code of the user's bank. */
    fun getCodePrefix(): String = getBankCode()
}
