/*
 * Runs device enrolment against a BankServer on its own BankStore, then checks the saved
 * credential and that a fresh launch lands on BiometricLoginFragment; a second test presets the
 * credential preferences by hand and runs SaveUserCredentialUseCase for another user. The private
 * helpers launch the package's launcher activity, read the navigation host's current fragment and
 * poll the main looper until a value appears.
 */
package it.torralin.hb3.evmera.ui.login

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import app.shared.core.domain.usecase.user.SaveUserCredentialUseCase
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.home.HomeStart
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

/**
 * From the program's start: a login that asks to enrol the device opens the enrolment; the soft token
 * is issued, activated with the code received by SMS and confirmed, the credential saved; the home
 * opens, and the next start offers the PIN login.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own loaded store and a
     * server started on it, stopped after the test.
     */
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
        // The server's address is set before enrolment and launch, so it is in place for anything
        // that reads bank.baseUrl during them.
        System.setProperty("bank.baseUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        // Only the second element of what HomeStart.enrol returns is used: the intent it ends
        // with, which must name MainActivity.
        val home = HomeStart.enrol(store).second
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val saved = runBlocking { AppContainer.from(app).get(GetUserCredentialUseCase::class.java).invoke() }
        assertEquals("10000001" to "S44", saved)

        // A second launch after the credential was saved; passing means the navigation host shows
        // BiometricLoginFragment.
        val next = start()
        waitFor { screen(next) as? BiometricLoginFragment }
    }

    /** A user without the soft token saves his credential where an earlier user's was: the soft token's scheme goes. */
    @Test
    fun aCredentialWithoutTheSoftTokenKeepsNoEarlierScheme() {
        val container = AppContainer.from(RuntimeEnvironment.getApplication())
        // commit() writes synchronously, so user 10000001 with scheme S44 is stored before the use
        // case runs for user 10000002; the pair read back must carry no scheme.
        container.get(SharedPreferences::class.java).edit()
            .putString(GetUserCredentialUseCase.KEY_USER, "10000001").putString(GetUserCredentialUseCase.KEY_SCHEME, "S44").commit()
        container.cacheDataSource.userCode = "10000002"
        runBlocking { container.get(SaveUserCredentialUseCase::class.java).execute() }
        assertEquals("10000002" to null, runBlocking { container.get(GetUserCredentialUseCase::class.java).invoke() })
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Idles the main looper, then returns the first non-null value; otherwise sleeps 20 ms and
     * retries, failing with AssertionError after 30 seconds. The deadline is checked after each
     * try, so one last try can run past it.
     */
    private fun waitFor(value: () -> Any?): Any {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
