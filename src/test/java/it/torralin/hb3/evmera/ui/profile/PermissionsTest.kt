/*
 * Drives the permissions screen end to end: it starts the logged-in app, makes the shadowed
 * BiometricManager report that authentication is possible, opens the permissions entry and clicks
 * the biometrics switch. No real sensor is involved, so the test reaches the fragment's lazily
 * built BiometricsHandler by reflection and calls its callback's onAuthenticationSucceeded with a
 * result made by hand. The biometrics preference is checked false before the click and then polled
 * until PreferenceRepository reports it true.
 */
package it.torralin.hb3.evmera.ui.profile

import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import app.core.shared.main.databinding.FragmentPermissionsBinding
import app.core.shared.main.ui.BiometricsHandler
import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PermissionsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * From the start, on a device with a biometric sensor: Profilo > Privacy e sicurezza > Permessi; the
 * biometrics switch asks the sensor, and once it recognises the user the biometric login is on.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * LoggedInApp.
     */
    private val app = LoggedInApp()

    /**
     * Runs after each test, whether it passed or failed, so nothing from one test's app carries
     * into the next.
     */
    @After
    fun stop() = app.stop()


    @Test
    fun biometricLoginIsTurnedOnOnceTheSensorRecognisesTheUser() {
        app.start()
        // Runs after start but before the screen is opened, so the permissions screen is built
        // while the shadowed manager already reports that biometric authentication is possible.
        Shadow.extract<ShadowBiometricManager>(app.main.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // The cast throws ClassCastException if the entry id opens any screen other than
        // PermissionsFragment.
        val screen = app.openPrivacySecurity("profilo.gestione_permessi") as PermissionsFragment

        val form = FragmentPermissionsBinding.bind(screen.requireView())
        assertTrue(form.biometricsSwitch.isShown)
        // PreferenceRepository is the same store the screen writes, so the test reads the outcome
        // from there and not from the switch.
        val preferences = AppContainer.from(app.main).get(PreferenceRepository::class.java)
        assertFalse(runBlocking { preferences.isBiometricsEnabled() })
        form.biometricsSwitch.performClick()
        LoggedInApp.idle()

        // The sensor recognises the user (Robolectric has no sensor: the prompt's callback is answered).
        val handler = PermissionsFragment::class.java.getDeclaredField("biometricsHandler\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        // The constructor is not public, so it is reached by reflection and given a null
        // CryptoObject and the biometric result type; that matches what onAuthenticationSucceeded
        // receives after a real match.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        (handler.value as BiometricsHandler).callback.onAuthenticationSucceeded(result)
        // takeIf turns false into null, so the block only yields a value once the preference has
        // been saved as enabled.
        waitFor { runBlocking { preferences.isBiometricsEnabled() }.takeIf { enabled -> enabled } }
    }
}
