/*
 * Switches the app to English and checks that the labels coming from the bank follow. homeLabels
 * reads the home carousel before and after. In between, the test goes from the profile menu to the
 * language screen, saves, and lands back on the profile menu with relabelled entries. The Italian
 * labels are read first, so the English ones prove a change.
 */
package it.torralin.hb3.evmera.ui.profile

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.banking.ui.feature.rapporti.RapportiFragment
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.profile.languagechange.LanguageChangeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the home shows the labels of the bank's dictionary; Profilo > Lingua lists the bank's
 * languages, the app's checked; English, saved, is the app's language, and the bank's labels (the
 * profile menu's, the dictionary's) follow.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun englishChosenTurnsTheLabelsEnglish() {
        app.start()
        assertEquals("I tuoi rapporti" to "Disponibile", homeLabels())

        app.main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        val profile = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val entries = waitFor { (grid.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        HomeStart.tap(grid, entries.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == "profilo.lingua" })
        val screen = waitFor { app.screen() as? LanguageChangeFragment } as LanguageChangeFragment
        val group = screen.requireView().findViewById<RadioGroup>(R.id.language_group)!!
        // The radio buttons appear once the bank's languages load, so the group is empty until
        // then.
        waitFor { group.childCount.takeIf { it > 0 } }
        val buttons = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        // The order and check state show the bank's list with the current language, Italian,
        // checked.
        assertEquals(listOf("Italiano" to true, "English" to false), buttons.map { it.text.toString() to it.isChecked })

        // Index 1 is English, as the assertion above shows.
        buttons[1].performClick()
        screen.requireView().findViewById<android.view.View>(R.id.language_save_button)!!.performClick()
        val menu = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val labels = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The wait ends only when "Language" is in the list, since the Italian entries stay until
        // the menu is rebuilt. Seven entries are then expected in this order.
        assertEquals(listOf("Personal data", "Privacy and security", "Notifications and communications", "Address book", "Language", "Appearance", "Block user"),
            waitFor { (labels.adapter as SubMenuItemAdapter).differ.currentList.map { it.item.label.toString() }.takeIf { "Language" in it } })
        app.main.binding!!.navView.selectedItemId = R.id.navigation_account
        // The cards shown first are the view model's last ones (Italian) until the home's reload builds them again.
        assertEquals("Your accounts" to "Available", waitFor { homeLabels().takeIf { it.second != "Disponibile" } })
    }

    /** The home's carousel title and its first card's available-balance label. */
    private fun homeLabels(): Pair<String, String> {
        // The carousel is nullable; the !! assumes the home has built it once its fragment is
        // current.
        val carousel = (waitFor { app.screen() as? RapportiFragment } as RapportiFragment).carousel!!
        // Position 0 is the first account card, and it is awaited until laid out.
        val card = waitFor { carousel.binding.recyclerCarousel.layoutManager!!.findViewByPosition(0) } as View
        return carousel.binding.headerCarouselLabel.text.toString() to card.findViewById<TextView>(R.id.account_balance_title)!!.text.toString()
    }
}
