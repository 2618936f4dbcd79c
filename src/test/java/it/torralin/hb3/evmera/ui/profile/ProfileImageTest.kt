/*
 * Tests changing the profile image from Dati personali. The test opens the image screen, writes a
 * small PNG into the cache directory, grants storage read permission and clicks the upload button.
 * It then answers the captured ACTION_GET_CONTENT request through Robolectric with the file's Uri.
 * It polls app.store until datiPersonali.immagine.immagine holds a data URI, goes back twice to
 * the profile menu, reopens personal data and waits for the header ImageView to hold a bitmap.
 */
package it.torralin.hb3.evmera.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.profile.cambioimmagine.ProfileChangeImageFragment
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: Profilo > Dati personali > the image's screen; the picture picked in the gallery (the picker's result
 * handed back as the system would) is kept by the bank, and the personal data opened again show it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileImageTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * Does not start the app or select the tab; the caller must have the profile menu showing,
     * both at first and after going back.
     */
    private fun openPersonalData(): ProfileDetailFragment {
        val profile = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val entries = waitFor { (grid.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        HomeStart.tap(grid, entries.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == "profilo.datipersonali" })
        return waitFor { app.screen() as? ProfileDetailFragment } as ProfileDetailFragment
    }

    @Test
    fun aPickedImageIsKeptByTheBank() {
        app.start().main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        // The button with this id leads to the image screen that is waited for on the next line.
        openPersonalData().requireView().findViewById<android.view.View>(R.id.recapiti_personali_tooltip_button)!!.performClick()
        val screen = waitFor { app.screen() as? ProfileChangeImageFragment } as ProfileChangeImageFragment
        // A non-empty name label marks the screen as loaded before the upload is started.
        waitFor { screen.binding.nameLabel.text.takeIf { it.isNotEmpty() } }

        val picture = File(app.main.cacheDir, "foto.png")
        // ImageIO is the JVM's own image API, usable here because the test runs on the JVM; one
        // pixel is set on a 16x16 RGB image.
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 0xCC2200) }, "png", picture)
        // Granted before the click, so that any runtime check for this permission passes and the
        // picker can be launched.
        shadowOf(app.main.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        screen.binding.caricaFotoButton.performClick()
        // Takes the activity the click launched for a result; it would be null if nothing had been
        // started.
        val picker = shadowOf(app.main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Delivers RESULT_OK with the file's Uri as data, the same shape of reply the picker gives
        // after a choice.
        shadowOf(app.main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        @Suppress("UNCHECKED_CAST")
        fun kept() = ((app.store.user(3440, "10000001")!!.data["datiPersonali"] as Map<String, Any?>)["immagine"] as? Map<String, Any?>)?.get("immagine") as? String
        val image = waitFor { kept() } as String
        assertTrue(image.startsWith("data:image/"))

        // The first back returns to personal data and the second returns to the profile menu,
        // where openPersonalData expects to start.
        app.main.onBackPressedDispatcher.onBackPressed()
        waitFor { app.screen() as? ProfileDetailFragment }
        app.main.onBackPressedDispatcher.onBackPressed()
        val header = openPersonalData().requireView().findViewById<ImageView>(R.id.profile_img)!!
        // The header's image arrives asynchronously, so the test waits until the drawable is a
        // BitmapDrawable.
        assertNotNull((waitFor { header.drawable as? BitmapDrawable } as BitmapDrawable).bitmap)
    }
}
