package it.torralin.hb3.evmera.ui.profile

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Profilo > Notifiche e comunicazioni > Canali delle comunicazioni; the communications come
 * by paper and online, paper turned off and saved with the dispositive PIN is the bank's choice, and the
 * screen opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificheEComunicazioniTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun paperIsTurnedOffWithThePinAndKeptByTheBank() {
        app.start()
        var screen = app.openPrivacySecurity("profilo.notifiche.comunicazioni", "profilo.notifiche") as NotificheEComunicazioniFragment
        var binding = NotificheEComunicazioniFragment.getBinding(screen)
        waitFor { binding.comunicazioniLay.isShown.takeIf { it } }
        assertTrue(binding.notificheCartacea.checked)
        assertTrue(binding.notificheOnline.checked)
        assertFalse(binding.notificheEmailSelector.checked)
        assertFalse(binding.rightButton.isEnabled)

        binding.notificheCartacea.performClick()
        assertFalse(binding.notificheCartacea.checked)
        assertTrue(binding.rightButton.isEnabled)
        binding.rightButton.performClick()
        FromStart.typePin("12345")

        @Suppress("UNCHECKED_CAST")
        val kept = waitFor {
            (app.store.user(3440, "10000001")!!.data["corrispondenza"] as? Map<String, Map<String, Any?>>)
                ?.takeIf { channels -> channels.values.none { it["cartacea"] == true } }
        } as Map<String, Map<String, Any?>>
        assertTrue(kept.values.all { it["online"] == true })
        waitFor { binding.rightButton.isEnabled.takeIf { !it } }

        // Opened again, the screen shows the bank's choice: online only.
        app.host.navController.popBackStack()
        app.host.navController.navigate(R.id.notifiche_comunicazioni_navigation)
        screen = waitFor { app.screen().takeIf { it is NotificheEComunicazioniFragment && it !== screen } } as NotificheEComunicazioniFragment
        binding = NotificheEComunicazioniFragment.getBinding(screen)
        waitFor { binding.comunicazioniLay.isShown.takeIf { it } }
        assertFalse(binding.notificheCartacea.checked)
        assertTrue(binding.notificheOnline.checked)
    }
}
