/*
 * Enrols and uses the soft token through the app's AppContainer against a local bank server. The
 * token library's database is reset the same way RsaManagerTest's setUp does it. enrol must open
 * each test: it clears the library's singletons and cached key, sets bank.baseUrl and ANDROID_ID
 * before the container is built, logs in, asks for the activation SMS and activates with the code
 * the store recorded. The tests then register a pending disposition whose callback marks it as
 * applied, compute the OTP through the container's use case and authorise with it.
 */
package app.shared.core.domain.usecase.auth

import android.provider.Settings
import app.domain.auth.usecase.ActivateRsaLicenseUseCase
import app.domain.auth.usecase.SendRsaActivationSmsCodeUseCase
import app.domain.repositories.PreferenceRepository
import app.mobile.banking.data.rsa.AndroidKeyStoreStandIn
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato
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
import stubs.bank.dispositions
import stubs.bank.softTokens

/**
 * The soft token as the app wires it: enrolled with the bank (its file, the activation code by SMS),
 * imported and confirmed; its passcode with the dispositive PIN authorises a checked disposition, which
 * the bank checks against the seed it issued. A wrong passcode is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SoftTokenDispositionTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    private fun enrol(): AppContainer = runBlocking {
        AndroidKeyStoreStandIn.install()
        listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        DatabaseKeyManager.clearCachedKey()
        // Set before AppContainer.from, so the container's calls reach this test's server.
        System.setProperty("bank.baseUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val container = AppContainer.from(app)
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }

        container.get(SendRsaActivationSmsCodeUseCase::class.java).invoke()
        val user = store.user(3440, "10000001")!!
        // The activation code is read back from what the store recorded as sent to this user.
        container.get(ActivateRsaLicenseUseCase::class.java).invoke(store.softTokens.sms[user]!!)
        // Activation must leave the issued token confirmed on the bank's side.
        assertEquals(true, store.softTokens.issued[user]!!.confirmed)
        container
    }

    @Test
    fun enrolledTokenAuthorisesADispositionAndAWrongOtpIsRefused() = runBlocking {
        val container = enrol()
        val user = store.user(3440, "10000001")!!
        var applied = false
        // The callback runs only when the bank applies the disposition, so applied shows whether
        // authorisation went through.
        val id = store.dispositions.keep(user, "PAGRAVSP", "prova", mutableMapOf()) { applied = true; null }
        // The passcode is computed with dispositive PIN 12345, and false is the flag the biometric
        // test sets to true.
        val otp = container.get(GetRSADispositiveOtpUseCase::class.java).execute("12345", false)!!
        val authorise = container.get(DispositivaAutorizzaUseCase::class.java)
        fun withOtp(code: String) = runBlocking {
            authorise.execute(CDAutenticazioniFunctionType.PAGRAVSP, id.toString(), null, code, false, true).stato
        }
        // Raises the last digit by one, modulo 10, so a code ending in 5 ends in 6 and one ending
        // in 9 ends in 0, and only that digit differs.
        val wrong = otp.dropLast(1) + ((otp.last() - '0' + 1) % 10)
        assertEquals(CDStato.cREDENZIALEERRATA, withOtp(wrong))
        // A refused passcode must not apply the disposition.
        assertEquals(false, applied)
        assertEquals(CDStato.oK, withOtp(otp))
        assertEquals(true, applied)
    }

    /** With biometrics no PIN is typed: the passcode is computed with the PIN kept for them. */
    @Test
    fun biometricsAuthoriseWithTheKeptPin() = runBlocking {
        val container = enrol()
        // The credentials and the PIN kept for biometrics are stored before a passcode is asked
        // for without a PIN.
        container.get(SaveUserCredentialUseCase::class.java).execute()
        container.get(PreferenceRepository::class.java).apply { setBiometricsEnabled(true); setUserPin("12345", "10000001") }
        val id = store.dispositions.keep(store.user(3440, "10000001")!!, "PAGRAVSP", "prova", mutableMapOf()) { null }
        // No PIN is passed here, so with true the use case uses the kept PIN 12345.
        val otp = container.get(GetRSADispositiveOtpUseCase::class.java).execute(null, true)
        assertEquals(CDStato.oK, container.get(DispositivaAutorizzaUseCase::class.java)
            .execute(CDAutenticazioniFunctionType.PAGRAVSP, id.toString(), null, otp, true, true).stato)
    }
}
