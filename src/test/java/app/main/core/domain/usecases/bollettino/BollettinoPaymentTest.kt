/*
 * Checks the payment of a blank postal slip against the bank stub. A repository over
 * BollettinoPostaleApi shares its cache, and so its session, with a separate DispositionAuthApi
 * client. First the check is run on two faulty slips: one with a blank purpose and one marked
 * pre-marked with a bad number. Each is rejected with its own error code. The complete slip is
 * then priced without confirmation data, authorised by its id with the dispositive password, and
 * verified in the account balance. A receipt is printed from the checked slip.
 */
package app.main.core.domain.usecases.bollettino

import app.data.datasources.CacheDataSource
import app.data.datasources.remote.BollettinoRemoteDataSource
import app.data.network.BankNetwork
import app.data.repositories.BollettinoRepositoryImpl
import app.evmera.api.BollettinoPostaleApi
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneTipizzataRest
import app.main.core.data.models.bollettino.BollettinoDataModel
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** Paying a blank postal slip: an empty required field or a wrong pre-marked code is refused; a complete one is priced, paid and receipted. */
class BollettinoPaymentTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun blankSlipIsCheckedPaidAndReceipted() = runBlocking {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        val repository = BollettinoRepositoryImpl(
            BollettinoRemoteDataSource(BankNetwork(cache, server.baseUrl).create(BollettinoPostaleApi::class.java), cache)
        )
        // A blank slip with all required fields filled. The faulty variants below are copies of it
        // with one change each.
        val slip = BollettinoDataModel(
            tipologia = CDTipologia.bIANCO, idUtenza = "12345678", importo = 50.0, contoValrenex = 1001,
            intestatario = "Comune di Desio", causale = "Tassa rifiuti", esecutore = "Mario Rossi",
            indirizzo = "Via Roma 1", cap = "20832", citta = "Desio", provincia = "MB"
        )
        // A purpose of a single space counts as empty, so the check fails with the required-field
        // code.
        val empty = assertThrows(AppException::class.java) {
            runBlocking { BollettinoControlloUseCase(repository).execute(slip.copy(causale = " ")) }
        }
        assertEquals("BOLLETTINO_CAMPO_OBBLIGATORIO", empty.code)
        // Switching to the pre-marked type with slip number "123" makes the check fail with the
        // invalid-code error.
        val wrongCode = assertThrows(AppException::class.java) {
            runBlocking {
                BollettinoControlloUseCase(repository).execute(
                    slip.copy(tipologia = CDTipologia.pREMARCATO, numeroBollettino = "123", tipoDocumento = 896)
                )
            }
        }
        assertEquals("BOLLETTINO_CODICE_NON_VALIDO", wrongCode.code)

        // Worked example: the amount of 50.00 is priced at a total of 52.00, that is 2.00 of
        // charges. There is no confirmation data until authorisation.
        val checked = BollettinoControlloUseCase(repository).execute(slip)
        assertEquals(52.0, checked.datiEsecuzione!!.importoTotale!!, 0.001)
        assertEquals(null, checked.confirmationData)

        // Unlike the foreign transfer, this authorisation sends the PIN as passwordDispositiva,
        // not as a list of digits. The disposition type is "PAGBOLLETTINO".
        val esito = BankNetwork(cache, server.baseUrl).create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            "PAGBOLLETTINO", checked.id!!.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(passwordDispositiva = "12345")
        ).body()!!
        assertEquals(EsitoAutorizzazioneDisposizioneTipizzataRest.Stato.oK, esito.stato)
        val account = BollettinoParametriUseCase(repository).execute(1001).dordedex.single()
        // The whole total is debited: 4971.45 − 52.00 = 4919.45.
        assertEquals(4971.45 - 52.0, account.saldo!!.saldoDisponibile!!, 0.001)
        // The receipt is printed from the checked slip, and its bytes are read as ISO-8859-1 to
        // test the PDF header.
        assertTrue(String(BollettinoStampaUseCase(repository).execute(checked), Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
