/*
 * Builds the pages of the alerts screen inside the ViewPager2 of the parent
 * NotificheSmsEmailFragment. The pager adapter takes the page count from the view model's
 * hasDordedex and gives each page only its position. Each page takes the view model from its
 * parent and observes either the operations or the accounts. It flattens the groups into one list
 * of header labels and rows for its private adapter. Operation rows report switch changes through
 * the view model, acting as NotificheOperazioniHolder.Listener. Account switches write straight
 * into their items.
 */
package app.ui.profile.notifications

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.profile.notifiche.operazioni.NotificheOperazioniHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailFragment
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex.UiSubDordedexNotifiche
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni.UiSubOperazioniNotifiche

/** The SMS alerts' pages: the operations, then (when the user has accounts with alerts) the accounts. */
class NotificheSmsEmailPagerAdapter(private val fragment: NotificheSmsEmailFragment) : FragmentStateAdapter(fragment) {

    /**
     * Two pages appear only when hasDordedex is true. A value of false, or one not yet set, gives
     * the operations page alone.
     */
    override fun getItemCount(): Int = if (fragment.viewModel.hasDordedex.value == true) 2 else 1

    /**
     * Only the position goes into the arguments, and onViewCreated reads it back to choose between
     * operations and accounts.
     */
    override fun createFragment(position: Int): Fragment =
        NotificheSmsEmailPageFragment().apply { arguments = bundleOf(PAGE to position) }

    companion object {
        const val PAGE = "page"
    }
}

/** A page of the SMS alerts: the operations by area with their channels' switches, or the accounts by service. */
class NotificheSmsEmailPageFragment : Fragment(R.layout.fragment_notifiche_sms_email_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires this page to be hosted by NotificheSmsEmailFragment, which owns the
        // shared view model. Any other parent fails here.
        val viewModel = (requireParentFragment() as NotificheSmsEmailFragment).viewModel
        val list = view.findViewById<RecyclerView>(R.id.notifiche_page_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // The view model is passed as the row listener, so it has to implement
        // NotificheOperazioniHolder.Listener.
        val adapter = PageAdapter(viewModel)
        list.adapter = adapter
        if (requireArguments().getInt(NotificheSmsEmailPagerAdapter.PAGE) == 0) {
            // Each group becomes its label followed by its rows. For example, groups A[x, y] and
            // B[z] become A, x, y, B, z, and the labels render as header text.
            viewModel.operazioni.observe(viewLifecycleOwner) { groups -> adapter.show(groups.flatMap { listOf(it.label) + it.subOperazioniNotifiche }) }
        } else {
            viewModel.dordedex.observe(viewLifecycleOwner) { groups -> adapter.show(groups.flatMap { listOf(it.label) + it.subDordedexNotifiche }) }
        }
    }

    /** Headers (a group's name), operations' rows and accounts' rows. */
    private class PageAdapter(private val listener: NotificheOperazioniHolder.Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds a mix of header labels, which can be null, and row models. show replaces the list
         * as a whole.
         */
        private var items: List<Any?> = emptyList()

        fun show(items: List<Any?>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Rows are typed by class. Anything else, including a null label, is treated as a header
         * with view type 0.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is UiSubOperazioniNotifiche -> 1
            is UiSubDordedexNotifiche -> 2
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            1 -> NotificheOperazioniHolder(android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_notifiche_operazione, parent, false), listener)
            // Account rows are bare switches created in code, without a layout.
            2 -> object : RecyclerView.ViewHolder(SwitchMaterial(parent.context)) {}
            else -> object : RecyclerView.ViewHolder(TextView(parent.context).apply { setTextAppearance(R.style.DarkGreyText12Regular) }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is UiSubOperazioniNotifiche -> (holder as NotificheOperazioniHolder).bind(item)
                is UiSubDordedexNotifiche -> (holder.itemView as CompoundButton).apply {
                    // The old listener is removed before isChecked is set; otherwise rebinding a
                    // recycled switch would write this row's state into the previous item.
                    setOnCheckedChangeListener(null)
                    text = listOfNotNull(item.label, item.iban).joinToString("\n")
                    isChecked = item.isSelected
                    // A toggle only updates the item's isSelected in place, and nothing else is
                    // notified.
                    setOnCheckedChangeListener { _, checked -> item.isSelected = checked }
                }
                else -> (holder.itemView as TextView).text = item as String?
            }
        }
    }
}
