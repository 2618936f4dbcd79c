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
import app.ui.list.menu.SubMenuItemAdapter
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankStore

/** What the payment screens' tests do as the user: the start, login and menu, the PIN pad, a result's actions. */
object FromStart {

    /** Logs in as 10000001 and opens Pagamenti > [entryId] from the menu, as the user taps them. */
    fun openPayment(entryId: String): MainActivity {
        forgetFileProviderRoots()
        val main = HomeStart.login()
        HomeStart.openFromMenu(main, "PAGAMENTI", entryId)
        return main
    }

    /** Back on the sub-menu, taps its entry [entryId] again. */
    fun reopenFromSubmenu(main: MainActivity, entryId: String) {
        val submenu = waitFor { current(main) as? SubMenuFragment }
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        HomeStart.tap(list, (list.adapter as SubMenuItemAdapter).differ.currentList.indexOfFirst { it.item.id == entryId })
    }

    /**
     * FileProvider keeps each authority's roots in a static cache: in one test JVM it would still
     * point at an earlier test's files directory.
     */
    private fun forgetFileProviderRoots() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)) { (cache.get(null) as MutableMap<*, *>).clear() }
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
        waitFor { find(actions) }.performClick()
    }

    /** Taps the result's "Condividi" ([actions]) and returns the intent that shares the receipt and the PDF's bytes. */
    fun sharedReceipt(main: FragmentActivity, actions: View): Pair<android.content.Intent, ByteArray> {
        clickAction(actions, "Condividi")
        val share = waitFor { shadowOf(main).nextStartedActivity }
        val name = share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.lastPathSegment
        return share to java.io.File(main.filesDir, "userPdfs/$name").readBytes()
    }

    /** The view showing exactly [text] under [root], if any. */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** The available balance of [account] at the bank. */
    @Suppress("UNCHECKED_CAST")
    fun balance(store: BankStore, account: Long): Double = store.user(3440, "10000001")!!.rapporti
        .first { (it["id"] as Number).toLong() == account }
        .let { ((it["saldo"] as Map<String, Any?>)["saldoDisponibile"] as Number).toDouble() }

    fun <T> waitFor(value: () -> T?): T {
        // Generous: the bank stand-in answers on its own threads, slower on a busy machine.
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
