package it.torralin.hb3.evmera.ui.profile

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PasswordChangeFragment
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityResultFragment
import it.torralin.hb3.evmera.views.CDSResultView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Profilo > Privacy e sicurezza > Cambia password; the new password, saved only when
 * it is confirmed and differs from the old one, is authorised with the dispositive PIN: the result
 * screen says it changed and the bank takes the new password, no longer the old one.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()


    @Test
    fun passwordIsChangedOnceAuthorised() {
        app.start()
        val screen = app.openPrivacySecurity("profilo.cambio_password") as PasswordChangeFragment

        val form = screen.binding
        form.oldPasswordLayout.editText!!.setText("Desio2026")
        form.insertNewPasswordLayout.editText!!.setText("Desio2026")
        LoggedInApp.idle()
        assertFalse(form.positiveBtn.isEnabled)
        form.insertNewPasswordLayout.editText!!.setText("Lissone2027")
        form.repeatNewPasswordLayout.editText!!.setText("Lissone2028")
        LoggedInApp.idle()
        assertFalse(form.positiveBtn.isEnabled)
        form.repeatNewPasswordLayout.editText!!.setText("Lissone2027")
        LoggedInApp.idle()
        assertTrue(form.positiveBtn.isEnabled)

        // A wrong current password is refused with the bank's message.
        form.oldPasswordLayout.editText!!.setText("Desio2025")
        LoggedInApp.idle()
        form.positiveBtn.performClick()
        val pad = FromStart.typePin("12345")
        val refusal = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== pad && it.isShowing } } as android.app.Dialog
        assertNotNull(FromStart.viewWithText(refusal.window!!.decorView, "La password attuale non è corretta"))
        refusal.dismiss()

        form.oldPasswordLayout.editText!!.setText("Desio2026")
        LoggedInApp.idle()
        form.positiveBtn.performClick()
        FromStart.typePin("12345", pad)
        val result = waitFor { app.screen() as? PrivacySecurityResultFragment } as PrivacySecurityResultFragment
        assertTrue(result.requireView().findViewById<CDSResultView>(R.id.resultView)!!.success)
        assertNotNull(app.store.login(3440, "10000001", "Lissone2027").session)
        assertNull(app.store.login(3440, "10000001", "Desio2026").session)
    }
}
