package it.torralin.hb3.evmera.ui.listanotifiche

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.ImageCarouselAdapter
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: Servizi > Centro notifiche lists the bank's communications to the user in its
 * carousel, the communications' row counting the unread ones; one opened and closed is read, at the bank too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ListaNotificheTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsTheCommunicationsAndMarksOneRead() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "NOTIFICHE") as ListaNotificheFragment
        val carousel = screen.binding.imageCarousel.recyclerCarousel
        val cards = carousel.adapter as ImageCarouselAdapter
        waitFor { cards.currentList.takeIf { it.size == 2 } }
        assertTrue(cards.currentList[0].title.toString().startsWith("Nuove condizioni del conto"))
        assertTrue(cards.currentList.all { it.highlighted })
        waitFor { screen.binding.comunicazioni.notificaTitle.text.toString().takeIf { it.endsWith(": 2") } }
        assertEquals(View.GONE, screen.binding.shimmerComunicazioni.visibility)

        // The first card opens its message; closed, it is read.
        (waitFor { (carousel as RecyclerView).layoutManager!!.findViewByPosition(0) } as View).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(screen.dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val user = app.store.user(3440, "10000001")!!
        @Suppress("UNCHECKED_CAST")
        val messages = user.data["messaggi"] as List<Map<String, Any?>>
        waitFor { messages.firstOrNull { (it["idMessaggio"] as Number).toLong() == 301L && it["letto"] == true } }
        waitFor { screen.binding.comunicazioni.notificaTitle.text.toString().takeIf { it.endsWith(": 1") } }
        // The carousel shows the first one read.
        waitFor { cards.currentList.takeIf { list -> list.map { it.highlighted } == listOf(false, true) } }
    }
}
