/*
 * Drives the documents step of the securities buy/sell flow. onViewCreated localizes every label
 * and uses args.navType plus the shared order to decide which rows are shown or checkable: product
 * sheet, KIID, MiFID costs, appropriateness, conflict of interest and product governance. It then
 * attaches listeners that tell rows apart by the indexes 0, 1 and 2. The view model is scoped to
 * the navigation graph, so the order and event flags outlive this view. onResume can tick rows
 * from the view model's error and confirm values, and updateConfirmButtonState recomputes the
 * button after each such change.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import app.client.presentation.ui.trading.buysell.CompravenditaTitoliDocumentiArgs
import app.client.presentation.ui.trading.buysell.ConfirmClickListener
import app.client.presentation.ui.trading.buysell.KiidObserver
import app.client.presentation.ui.trading.buysell.SchedaTitoloObserver
import app.trading.buysell.BuySellBaseFragment
import app.client.presentation.ui.binding.FragmentCompravenditaTitoliDocumentiBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import listeners.ConditionCheckedListener
import listeners.ConditionClickListener
import it.torralin.hb3.evmera.views.setCheckEnabled
import it.torralin.hb3.evmera.views.setErrorIconDrawableId
import it.torralin.hb3.evmera.views.setErrorTintColorId
import it.torralin.hb3.evmera.views.setSubTitleText
import it.torralin.hb3.evmera.views.setSubTitleTextKo
import it.torralin.hb3.evmera.views.setSubTitleTextOk
import it.torralin.hb3.evmera.views.setSuccess
import it.torralin.hb3.evmera.views.setTitleText
import it.torralin.hb3.evmera.views.setTitleTextKo
import it.torralin.hb3.evmera.views.setTitleTextOk

/**
 * The layout is inflated by the base class from the constructor argument; this class only binds
 * the already created view.
 */
class CompravenditaTitoliDocumentiFragment : BuySellBaseFragment(R.layout.fragment_compravendita_titoli_documenti) {

    /**
     * navType selects between the VISUALIZZA and PRESA_VISIONE modes and drives nearly every
     * visibility and enabling decision below.
     */
    val args: CompravenditaTitoliDocumentiArgs by navArgs()

    // Scoped to the navigation_compravendita_titoli graph, created with this fragment's default factory
    override val viewModel: CompravenditaTitoliViewModel by navGraphViewModels(R.id.navigation_compravendita_titoli) {
        defaultViewModelProviderFactory
    }
    /**
     * Assigned in onViewCreated; onResume and updateConfirmButtonState read it, so calling either
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCompravenditaTitoliDocumentiBinding

    companion object {
        /**
         * Index passed to the listeners for the schedaTitolo row; kiid uses the literal 1 and
         * costiMifid uses 2.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCompravenditaTitoliDocumentiBinding.bind(view)

        // VISUALIZZA gets the documents title, while PRESA_VISIONE and any other navType value
        // fall back to the presa visione title.
        setupToolbar(
            this,
            viewModel.localize(
                when (args.navType) {
                    UiTitoloNavDocumenti.VISUALIZZA -> getString(R.string.tol_documenti_titolo_nav_documenti)
                    UiTitoloNavDocumenti.PRESA_VISIONE -> getString(R.string.tol_documenti_titolo_nav_presa_visione)
                    else -> getString(R.string.tol_documenti_titolo_nav_presa_visione)
                },
            ),
        )

        // The view model survives across views of the graph, so both event flags are reset to
        // false every time this view is created.
        viewModel.apply {
            confirmEvent.value = false
            errorEvent.value = false
        }

        binding.apply {
            schedaTitolo.apply {
                setTitleText(viewModel.localize(getString(R.string.tol_documenti_scheda_titolo)))
                setSubTitleText(viewModel.localize(getString(R.string.tol_documenti_dichiarazione_presa_visione_scheda_titolo)))
            }
            kiid.apply {
                setTitleText(viewModel.localize(getString(R.string.tol_documenti_kiid)))
                setSubTitleText(viewModel.localize(getString(R.string.tol_documenti_dichiarazione_presa_visione_kiid)))
            }
            costiMifid.apply {
                setTitleText(viewModel.localize(getString(R.string.tol_documenti_costi_mifid)))
            }
            // The same disclaimer views show different text per mode; any non-VISUALIZZA value
            // takes the presa visione pair.
            if (args.navType == UiTitoloNavDocumenti.VISUALIZZA) {
                disclaimerTitle.text = viewModel.localize(getString(R.string.tol_documenti_disclaimer))
                disclaimerSubtitle.text = viewModel.localize(getString(R.string.tol_documenti_disclaimer_descrizione))
            } else {
                disclaimerTitle.text = viewModel.localize(getString(R.string.tol_presavisione_disclaimer))
                disclaimerSubtitle.text = viewModel.localize(getString(R.string.tol_presavisione_disclaimer_descrizione))
            }
            confirmBtn.text = viewModel.localize(getString(R.string.tol_documenti_conferma_btn))
            // The title is identical for the ok and ko states; only the subtitle changes with the
            // result set later by setSuccess.
            appropriatenessResult.apply {
                setTitleTextOk(viewModel.localize(getString(R.string.tol_documenti_appropriatezza)))
                setTitleTextKo(viewModel.localize(getString(R.string.tol_documenti_appropriatezza)))
                setSubTitleTextOk(viewModel.localize(getString(R.string.tol_documenti_criteri_idonei)))
                setSubTitleTextKo(viewModel.localize(getString(R.string.tol_documenti_criteri_parzialmente_idonei)))
            }
            conflictResult.apply {
                setTitleTextOk(viewModel.localize(getString(R.string.tol_documenti_conflitto_interessi_titolo)))
                setTitleTextKo(viewModel.localize(getString(R.string.tol_documenti_conflitto_interessi_titolo)))
                setSubTitleTextOk(viewModel.localize(getString(R.string.tol_documenti_conflitto_interessi_sottotitolo)))
                setSubTitleTextKo(viewModel.localize(getString(R.string.tol_documenti_conflitto_interessi_sottotitolo)))
            }

            // Each row uses a different predicate, and updateConfirmButtonState combines the same
            // two predicates, so a hidden row never blocks the button.
            schedaTitolo.isVisible = viewModel.isDocumentoEnabled(args.navType)
            kiid.isVisible = viewModel.isDocumentoVisible(args.navType)

            // Checkboxes are disabled in view-only mode, but the listeners below are still
            // attached to these rows.
            if (args.navType == UiTitoloNavDocumenti.VISUALIZZA) {
                schedaTitolo.setCheckEnabled(false)
                kiid.setCheckEnabled(false)
            }

            schedaTitolo.apply {
                // Each listener gets the row index and this fragment, letting the shared listener
                // classes tell rows apart.
                setOnCheckedChangeListener(ConditionCheckedListener(DEFAULT_VALUE, this@CompravenditaTitoliDocumentiFragment))
                setOnClickListener(ConditionClickListener(DEFAULT_VALUE, this@CompravenditaTitoliDocumentiFragment))
            }

            kiid.apply {
                setOnCheckedChangeListener(ConditionCheckedListener(1, this@CompravenditaTitoliDocumentiFragment))
                setOnClickListener(ConditionClickListener(1, this@CompravenditaTitoliDocumentiFragment))
            }

            // All three conditions must hold; a null order makes both flag checks false. For
            // example, obbligatorioVisionePopupSpese true with visualizzaSpeseVerificaOrdine null
            // hides the row.
            val isCostiMifidVisible =
                args.navType == UiTitoloNavDocumenti.PRESA_VISIONE &&
                    viewModel.order.value?.obbligatorioVisionePopupSpese == true &&
                    viewModel.order.value?.visualizzaSpeseVerificaOrdine ?: false
            // This row gets only a click listener and plays no part in enabling the confirm
            // button.
            costiMifid.apply {
                isVisible = isCostiMifidVisible
                setOnClickListener(ConditionClickListener(2, this@CompravenditaTitoliDocumentiFragment))
            }

            confirmBtn.apply {
                // In VISUALIZZA the button is hidden, though its state is still computed and its
                // listener set.
                isVisible = args.navType == UiTitoloNavDocumenti.PRESA_VISIONE
                setOnClickListener(ConfirmClickListener(this@CompravenditaTitoliDocumentiFragment))
            }

            if (args.navType == UiTitoloNavDocumenti.VISUALIZZA) {
                appropriatenessResult.isVisible = false
                conflictResult.isVisible = false
            } else {
                appropriatenessResult.apply {
                    // A null order counts as not appropriate, so the warning icon and tint apply.
                    setSuccess(viewModel.order.value?.adeguatoAppropriato ?: false)
                    setErrorIconDrawableId(R.drawable.ic_warning)
                    setErrorTintColorId(R.color.warningResult)
                }
                conflictResult.apply {
                    // Success is the negation of conflittoInteressi, and visibility is its raw
                    // value. true gives a visible warning, false a hidden success, and null (no
                    // order or no flag) a visible success.
                    setSuccess(viewModel.order.value?.conflittoInteressi?.not() ?: true)
                    isVisible = viewModel.order.value?.conflittoInteressi ?: true
                    setErrorIconDrawableId(R.drawable.ic_warning)
                    setErrorTintColorId(R.color.warningResult)
                }
            }

            // Both values are the same descrizioneSegno; one is compared against the G, S and C
            // names, and the other is appended to the prefix before localizing.
            val descrizionePGErrori = viewModel.descrizioneSegno
            val segnoPG = viewModel.descrizioneSegno
            // Any other value, including null, hides both product governance views.
            if (segnoPG == ProductGovernanceErrors.G.toString() ||
                segnoPG == ProductGovernanceErrors.S.toString() ||
                segnoPG == ProductGovernanceErrors.C.toString()
            ) {
                productGovernance.text = viewModel.localize(getString(R.string.trading_informativaPG))
                productGovernanceSubtitle.text =
                    viewModel.localize(getString(R.string.trading_pg_prefix) + descrizionePGErrori)
                productGovernance.isVisible = true
                productGovernanceSubtitle.isVisible = true
            } else {
                productGovernance.isVisible = false
                productGovernanceSubtitle.isVisible = false
            }
        }

        // Runs only after visibility is set, because the result depends on the same predicates and
        // on the rows' current checked state.
        updateConfirmButtonState()

        viewModel.message.observe(viewLifecycleOwner, SchedaTitoloObserver(this))
        viewModel.pdfBytes.observe(viewLifecycleOwner, KiidObserver(this))
        // uiState errors are routed to the activity-level handler rather than handled in this
        // fragment.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Only in PRESA_VISIONE mode: a true error value ticks the product sheet and sets
            // presaVisioneScheda, then the button is recomputed.
            if (error.value == true && args.navType == UiTitoloNavDocumenti.PRESA_VISIONE) {
                binding.schedaTitolo.checked = true
                presaVisioneScheda = true
                updateConfirmButtonState()
            }
            // Likewise, a true confirm value ticks the KIID row and sets kiidPresaVisione before
            // recomputing.
            if (confirm.value == true && args.navType == UiTitoloNavDocumenti.PRESA_VISIONE) {
                binding.kiid.checked = true
                kiidPresaVisione = true
                updateConfirmButtonState()
            }
        }
    }

    /**
     * The result is based on checked state, not on the presaVisione fields. With both rows shown,
     * both must be checked; with only one shown, only that one must be checked; with neither
     * shown, the button is enabled.
     */
    fun updateConfirmButtonState() {
        binding.confirmBtn.isEnabled =
            if (
                viewModel.isDocumentoEnabled(args.navType) &&
                viewModel.isDocumentoVisible(args.navType)
            ) {
                binding.schedaTitolo.checked && binding.kiid.checked
            } else if (viewModel.isDocumentoEnabled(args.navType)) {
                binding.schedaTitolo.checked
            } else {
                if (viewModel.isDocumentoVisible(args.navType)) {
                    binding.kiid.checked
                } else {
                    true
                }
            }
    }
}
