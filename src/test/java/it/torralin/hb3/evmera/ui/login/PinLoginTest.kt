package it.torralin.hb3.evmera.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import app.domain.auth.usecase.ActivateRsaLicenseUseCase
import app.domain.auth.usecase.SendRsaActivationSmsCodeUseCase
import app.domain.repositories.PreferenceRepository
import app.mobile.banking.data.rsa.AndroidKeyStoreStandIn
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.di.AppContainer
import app.mobile.banking.domain.usecases.dispositive.ActivationUseCase
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import kotlinx.coroutines.runBlocking
import stubs.bank.dispositions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.softTokens

/**
 * From the program's start on a device enrolled with the soft token: the splash opens the PIN login;
 * a wrong PIN is refused with the backend's message, the right one opens the home and is kept for the
 * biometric login, which at the next start logs in when the sensor recognises the user.
 */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    /** The enrolment of this device (soft token, saved credential, biometrics on); then logged out. */
    private fun enrolDevice(container: AppContainer) = runBlocking {
        AndroidKeyStoreStandIn.install()
        listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        DatabaseKeyManager.clearCachedKey()
        container.cacheDataSource.apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        container.get(SendRsaActivationSmsCodeUseCase::class.java).invoke()
        container.get(ActivateRsaLicenseUseCase::class.java).invoke(store.softTokens.sms[store.user(3440, "10000001")!!]!!)
        container.get(SaveUserCredentialUseCase::class.java).execute()
        container.get(PreferenceRepository::class.java).setBiometricsEnabled(true)
        container.cacheDataSource.clear()
    }

    private fun start(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
    }

    private fun openPinPad(activity: FragmentActivity): SelezioneState {
        val screen = waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? BiometricLoginFragment
        } as BiometricLoginFragment
        screen.binding.loginButton.performClick()
        return waitFor { screen.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } } as SelezioneState
    }

    private fun type(pad: SelezioneState, pin: String) {
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        pin.forEach { keys[it - '0'].performClick() }
    }

    @Test
    fun pinThenBiometricLogin() {
        System.setProperty("bank.baseUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        enrolDevice(AppContainer.from(app))

        val first = start()
        type(openPinPad(first), "99999")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } } as Dialog
        assertEquals("Credenziali errate: tentativi rimanenti 2", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        assertEquals(null, shadowOf(first).nextStartedActivity)

        type(openPinPad(first), "12345")
        val home = waitFor { shadowOf(first).nextStartedActivity } as Intent
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        // The next start: the biometric sensor recognises the user.
        AppContainer.from(app).cacheDataSource.clear()
        val second = start()
        val pad = openPinPad(second)
        val callback = waitFor { pad.biometricCallback } as BiometricPrompt.AuthenticationCallback
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        callback.onAuthenticationSucceeded(result)
        val again = waitFor { shadowOf(second).nextStartedActivity } as Intent
        assertEquals(MainActivity::class.java.name, again.component!!.className)
    }

    /**
     * On the enrolled device the bank asks for the soft token: the pad computes its passcode from the
     * PIN typed. A wrong PIN gives a wrong passcode, refused, and nothing is applied.
     */
    @Test
    fun softTokenOtpAuthorisesADisposition() {
        System.setProperty("bank.baseUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val container = AppContainer.from(app)
        enrolDevice(container)
        val first = start()
        type(openPinPad(first), "12345")
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(first).nextStartedActivity } as Intent).setup().get()
        val home = waitFor {
            (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        } as androidx.fragment.app.Fragment

        var applied = false
        val id = store.dispositions.keep(store.user(3440, "10000001")!!, "PAGRAVSP", "rav", mutableMapOf()) { applied = true; null }
        val authType = try {
            runBlocking { container.get(ActivationUseCase::class.java).requestAuthorization(CDAutenticazioniFunctionType.PAGRAVSP, id.toString()) }
            null
        } catch (e: AuthorizationRequiredException) {
            e.authType
        }
        assertEquals(AuthType.RSA, authType)
        fun authorise(pin: String) {
            home.openAuthDialogFragment(AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.PAGRAVSP, id.toString(), authType!!), { throw it })
            val pad = waitFor { home.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } } as SelezioneState
            type(pad, pin)
            waitFor { pad.takeIf { !it.isAdded } }
        }
        authorise("99999")
        assertEquals(false, applied)
        authorise("12345")
        assertEquals(true, applied)
    }

    private fun waitFor(value: () -> Any?): Any {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
