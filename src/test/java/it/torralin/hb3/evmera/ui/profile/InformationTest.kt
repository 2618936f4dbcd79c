/*
 * Opens the information page under privacy and security. It checks that exactly two bank links
 * appear and the disclaimer stays hidden, and that a tapped link fires a view intent.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.Intent
import android.widget.TextView
import app.core.ui.screens.profile.databinding.FragmentInformationBinding
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.profile.privacysecurity.InformationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: Profilo > Privacy e sicurezza > Informazioni lists the pages the bank names
 * (PRELOGIN.PRIVACYTRASPARENZA) without the disclaimer; a page tapped opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class InformationTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun theBankPagesOpenInTheBrowser() {
        app.start()
        val screen = app.openPrivacySecurity("profilo.informazioni") as InformationFragment
        val binding = FragmentInformationBinding.bind(screen.requireView())
        // takeIf keeps the wait going until the layout holds exactly two links.
        waitFor { binding.linksLayout.childCount.takeIf { it == 2 } }
        assertFalse(binding.disclaimerLayout.isShown)
        val privacy = (0 until 2).map { binding.linksLayout.getChildAt(it) as TextView }.first { it.text == "Privacy" }
        privacy.performClick()
        // Robolectric captures the started intent instead of opening a browser, so its action and
        // URL can be checked.
        val opened = shadowOf(app.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/privacy", opened.dataString)
    }
}
