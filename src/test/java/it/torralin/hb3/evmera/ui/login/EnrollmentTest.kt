package it.torralin.hb3.evmera.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.enrollment.ui.EnrollmentSmsCodeFragment
import app.enrollment.ui.EnrollmentWelcomeFragment
import app.mobile.banking.data.rsa.AndroidKeyStoreStandIn
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollmentFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.softTokens

/**
 * From the program's start: a login that asks to enrol the device opens the enrolment; the soft token
 * is issued, activated with the code received by SMS and confirmed, the credential saved; the home
 * opens, and the next start offers the PIN login.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    private fun start(): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
    }

    @Test
    fun deviceIsEnrolledWithTheSoftToken() {
        AndroidKeyStoreStandIn.install()
        listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        DatabaseKeyManager.clearCachedKey()
        System.setProperty("bank.baseUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val user = store.user(3440, "10000001")!!
        user.data["attivazioneDispositivo"] = "RICHIESTA"

        val activity = start()
        val login = waitFor { screen(activity) as? LoginFragment } as LoginFragment
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText("Desio2026")
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()

        val enrollment = waitFor { screen(activity) as? EnrollmentFragment } as EnrollmentFragment
        waitFor { enrollment.childFragmentManager.findFragmentById(R.id.section_container) as? EnrollmentWelcomeFragment }
        enrollment.binding.confirmButton.performClick()
        val sms = waitFor { enrollment.childFragmentManager.findFragmentById(R.id.section_container) as? EnrollmentSmsCodeFragment } as EnrollmentSmsCodeFragment
        sms.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.sms_code_layout)!!
            .editText!!.setText(store.softTokens.sms[user]!!)
        waitFor { enrollment.binding.confirmButton.takeIf { it.isEnabled } }
        enrollment.binding.confirmButton.performClick()
        waitFor { store.softTokens.issued[user]?.takeIf { it.confirmed } }
        waitFor { enrollment.binding.confirmButton.takeIf { it.isEnabled && enrollment.childFragmentManager.findFragmentById(R.id.section_container) == null } }
        enrollment.binding.confirmButton.performClick()

        val home = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val saved = runBlocking { AppContainer.from(app).get(GetUserCredentialUseCase::class.java).invoke() }
        assertEquals("10000001" to "S44", saved)

        val next = start()
        waitFor { screen(next) as? BiometricLoginFragment }
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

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
