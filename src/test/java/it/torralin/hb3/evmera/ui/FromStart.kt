package it.torralin.hb3.evmera.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.ui.list.ActionItemView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import app.ui.list.menu.MenuItemAdapter2
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankStore

/** What the payment screens' tests do as the user: the start, login and menu, the PIN pad, a result's actions. */
object FromStart {

    /** Logs in as 10000001 and opens Pagamenti > [entryId] from the menu, as the user taps them. */
    fun openPayment(entryId: String): MainActivity {
        val main = HomeStart.login()
        HomeStart.openFromMenu(main, "PAGAMENTI", entryId)
        return main
    }

    /** Back on the sub-menu, taps its entry [entryId] again. */
    fun reopenFromSubmenu(main: MainActivity, entryId: String) {
        val submenu = waitFor { current(main) as? SubMenuFragment }
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        HomeStart.tap(list, (list.adapter as MenuItemAdapter2).differ.currentList.indexOfFirst { it.item.id == entryId })
    }

    fun host(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun current(activity: FragmentActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    /** Types [pin] on the PIN pad that is showing (not [shown] before). */
    fun typePin(pin: String, shown: android.app.Dialog? = null): android.app.Dialog {
        val pad = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== shown } }
        val keys = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)
        pin.forEach { digit -> pad.findViewById<View>(keys[digit - '0'])!!.performClick() }
        return pad
    }

    /** Taps the action row labelled [label] of a result screen. */
    fun clickAction(actions: View, label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        fun View.shows(text: String): Boolean = when (this) {
            is TextView -> this.text.toString() == text
            is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
            else -> false
        }
        fun find(view: View): View? = when {
            view is ActionItemView && view.shows(label) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(actions)!!.performClick()
    }

    /** The available balance of [account] at the bank. */
    @Suppress("UNCHECKED_CAST")
    fun balance(store: BankStore, account: Long): Double = store.user(3440, "10000001")!!.rapporti
        .first { (it["id"] as Number).toLong() == account }
        .let { ((it["saldo"] as Map<String, Any?>)["saldoDisponibile"] as Number).toDouble() }

    fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
