/*
 * Shows the existing contacts that resemble a just-added contact, lets the user check which ones
 * to merge, and hands the merge to the view model. onViewCreated binds the views by hand and reads
 * the new contact and the similar-contacts list from the arguments. It then seeds the view model's
 * LiveData and registers observers that redraw the list and react to selection and merge results.
 * Checkbox changes come back through onItemChecked, which updates the matching row in place and
 * recomputes whether anything is selected.
 */
package it.torralin.hb3.evmera.ui.contacts.controlloduplicati

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.dto.contatti.ContattoReqRes2
import app.ui.binding.ControlloContattiBinding
import app.ui.fragment.BaseFragment
import app.ui.features.contacts.duplicates.ContattiSimiliAdapter
import app.ui.features.contacts.duplicates.ContattiSimiliObserver
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.contacts.UiContact
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView
import ca.cards.support.formatIban
import mappers.ui.contacts.toCDContact
import mappers.ui.contacts.toUiContact
import unnamed.ContactsMergeObserver
import unnamed.ControlloDuplicatiClickListener

class ControlloContattiDuplicatiFragment :
    BaseFragment(R.layout.fragment_controllo_contatti_duplicati), ContattiSimiliAdapter.Listener {

    companion object {
        const val ibanSubtitle = 0
    }

    lateinit var adapter: ContattiSimiliAdapter
    lateinit var binding: ControlloContattiBinding
    var contact: UiContact? = null
    var contactName = ""

    /**
     * Scoped to the controllo_contatti_duplicati_navigation graph and built with the default
     * factory, so one instance is kept while that graph stays on the back stack.
     */
    override val viewModel: ControlloContattiDuplicatiViewModel by navGraphViewModels(
        R.id.controllo_contatti_duplicati_navigation
    ) {
        defaultViewModelProviderFactory
    }

    override fun onItemChecked(item: UIContattoDuplicato) {
        viewModel.apply {
            // Rows are matched by contact id, and get(0) throws if no row has it.
            duplicates.value?.filter { it.contactId == item.contactId }?.get(0)?.selected = item.selected
            // The row was changed in place, which LiveData cannot detect, so the same list is
            // assigned again to notify the duplicates observer and redraw the list.
            duplicates.value = duplicates.value
            // True when at least one row is checked: with row A checked and row B unchecked the
            // result is true. It stays null if duplicates has no value.
            hasSelection.value = duplicates.value?.filter { it.selected }?.any()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Thrown when a required view is missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is looked up by ID, and a missing one aborts with an exception that
        // names its resource.
        binding = ControlloContattiBinding(
            view as ConstraintLayout,
            view.findViewById<TextView>(R.id.body_message) ?: throw missingView(R.id.body_message),
            view.findViewById<TextView>(R.id.body_title) ?: throw missingView(R.id.body_title),
            view.findViewById<MaterialCardView>(R.id.bottom_card) ?: throw missingView(R.id.bottom_card),
            view.findViewById<MaterialButton>(com.privator.sdk_design.R.id.cancel_button)
                ?: throw missingView(com.privator.sdk_design.R.id.cancel_button),
            view.findViewById<MaterialButton>(com.privator.sdk_design.R.id.confirm_button)
                ?: throw missingView(com.privator.sdk_design.R.id.confirm_button),
            view.findViewById<RecyclerView>(R.id.duplicati_recycler) ?: throw missingView(R.id.duplicati_recycler),
            view.findViewById<Guideline>(R.id.guideline4) ?: throw missingView(R.id.guideline4),
            view.findViewById<Guideline>(R.id.guideline6) ?: throw missingView(R.id.guideline6),
            view.findViewById<CDSTitleSubtitleView>(R.id.iban) ?: throw missingView(R.id.iban),
            view.findViewById<ImageView>(R.id.title_image) ?: throw missingView(R.id.title_image),
            view.findViewById<TextView>(R.id.title_text) ?: throw missingView(R.id.title_text)
        )

        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.controllo_contatti_duplicati_nav_title)))

        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))

        arguments?.let {
            // The contact argument is optional. Without it contactName stays empty and mainContact
            // stays null, so the title placeholders are filled with nothing and no main contact
            // joins the merge.
            if (it["contact"] != null) {
                contact = it["contact"] as UiContact?
                contactName = contact?.name ?: ""
                // Converted to the request type so that getSelectedContacts can append it to the
                // list of contacts to merge.
                viewModel.mainContact = contact?.toCDContact()
            }
        }
        // The contattiSimili argument is expected here. It is kept raw for the merge and is also
        // turned into display rows.
        val contattiSimili = arguments?.get("contattiSimili") as List<ContattoReqRes2>
        viewModel.contacts.value = contattiSimili
        // Every row starts unchecked and shows the contact's first IBAN, or an empty string when
        // the contact has no IBAN list.
        viewModel.duplicates.value = contattiSimili.map { it.toUiContact() }.map {
            UIContattoDuplicato(
                it.id,
                it.ibans?.get(0)?.iban ?: "",
                it.name, false
            )
        }

        adapter = ContattiSimiliAdapter(this)
        binding.duplicatiRecycler.adapter = adapter
        binding.cancelButton.setOnClickListener(ControlloDuplicatiClickListener(0, this))
        binding.confirmButton.setOnClickListener(ControlloDuplicatiClickListener(1, this))

        binding.titleText.text = viewModel.translate(getString(R.string.controllo_contatti_duplicati_contatto_aggiunto))
            .toString().replace("{nome_contatto}", contactName)
        binding.iban.setTitle(viewModel.translate(getString(R.string.controllo_contatti_duplicati_iban)))
        binding.iban.setSubtitle(contact?.ibans?.get(0)?.iban?.formatIban() ?: "")
        binding.bodyTitle.text = viewModel.translate(getString(R.string.controllo_contatti_duplicati_corrispondenze_trovate))
            .toString().replace("{nome_contatto}", contactName)
        binding.bodyMessage.text = viewModel.translate(getString(R.string.controllo_contatti_duplicati_seleziona_contatti_da_unire))
        binding.confirmButton.text = viewModel.translate(getString(R.string.controllo_contatti_duplicati_unisci_button))
        binding.cancelButton.text = viewModel.translate(getString(R.string.controllo_contatti_duplicati_ignora_button))

        // These are registered after the values above are set. LiveData passes its current value
        // to a newly active observer, so the first list is drawn without another update. The
        // observers stop with the view's lifecycle.
        viewModel.apply {
            duplicates.observe(viewLifecycleOwner, ContattiSimiliObserver(this@ControlloContattiDuplicatiFragment))
            hasSelectionData.observe(viewLifecycleOwner, ContactsMergeObserver(0, this@ControlloContattiDuplicatiFragment))
            isMergingData.observe(viewLifecycleOwner, ContactsMergeObserver(1, this@ControlloContattiDuplicatiFragment))
        }
    }
}
