/*
 * Logs in through FromStart against a stub bank server, opens the theme screen, clicks the dark
 * option, then checks the process night mode and the stored theme preference.
 */
package app.banking.client.ui.screens.theme

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import app.domain.repositories.PreferenceRepository
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.evmera.FromStart
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the start: the theme chosen in the profile is applied at once (night mode) and saved in the preferences. */
@RunWith(RobolectricTestRunner::class)
class ThemeModeTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        // A fresh server is started for each test, and its address is set before login.
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        FromStart.finish()
        server.stop()
        // The default night mode is process-wide, so it is reset here to keep later tests from
        // starting in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun darkThemeIsAppliedAndSaved() {
        val main = FromStart.login("10000001", "Desio2026")
        FromStart.host(main).navController.navigate(R.id.theme_navigation)
        val screen = FromStart.waitFor { FromStart.host(main).childFragmentManager.primaryNavigationFragment as? ThemeSettingsFragment }
        screen.requireView().findViewById<RadioButton>(R.id.theme_dark)!!.performClick()
        // Checked right after the click, with no wait.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val preferences = AppContainer.from(main).get(PreferenceRepository::class.java)
        // The saved value is read inside runBlocking and polled until it equals dARK.
        FromStart.waitFor { runBlocking { preferences.getThemeMode() }?.takeIf { it == CDThemeMode.dARK } }
    }
}
