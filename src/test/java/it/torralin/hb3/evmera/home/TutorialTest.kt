/*
 * Logs in and checks that TutorialUseCase reports the tutorial as not done. It then opens the
 * tutorial from the menu and steps through its three pages with the next button. The click on the
 * last page closes it, and the nav host returns to the sub-menu. After that, the same
 * TutorialUseCase instance must report it done.
 */
package it.torralin.hb3.evmera.home

import app.core.modules.domain.usecase.tutorial.TutorialUseCase
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.home.HomeStart.waitFor
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import it.torralin.hb3.evmera.ui.tutorial.TutorialFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: Servizi e assistenza > Tutorial goes through its pages; at the end it is marked done and closes. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun tutorialPagesToTheEnd() {
        val main = HomeStart.login()
        val tutorialDone = AppContainer.from(main).get(TutorialUseCase::class.java)
        // Checked before opening, so the final assertion shows that going through the tutorial set
        // the flag.
        assertFalse(tutorialDone.isTutorialDone())
        val tutorial = HomeStart.openFromMenu(main, "SERVIZI", "TUTORIAL") as TutorialFragment
        val binding = tutorial.binding!!
        assertEquals("Benvenuto nella tua app", binding.tutorialTitle.text.toString())
        assertEquals("1/3", binding.tutorialIndicator.text.toString())

        // The indicator is read right after these clicks with no looper idling, so each click must
        // change the page at once.
        binding.tutorialNext.performClick()
        binding.tutorialNext.performClick()
        assertEquals("3/3", binding.tutorialIndicator.text.toString())
        assertEquals("Aiuto e assistenza", binding.tutorialTitle.text.toString())
        // On the last page this click ends the tutorial instead of paging.
        binding.tutorialNext.performClick()

        // Returning to SubMenuFragment shows that the tutorial closed.
        waitFor { HomeStart.current(main) as? SubMenuFragment }
        assertTrue(tutorialDone.isTutorialDone())
    }
}
