/*
 * Tests the PIN change screen. Each test first writes a credential scheme into SharedPreferences
 * and stores the device PIN "12345" for user "10000001" through PreferenceRepository, then opens
 * the screen and fills the three PIN groups through their inner EditTexts. The first test checks
 * that Salva turns on only once both new entries match, then saves and checks the result screen's
 * success flag and the new PIN under "pinDispositivo" in app.store. The second test checks that
 * matching but too-short entries keep Salva off.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.SharedPreferences
import app.mobile.banking.domain.repositories.PreferenceRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import app.ui.binding.PinChangeBinding
import it.torralin.hb3.evmera.views.pinboxes.CDSPinBoxes
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PinChangeFragment
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityResultFragment
import it.torralin.hb3.evmera.views.CDSResultView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start, on a device enrolled with the soft token (its PIN kept on the device): Profilo >
 * Privacy e sicurezza > Cambia PIN; the new PIN twice and the current one: the bank sets it and the
 * result screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class PinChangeTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()


    @Test
    fun pinIsChangedWithTheCurrentOne() {
        app.start()
        val container = AppContainer.from(app.main)
        // commit writes synchronously, so the scheme is stored before the screen is opened and
        // reads it.
        container.get(SharedPreferences::class.java).edit().putString(GetUserCredentialUseCase.KEY_SCHEME, "S44").commit()
        // savePin is a suspend function, hence runBlocking; the PIN saved here is the one typed
        // later as the old PIN.
        runBlocking { container.get(PreferenceRepository::class.java).savePin("12345", "10000001") }

        val screen = app.openPrivacySecurity("profilo.gestione_pin") as PinChangeFragment

        val form = PinChangeBinding.bind(screen.requireView())
        // Local helper that sets the whole text of a group's EditText and then idles, so the form
        // has reacted before the next assertion.
        fun type(boxes: CDSPinBoxes, pin: String) {
            boxes.editText.setText(pin)
            LoggedInApp.idle()
        }
        type(form.oldPinBoxes, "12345")
        type(form.insertNewPinBoxes, "24680")
        // The repeat differs from the new PIN in its last digit ("24681" against "24680"), so
        // Salva must stay disabled.
        type(form.repeatNewPinBoxes, "24681")
        assertFalse(form.positiveBtn.isEnabled)
        // setText replaces the earlier entry, so the two new entries now match and Salva must turn
        // on.
        type(form.repeatNewPinBoxes, "24680")
        assertTrue(form.positiveBtn.isEnabled)
        val save = form.positiveBtn
        save.performClick()

        // waitFor polls until the result screen replaces the form; the outer cast gives the
        // fragment its static type.
        val result = waitFor { app.screen() as? PrivacySecurityResultFragment } as PrivacySecurityResultFragment
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.resultView)!!.success)
        // The store is read under the same user code passed to savePin, and it must now hold the
        // new PIN.
        assertEquals("24680", app.store.user(3440, "10000001")!!.data["pinDispositivo"])
    }

    /** A new PIN too short, typed twice: Salva stays off. */
    @Test
    fun aShortNewPinIsNotSaved() {
        app.start()
        val container = AppContainer.from(app.main)
        container.get(SharedPreferences::class.java).edit().putString(GetUserCredentialUseCase.KEY_SCHEME, "S44").commit()
        runBlocking { container.get(PreferenceRepository::class.java).savePin("12345", "10000001") }
        val form = PinChangeBinding.bind((app.openPrivacySecurity("profilo.gestione_pin") as PinChangeFragment).requireView())
        // Both new entries are "246", three digits against the five of the valid PINs, so they
        // match each other and only their length can keep Salva off.
        listOf(form.oldPinBoxes to "12345", form.insertNewPinBoxes to "246", form.repeatNewPinBoxes to "246").forEach { (boxes, pin) ->
            boxes.editText.setText(pin)
            LoggedInApp.idle()
        }
        // Salva stays disabled even though the two entries are equal, so equality alone does not
        // enable it.
        assertFalse(form.positiveBtn.isEnabled)
    }
}
