package it.torralin.hb3.evmera.ui.renmetor

import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > Codice attivazione pagamenti mobile
 * from the menu, sees their e-mail, asks for a code, authorises it with the dispositive PIN and the result
 * shows the code the bank generated for this request, with its expiry.
 */
@RunWith(RobolectricTestRunner::class)
class RenmeTorActivationFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun generatesAnActivationCodeAfterThePin() {
        app.start()
        var form = waitFor { app.openFromMenu("PAGAMENTI", "JIFFYP2BACCOUNT") as? RenmeTorActivationFragment } as RenmeTorActivationFragment
        waitFor { form.binding.emailValue.text.takeIf { it.isNotEmpty() } }
        waitFor { form.viewModel.userVerification?.userCode }
        // A wrong PIN: the result tells the code was not generated; back to the form.
        form.binding.generateCodeButton.performClick()
        val pad = typePin("11111")
        val refused = waitFor { app.screen() as? RenmeTorActivationResultFragment } as RenmeTorActivationResultFragment
        assertFalse(refused.binding.resultView.success)
        app.main.onBackPressedDispatcher.onBackPressed()
        form = waitFor { app.screen() as? RenmeTorActivationFragment } as RenmeTorActivationFragment
        form.binding.generateCodeButton.performClick()
        typePin("12345", pad)

        val result = waitFor { app.screen() as? RenmeTorActivationResultFragment } as RenmeTorActivationResultFragment
        assertTrue(result.binding.resultView.success)
        val code = result.binding.codeValue.text.toString()
        assertTrue(code, code.matches(Regex("\\d{8}")))
        assertEquals(code, result.viewModel.dispositiveResult!!.code)
        assertTrue(result.binding.codeExpirationValue.text.isNotEmpty())
    }
}
