package app.core.main.domain.usecases.prelievo

import app.domain.models.prelievocardless.DomainPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoCardless
import app.domain.models.prelievocardless.InfoPrelievoRequest
import app.domain.models.prelievocardless.PrelievoCardlessModel
import app.domain.repositories.PrelievoCardlessRepository
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless

/** The accounts a withdrawal may be taken from. */
class PrelievoCardlessParametriProfiloUseCase(private val repository: PrelievoCardlessRepository) {
    suspend fun execute() = repository.getParametriPrelievoCardlessProfilo()
}

/** The amounts offered for a withdrawal. */
class PrelievoCardlessValoriSuggeritiUseCase(private val repository: PrelievoCardlessRepository) {
    suspend fun execute() = repository.getValoriSuggeriti()
}

/** The daily and monthly limits of the user's withdrawals. */
class PrelievoCardlessInfoPrelievoUseCase(private val repository: PrelievoCardlessRepository) {
    suspend fun execute(request: InfoPrelievoRequest) = repository.infoPrelievi(request)
}

/** Has the bank generate the withdrawal's order; its id. */
class ConfermaGenerazioneUseCase(private val repository: PrelievoCardlessRepository) {
    suspend fun execute(prelievo: PrelievoCardlessModel) = repository.confermaGenerazione(prelievo)
}

/** Moves the withdrawal to a new state (the ATM's QR code bound, dispensed, cancelled). */
class AggiornaDispositivaUseCase(private val repository: PrelievoCardlessRepository) {
    suspend fun execute(prelievo: DomainPrelievoCardless): CDPrelievoCardless = repository.updateDispositiva(prelievo)
}

/** The amount asked stays within what is left of the daily and monthly limits. */
class VerificaPrelievoNewUseCase {
    /** Null when [importo] may be withdrawn under [info]'s limits, else the limit it exceeds ("giornaliero", "mensile"). */
    fun execute(info: InfoPrelievoCardless, importo: Double): String? {
        val limits = info.limitiOperativi ?: return null
        fun left(max: Double?, used: Double?) = max?.let { it - (used ?: 0.0) }
        return when {
            left(limits.maxGiornaliero, limits.utilizzatoGiornaliero)?.let { importo > it } == true -> "giornaliero"
            left(limits.maxMensile, limits.utilizzatoMensile)?.let { importo > it } == true -> "mensile"
            else -> null
        }
    }
}

/** The check of an ATM's QR code: its [source] gives the prefix of the user's bank (the reader checks the rest). */
class ValidateQrCodeUseCase(val source: PrelievoCardlessRepository)
