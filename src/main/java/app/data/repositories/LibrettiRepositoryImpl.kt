/*
 * Turns the savings-book data source's responses into the app's models. One call gives the list
 * parameters together with each account's balance, the other gives a book's movements with its
 * accounting balance. The parameter values arrive as an untyped map, so each one is cast to its
 * expected type and becomes null when the cast fails.
 */
package app.data.repositories

import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountStatement
import app.datasource.libretti.LibrettiRisparmioDataSource
import app.domain.repositories.LibrettiRepository
import app.mapping.toAccountProfile
import app.payments.savings.SavingsBook
import app.payments.savings.SavingsBookParameters
import app.payments.savings.SavingsBookRequest
import it.torralin.hb3.domain.models.elencodepositorisparmi.CDDettaglioLibrettoDiRisparmio
import it.torralin.hb3.domain.models.elencodepositorisparmi.CDDettaglioLibrettoDiRisparmio.CDFlagMovimentoGiorno
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

class LibrettiRepositoryImpl(private val librettiRisparmioDataSource: LibrettiRisparmioDataSource) : LibrettiRepository {

    /** The books with their balances; the parameters' dates (yyyy-MM-dd) as local midnights. */
    override suspend fun getParametriElencoDepositiRisparmio(): SavingsBookRequest {
        val parametri = librettiRisparmioDataSource.getParametriElencoDepositiRisparmio()
        // A missing map becomes empty, so every lookup below then yields null.
        val values = parametri.parametri.orEmpty()
        // Only the first ten characters, the yyyy-MM-dd part, are parsed, which drops any time
        // part. A value that is not a String gives null. A String that is not a valid date throws
        // DateTimeParseException.
        fun date(key: String): Date? = (values[key] as? String)?.let {
            Date.from(LocalDate.parse(it.take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant())
        }
        return SavingsBookRequest(
            parametri.dordedex.orEmpty().map { saldoRapporto ->
                AccountStatement(
                    saldoRapporto.rapporto.toAccountProfile(),
                    saldoRapporto.saldo?.run {
                        // A null balance gives a null AccountBalance. Otherwise its nine fields
                        // are copied in constructor order.
                        AccountBalance(cambio, divisa, fido, fidoUtilizzato, mostraAvviso, operazioniNonContabilizzate, saldoContabile, saldoDisponibile, saldoTimeDeposit)
                    }
                )
            },
            SavingsBookParameters(
                values, date("dataIniziale"), date("dataMaxProfondita"), values["ordinamento"] as? String,
                values["abilitaOrdinamento"] as? Boolean, (values["maxGiorniIntervallo"] as? Number)?.toDouble(), date("dataFinale")
            )
        )
    }

    /**
     * The period, text and type filters are passed to the data source unchanged.
     */
    override suspend fun getElencoDepositiRisparmio(id: Long, from: OffsetDateTime, to: OffsetDateTime?, text: String?, tp: String?): SavingsBook {
        val libretto = librettiRisparmioDataSource.getElencoDepositiRisparmio(id, from, to, text, tp)
        // A null movement list becomes an empty book rather than null.
        return SavingsBook(
            libretto.movimenti.orEmpty().map {
                // The day flag is matched to the domain enum by its name in upper case. valueOf
                // throws IllegalArgumentException when no constant has that name.
                CDDettaglioLibrettoDiRisparmio(
                    it.totale, it.segno, it.dataContabile, it.dataValuta, it.descrizione, it.causaleMovimento,
                    it.flagMovimentoGiorno?.let { flag -> CDFlagMovimentoGiorno.valueOf(flag.name.uppercase()) },
                    it.rigaDescrizioneAggiuntivas
                )
            },
            libretto.saldoContabile
        )
    }
}
