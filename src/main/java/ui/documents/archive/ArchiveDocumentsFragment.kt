/*
 * Shows the archive's documents as a list with a footer and filter controls, and serves as a base
 * for concrete archive screens. Once the view exists it binds the layout, sets translated texts,
 * and asks the view model to load data. When loading succeeds it builds parallel lists of
 * document-type codes and translated labels, fills a new adapter, and wires the type and filter
 * buttons. When loading fails it navigates up. The filter button's background follows the view
 * model's default-filter flags.
 */
package ui.documents.archive

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.documents.dto.Communication
import app.ui.binding.ArchivioDocumentiBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiViewModel
import ui.documents.archive.adapter.DocumentItemClickListener
import ui.documents.archive.adapter.DocumentsAdapter
import ui.documents.archive.adapter.DocumentsAdapter.Item.DocumentFooterItem
import ui.documents.archive.adapter.DocumentsAdapter.Item.DocumentItem

/**
 * Abstract class; subclasses may override buildTipologiaLabel to change the type caption shown by
 * the adapter.
 */
abstract class ArchiveDocumentsFragment :
    ArchiveBaseFragment(R.layout.fragment_archivio_documenti), DocumentItemClickListener {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned in onViewCreated; refreshTexts and updateFilterButtonBackground read it, so calling
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ArchivioDocumentiBinding

    // Scoped to the back stack entry of the archive navigation graph
    override val viewModel: ArchivioDocumentiViewModel by navGraphViewModels(R.id.navigation_archivio_documenti) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupToolbar and refreshTexts, because refreshTexts writes through
        // binding.
        binding = ArchivioDocumentiBinding.bind(view)

        setupToolbar(getString(R.string.documenti_nav_archiviodocumenti).run(viewModel::translate))
        refreshTexts()

        viewModel.errorEvent.observe(viewLifecycleOwner, requireActivity().handleError())

        // A false result pops this screen. A true result rebuilds the adapter and listeners, and
        // this happens again on every true emission.
        viewModel.loadData().observe(viewLifecycleOwner, { result ->
            if (!result) findNavController().navigateUp()
            else {
                refreshTexts()
                // A null code list becomes empty, so there are no labels and no preselected type.
                // The label list is built in the same order as the codes. For example, codes ["A",
                // ""] give formatted labels from "A" and "documenti".
                val codeVals = viewModel.documentTypeCodes.value ?: emptyList()
                val codeLabels = codeVals.map { codeVal ->
                    viewModel.translate(
                        getString(
                            R.string.documenti_archiviocomunicazioni_tipologia_code_label,
                            codeVal.ifEmpty { "documenti" }
                        )
                    )
                }
                val documentsAdapter = DocumentsAdapter(this)
                documentsAdapter.tipologiaLabel = buildTipologiaLabel(binding)
                documentsAdapter.rapportoLabel = viewModel.translate(
                    getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_cercaper_rapporto_option)
                ).toString()
                binding.documentsGroupList.adapter = documentsAdapter
                val documents = viewModel.documents
                // The footer is appended only for a non-empty list. For example, 3 documents give
                // 4 items, with the footer last, while 0 documents give an empty list and show the
                // placeholder.
                val dataset = documents.map { DocumentItem(it) }.let { newList ->
                    if (documents.isNotEmpty()) newList + (DocumentFooterItem(
                        getString(R.string.documenti_archiviocomunicazioni_footer).run(
                            viewModel::translate
                        ).toString()
                    )) else newList
                }
                documentsAdapter.differ.submitList(dataset)

                setPlaceholderVisible(
                    binding,
                    documents.isEmpty()
                )

                // If the current communicationId is not among the codes, indexOf gives -1 and
                // getOrNull gives null, so the field keeps its text.
                codeLabels.getOrNull(codeVals.indexOf(viewModel.filter.communicationId))?.let {
                    binding.textinputTipologiaDocumento.setText(it)
                }
                // Both listeners receive the same parallel code and label lists, so a chosen
                // position maps to the code at that index.
                binding.textinputTipologiaDocumento.setOnClickListener(
                    TipologiaClickListener(
                        binding,
                        documentsAdapter,
                        fragment = this,
                        codeLabels,
                        codeVals
                    )
                )
                binding.filterButton.setOnClickListener(
                    FilterButtonClickListener(
                        fragment = this,
                        codeLabels,
                        codeVals
                    )
                )
                // These three observers set the background from all three values together; the
                // one on isDefaultFilter also sets the same background.
                viewModel.isDefaultTipologia.observe(viewLifecycleOwner, {
                    updateFilterButtonBackground()
                })
                viewModel.isDefaultRapporto.observe(viewLifecycleOwner, {
                    updateFilterButtonBackground()
                })
                viewModel.isDefaultRange.observe(viewLifecycleOwner, {
                    updateFilterButtonBackground()
                })
            }
        })

        // Registered once, outside the load callback, so it is active even before data arrives.
        viewModel.isDefaultFilter.observe(viewLifecycleOwner, { isDefault ->
            binding.filterButton.background = requireContext().getDrawable(
                if (isDefault) R.color.windowBackground
                else R.color.bgSetFilterIcon
            )
        })
    }

    override fun onItemClicked(item: Communication) {
        // A missing id is sent as an empty string rather than null.
        viewModel.openDocument(item.communicationId ?: "")
    }

    /**
     * Produces the translated label followed by ": ", for example "Type: ".
     */
    open fun buildTipologiaLabel(binding: ArchivioDocumentiBinding): String =
        viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_tipologia_label))
            .toString() + ": "

    fun setPlaceholderVisible(binding: ArchivioDocumentiBinding, visible: Boolean) {
        binding.placeholderIcon.visibility = if (visible) View.VISIBLE else View.GONE
        binding.placeholderTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.placeholderSubtitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateFilterButtonBackground() {
        // `!= false` treats a flag with no value yet as default. The background turns
        // bgSetFilterIcon only when at least one flag is explicitly false.
        val isDefault = viewModel.isDefaultTipologia.value != false &&
            viewModel.isDefaultRapporto.value != false &&
            viewModel.isDefaultRange.value != false
        binding.filterButton.background = requireContext().getDrawable(
            if (isDefault) R.color.windowBackground
            else R.color.bgSetFilterIcon
        )
    }

    /**
     * Runs at view creation and again after a successful load, so each run re-translates the hint
     * and placeholder texts.
     */
    fun refreshTexts() {
        binding.tipologiaDocumento.hint = viewModel.translate(
            getString(R.string.documenti_archiviodocumenti_form_tipologia_label)
        )
        binding.placeholderTitle.text = viewModel.translate(
            getString(R.string.documenti_archiviodocumenti_placeholder_title_key)
        )
        binding.placeholderSubtitle.text = viewModel.translate(
            getString(R.string.documenti_archiviodocumenti_placeholder_content_key)
        )
    }
}
