/*
 * Drives the profile features through the app's own AppContainer under Robolectric, against the
 * bank stub. The stub's base URL is published as a system property, and the container's
 * cacheDataSource is given a session for user 10000002. The test reads the profile, then requests
 * a change of contacts that returns an id. It authorises that id with the PIN and reads the
 * profile again to see the change. Finally it blocks the user, first with a wrong PIN and then
 * with the right one, and shows the login is then refused.
 */
package app.domain.usecase.profile

import app.domain.models.credentials.Credential
import app.domain.repositories.ProfiliRepository
import app.profilo.model.RegistryAddress
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.profili.CDDatiAnagrafici
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * The profile: the user's data with the accounts (defaults marked); the change of mobile and domicile,
 * applied once authorised with the PIN; the block of the user, after which the login is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val store = BankStore.load()
    /**
     * The server's address is set under "bank.baseUrl" before the container is built in the test,
     * for code that reads that property.
     */
    private val server = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }

    @After
    fun stop() = server.stop()

    @Test
    fun profileIsReadChangedAndTheUserBlocked() = runBlocking {
        val container = AppContainer(RuntimeEnvironment.getApplication())
        // The session goes into the container's own cacheDataSource, so every use case taken from
        // the container acts as user 10000002.
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000002"
            sessionKey = store.login(3440, "10000002", "Brianza2026").session!!.key
        }
        val profilo = container.get(ProfileUseCase::class.java)()
        assertEquals("BNCGLI75C41F704Y", profilo.datiUtente.datiPersonali.codiceFiscale)
        // Exactly one account, 2001, is marked as default.
        assertEquals(listOf(2001L), profilo.dordedex.filter { it.predefinito == true }.map { it.id })

        val repository = container.get(ProfiliRepository::class.java)
        val domicilio = RegistryAddress("VIA", "Roma", "12", null, "20900", "Monza", "MB", null, null, null, null, null, null, null, null)
        // The change is only requested here; the returned id is what the authorisation below
        // needs.
        val id = repository.aggiornaRecapiti(CDDatiAnagrafici(cellulare = "+39 347 1234567", indirizzoDomicilio = domicilio))
        assertEquals("Desio", repository.getDettaglioProfilo()!!.comune) // not applied before the authorisation
        // Authorises the DATI_PERSONALI request by its id with the PIN "54321". After this the new
        // town and street are read back.
        val esito = container.get(DispositivaAutorizzaUseCase::class.java)
            .execute(CDAutenticazioniFunctionType.DATI_PERSONALI, id, "54321", null, false, false)
        assertEquals("oK", esito.stato?.name)
        assertEquals("Monza" to "Roma", repository.getDettaglioProfilo()!!.run { comune to nomeVia })

        // A wrong PIN leaves the user active. Only the right PIN blocks the user, after which a
        // fresh login on the store reports ACCOUNT_BLOCCATO.
        assertEquals(CDEsitoAutorizzazioneDisposizioneRest.Stato.cREDENZIALEERRATA, repository.bloccoUtenza(Credential(passwordDispositiva = "11111")).stato)
        assertEquals(CDEsitoAutorizzazioneDisposizioneRest.Stato.oK, repository.bloccoUtenza(Credential(passwordDispositiva = "54321")).stato)
        assertEquals("ACCOUNT_BLOCCATO", store.login(3440, "10000002", "Brianza2026").failure)
    }
}
