/*
 * Activates the soft token for user 3440/10000001 through the app's own use cases, then opens the
 * offline OTP screen and checks that the code it shows is one the stub bank accepts. The token's
 * singletons are reset first, so that the activation builds its storage afresh within this test.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive.offlineotp

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.domain.auth.usecase.ActivateRsaLicenseUseCase
import app.domain.auth.usecase.SendRsaActivationSmsCodeUseCase
import app.mobile.banking.data.rsa.AndroidKeyStoreStandIn
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.bank.softTokens

/** The offline OTP: the soft token's code for the desktop site, shown with its countdown. */
@RunWith(RobolectricTestRunner::class)
class OfflineOtpTest {

    /**
     * The logged-in app is used for its store and container. The OTP screen is started on its own
     * activity.
     */
    private val app = LoggedInApp()

    @After
    fun tearDown() = app.stop()

    private fun openOfflineOtp(): OfflineOtpDurationFragment {
        // Nothing in the tree opens the screen (the login's offline entry is not in it): started as its intent would.
        val activity = Robolectric.buildActivity(OfflineOtpActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until the navigation host has a primary fragment, which must be the duration
        // screen.
        return LoggedInApp.waitFor { host.childFragmentManager.primaryNavigationFragment } as OfflineOtpDurationFragment
    }

    @Test
    fun showsTheSoftTokensCodeThatTheBankAccepts() {
        app.start()
        val container = AppContainer.from(app.main)
        runBlocking {
            AndroidKeyStoreStandIn.install()
            listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
                // Each class's static instance field is set to null, so the next use creates a new
                // one.
                it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            }
            DatabaseKeyManager.clearCachedKey()
            // Asks for the activation SMS code; the bank store records it under the user.
            container.get(SendRsaActivationSmsCodeUseCase::class.java).invoke()
            // Activates the license with the code the store recorded for the user.
            container.get(ActivateRsaLicenseUseCase::class.java).invoke(app.store.softTokens.sms[app.store.user(3440, "10000001")!!]!!)
        }
        val screen = openOfflineOtp()
        // Waits until the otp text is non-empty; ifEmpty turns an empty text into null, which
        // keeps the wait going.
        val otp = LoggedInApp.waitFor { screen.requireView().findViewById<android.widget.TextView>(R.id.otp)!!.text.toString().ifEmpty { null } } as String
        // The stub bank checks the shown code against the same user's token.
        assertEquals(true, app.store.softTokens.verify(app.store.user(3440, "10000001")!!, otp, ""))
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.remaining_seconds)!!.visibility)
    }
}
