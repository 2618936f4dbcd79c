package it.torralin.hb3.evmera.home

import androidx.appcompat.app.AppCompatDelegate
import app.domain.repositories.PreferenceRepository
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.home.HomeStart.waitFor
import it.torralin.hb3.evmera.ui.personalizzaapp.PersonalizzaAppFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: Servizi e assistenza > Personalizza app; the dark theme chosen is applied and kept. */
@RunWith(RobolectricTestRunner::class)
class PersonalizzaAppTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        // AppCompatDelegate keeps the delegate of every activity in a static set that a night-mode change recreates:
        // the activities that earlier tests of this JVM left there would be recreated too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stop() {
        server.stop()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun theChosenThemeIsAppliedAndKept() {
        val main = HomeStart.login()
        val screen = HomeStart.openFromMenu(main, "SERVIZI", "PERSONALIZZA") as PersonalizzaAppFragment
        waitFor { screen.binding?.themeInherit?.takeIf { it.isChecked } }

        screen.binding!!.themeDark.performClick()
        val preferences = AppContainer.from(main).get(PreferenceRepository::class.java)
        waitFor { runBlocking { preferences.getThemeMode() }?.takeIf { it == CDThemeMode.dARK } }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
