/*
 * Shows the archive's communications in a list and refreshes it whenever the shared view model
 * publishes a new one. Errors go to the activity's error handling. The filter button's background
 * shows whether a non-default period is active. Tapping a row asks the view model to load that
 * communication, then opens the detail screen.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.documents.dto.Communication
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The communications archive's list: the communications of the last three months or of the filter's period; a tap opens one in the detail. */
class ArchivioComunicazioniFragment : BaseFragment(R.layout.fragment_archivio_comunicazioni) {

    override val viewModel: ArchivioComunicazioniViewModel by navGraphViewModels(R.id.navigation_archivio_comunicazioni) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(viewModel.localize(getString(R.string.documenti_archiviocomunicazioni_nav_title)))
        viewModel.uiError.observe(viewLifecycleOwner, requireActivity().handleError())
        val list = view.requireViewById<RecyclerView>(R.id.archivio_comunicazioni_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Each new list replaces the adapter outright instead of updating the existing one.
        viewModel.communications.observe(viewLifecycleOwner) { list.adapter = Adapter(it) }
        val filterButton = view.requireViewById<View>(R.id.filter_button)
        filterButton.setOnClickListener { findNavController().navigate(R.id.navigation_archivio_comunicazioni_filter) }
        // The background stays the window colour for the default three months and changes colour
        // once another period applies.
        viewModel.isDefaultFilter.observe(viewLifecycleOwner) { isDefault ->
            filterButton.background = requireContext().getDrawable(if (isDefault) R.color.windowBackground else R.color.bgSetFilterIcon)
        }
        // Loads only on first creation, and only if the filter screen has not already applied a
        // period; otherwise the shared view model keeps the list.
        if (savedInstanceState == null && !viewModel.initialFilter) viewModel.loadData()
    }

    private inner class Adapter(val items: List<Communication>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Fixed day/month/year pattern with the Italian locale, so the row text does not depend on
         * the device locale.
         */
        private val format = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_archive_document, parent, false)
        ) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.requireViewById<TextView>(R.id.document_title).text = item.description
            holder.itemView.requireViewById<TextView>(R.id.document_detail).text =
                listOfNotNull(item.referenceDate?.let(format::format), item.reportNumber).joinToString(" - ")
            holder.itemView.setOnClickListener {
                // The load runs asynchronously and navigation happens at once, so the detail
                // screen receives the communication later through `contentLiveData`.
                viewModel.openCommunication(item)
                findNavController().navigate(R.id.navigation_archivio_comunicazioni_detail)
            }
        }
    }
}
