/*
 * Drives the form for filling in a bollettino slip. It builds the screen from the nav-graph-scoped
 * BollettinoViewModel, then tints, shows or hides fields by viewModel.tipologia and gives each
 * input its own watcher or listener object that is handed this fragment. Values come in three
 * ways: from viewModel.currentBollettino through bindFormValues, from a barcode passed as a
 * navigation argument, and from a locally autosaved draft offered in a snackbar at creation. The
 * account carousel reports snaps and scrolls back here; both store the selected dealId in the two
 * view models, and a scroll also autosaves the draft and rechecks the amount. The options menu
 * saves a remote draft only when the fields required for the current tipologia are filled, and
 * otherwise marks each empty one.
 */
package it.torralin.hb3.evmera.ui.bollettino

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import it.torralin.hb3.domain.models.bollettino.CDTipologia

import java.util.regex.Pattern

import app.account.carousel.AccountCardViewHolder
import app.bollettino.base.AccountsObserver
import app.bollettino.base.BaseBollettinoFragment
import app.bollettino.base.BollettinoFormFragmentArgs
import app.bollettino.base.CapTextWatcher
import app.bollettino.base.CausaleTextWatcher
import app.bollettino.base.CodiceBancoPostaEditorActionListener
import app.bollettino.base.CodiceBancoPostaTextWatcher
import app.bollettino.base.DataEsecuzioneClickListener
import app.bollettino.base.DataStateObserver
import app.bollettino.base.DiEuroTextWatcher
import app.bollettino.base.DraftFailedSnackbarAction
import app.bollettino.base.EseguitoDaTextWatcher
import app.bollettino.base.IntestatoATextWatcher
import app.bollettino.base.LocalitaEditorActionListener
import app.bollettino.base.LocalitaTextWatcher
import app.bollettino.base.ProvClickListener
import app.bollettino.base.ProvTextWatcher
import app.bollettino.base.RefreshObserver
import app.bollettino.base.StampaObserver
import app.bollettino.base.SulCcNTextWatcher
import app.bollettino.base.TipoBollettinoChoiceListener
import app.bollettino.base.TipoBollettinoTextWatcher
import app.bollettino.base.ViaPiazzaTextWatcher
import app.cards.support.addAlphanumericTextWatcher
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.setupEndIconClick
import app.cards.support.toFormattedDouble
import app.data.repositories.formatDate
import app.ui.binding.FragmentBollettinoFormBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.list.InfoTooltip
import unnamed.BollettinoButtonObserver
import unnamed.BollettinoFocusListener
import unnamed.BollettinoFormClickListener
import unnamed.BollettinoNavObserver
import ui.carousel.base.BaseCardCarousel

/**
 * Besides being a fragment, it is the listener the AccountCardViewHolder built in onViewCreated
 * calls back for card clicks, snaps and scrolls.
 */
class BollettinoFormFragment :
    BaseBollettinoFragment(R.layout.fragment_bollettino_form),
    BaseCardCarousel.CardCarouselListener {

    /**
     * Assigned in onViewCreated, so code running before the view exists, such as onCreate, must
     * not read it.
     */
    lateinit var binding: FragmentBollettinoFormBinding

    /**
     * Scoped to the R.id.bollettino navigation graph, so every destination in that graph shares
     * this instance and its form state while the graph stays on the back stack.
     */
    val viewModel: BollettinoViewModel by navGraphViewModels(R.id.bollettino) {
        defaultViewModelProviderFactory
    }

    /**
     * Activity-scoped; it carries the snackbar manager and lastOffersTime, which onCardSnapped and
     * onCardScrolled write and validateAmount reads.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Stays null until onViewCreated builds it; onCardClick returns early while it or its selected
     * card's details are null.
     */
    var accountCarousel: AccountCardViewHolder? = null
    /**
     * Only the barcode argument is read, at the end of onViewCreated.
     */
    private val args: BollettinoFormFragmentArgs by navArgs()

    companion object {
        // Passed to the causale field's alphanumeric watcher in bindFormValues.
        val ignoredChars: List<Char> = listOf('-', '.')
        // Passed to the via/piazza field's alphanumeric watcher in bindFormValues.
        val separators: List<Char> = listOf('-', '.', '/')
    }

    /**
     * The draft offer is made here rather than in onViewCreated, so it is not repeated each time
     * only the view is rebuilt, for example on returning from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Offer to resume the locally autosaved draft
        if (viewModel.tipologia == CDTipologia.bIANCO && viewModel.localDraft != null) {
            // The snackbar uses an indefinite duration, so it stays up until one of its two
            // actions or the snackbar manager dismisses it.
            mainViewModel.showMessage(
                SnackbarMessage(
                    R.drawable.ic_resume,
                    viewModel.translate(getString(R.string.bonifico_autosave_message_label)),
                    viewModel.translate(getString(R.string.bonifico_autosave_action_label)),
                    R.drawable.ic_close_edit,
                    CDSFadingSnackbarDuration.INDEFINITE_DURATION,
                    {
                        // The draft is read again inside the lambda because it may have been
                        // cleared between showing the snackbar and the tap; if it is null, nothing
                        // is restored.
                        viewModel.localDraft?.let { draft ->
                            viewModel.currentBollettino = draft
                            // The draft is copied into currentBollettino first, so observers of
                            // these two events see the restored values when they fire.
                            viewModel.restoreDraftEvent.value = Unit
                            viewModel.refreshFormEvent.value = Unit
                        }
                        // Cleared whether or not a draft was restored, so accepting the offer does
                        // not bring it back on the next creation. The second action only
                        // dismisses, which leaves localDraft set.
                        viewModel.localDraft = null
                    },
                    {
                        // Closes the snackbar without touching localDraft.
                        mainViewModel.snackbarManager.dismiss()
                    }
                )
            )
        }
    }

    /**
     * The order of steps matters. The currency watcher is attached before bindFormValues, so the
     * restored amount goes through it. The per-field watchers are attached after bindFormValues,
     * so the initial values do not trigger them. The barcode is applied last, so its setText calls
     * do reach those watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the save_remote_draft item
        // never appears.
        setHasOptionsMenu(true)

        binding = FragmentBollettinoFormBinding.bind(view)
        // The title depends only on tipologia. A bIANCO value gets one string and any other value
        // gets the premarcato title.
        val navTitle =
            if (viewModel.tipologia ==
                CDTipologia.bIANCO
            ) {
                getString(R.string.bollettino_form_bianco_titolo_nav)
            } else {
                getString(R.string.bollettino_form_premarcato_titolo_nav)
            }
        // Both the toolbar back action and the system back action return to the navigation root
        // instead of popping one step.
        setupToolbarAndSystemBackWithAction(viewModel.translate(navTitle)) {
            goBackToNavigationRoot()
        }

        // Called before the observers below are registered. Because LiveData hands its latest
        // value to a new observer, a result already posted is not lost.
        viewModel.loadData()

        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again on the next onViewCreated without piling up.
        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.dataState.observe(viewLifecycleOwner, DataStateObserver(this))
        // The same observer class serves buttonEvents and canSubmit; the leading 0 or 1 selects
        // which behaviour each instance takes.
        viewModel.buttonEvents.observe(viewLifecycleOwner, BollettinoButtonObserver(0, this))
        viewModel.accounts.observe(viewLifecycleOwner, AccountsObserver(this))
        viewModel.canSubmit.observe(viewLifecycleOwner, BollettinoButtonObserver(1, this))
        viewModel.stampaEvent.observe(viewLifecycleOwner, StampaObserver(this))
        viewModel.refreshEvent.observe(viewLifecycleOwner, RefreshObserver(this))

        // The view model provides the decimal separator, so the amount is formatted with the same
        // separator the view model uses when it parses and formats amounts.
        binding.textinputDiEuro.addCurrencyFormatterTextWatcher(viewModel.getDecimalSeparator())

        // The alphanumeric watchers are attached inside bindFormValues before its setText calls,
        // so restored values already pass through those filters.
        bindFormValues()

        // The banner colour and the colour of the image over it are both chosen here. A pREMARCATO
        // value gets the premarcato colours and any other value gets the bianco ones.
        val topbannerBg =
            if (viewModel.tipologia ==
                CDTipologia.pREMARCATO
            ) {
                R.color.bgBannerBollettinoPremarcato
            } else {
                R.color.bgBannerBollettinoBianco
            }

        val topbannerImageColor =
            if (viewModel.tipologia ==
                CDTipologia.pREMARCATO
            ) {
                R.color.bgImageOverBollettinoPremarcato
            } else {
                R.color.bgImageOverBollettinoBianco
            }

        binding.apply {
            // SRC_ATOP keeps the drawable's shape and alpha and paints the resolved colour over
            // it, which tints the banner background.
            ContextCompat.getColor(requireContext(), topbannerBg).let {
                topBanner.background.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        it,
                        BlendModeCompat.SRC_ATOP
                    )
            }

            ContextCompat.getColor(requireContext(), topbannerImageColor).let {
                bannerImage.drawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        it,
                        BlendModeCompat.SRC_ATOP
                    )
            }

            // Each watcher and listener object receives the fragment, or the binding as well, so
            // it can reach the view model and the fields. Their own code decides what each
            // keystroke does.
            textinputSulCcN.addTextChangedListener(SulCcNTextWatcher(this@BollettinoFormFragment))

            // The amount field has two listeners: a per-keystroke watcher and a focus listener
            // with selector 1. The CAP field uses selector 2 and the BancoPosta code field uses
            // selector 0.
            textinputDiEuro.apply {
                addTextChangedListener(DiEuroTextWatcher(this@BollettinoFormFragment))
                onFocusChangeListener =
                    BollettinoFocusListener(1, binding, this@BollettinoFormFragment)
            }

            textinputIntestatoA.addTextChangedListener(IntestatoATextWatcher(this@BollettinoFormFragment))
            textinputCausale.addTextChangedListener(CausaleTextWatcher(this@BollettinoFormFragment))
            textinputEseguitoDa.addTextChangedListener(EseguitoDaTextWatcher(this@BollettinoFormFragment))
            textinputViaPiazza.addTextChangedListener(ViaPiazzaTextWatcher(this@BollettinoFormFragment))

            textinputCap.apply {
                addTextChangedListener(CapTextWatcher(this@BollettinoFormFragment))
                onFocusChangeListener =
                    BollettinoFocusListener(2, binding, this@BollettinoFormFragment)
            }

            textinputLocalita.apply {
                addTextChangedListener(LocalitaTextWatcher(this@BollettinoFormFragment))
                setOnEditorActionListener(LocalitaEditorActionListener(this@BollettinoFormFragment))
            }

            textinputProv.apply {
                // The province field reacts both to typed text and to taps; the tap listener
                // receives the binding so it can act on the fields directly.
                addTextChangedListener(ProvTextWatcher(binding, this@BollettinoFormFragment))
                setOnClickListener(ProvClickListener(binding, this@BollettinoFormFragment))
            }

            textinputCodiceBancoPosta.apply {
                addTextChangedListener(CodiceBancoPostaTextWatcher(this@BollettinoFormFragment))
                onFocusChangeListener =
                    BollettinoFocusListener(0, binding, this@BollettinoFormFragment)
                setOnEditorActionListener(
                    CodiceBancoPostaEditorActionListener(binding, this@BollettinoFormFragment)
                )
            }

            // The type field's watcher receives the binding, while the type itself is picked
            // through the single-choice dialog built below.
            textinputTipoBolletino.addTextChangedListener(
                TipoBollettinoTextWatcher(binding, this@BollettinoFormFragment)
            )
            // Only the date's inner EditText gets the click listener, and the safe call skips it
            // if the layout has no edit text.
            dataEsecuzioneValrenex.editText?.setOnClickListener(
                DataEsecuzioneClickListener(binding, this@BollettinoFormFragment)
            )

            bolletinoArchivio.setOnClickListener(BollettinoFormClickListener(0, this@BollettinoFormFragment))

            // The choice list depends on tipologia. A pREMARCATO value offers two codes and any
            // other value offers one.
            val items =
                if (viewModel.tipologia ==
                    CDTipologia.pREMARCATO
                ) {
                    arrayOf("674", "896")
                } else {
                    arrayOf("123")
                }

            // The checked row is the index of currentBollettino.tipo in items; if the current type
            // is not in the list, indexOf returns -1 and no row is preselected.
            val itemsDialog =
                AlertDialog.Builder(requireContext(), R.style.SingleChoiceDialog)
                    .setTitle(
                        viewModel.translate(getString(R.string.bollettino_form_tipo_bollettino_placeholder))
                    )
                    .setSingleChoiceItems(
                        items,
                        items.indexOf(viewModel.currentBollettino.tipo),
                        TipoBollettinoChoiceListener(binding, items)
                    )
                    .create()

            // The dialog is built once per view and handed to the click listener with selector 3,
            // so tapping the field reuses that same dialog instance.
            textinputTipoBolletino.setOnClickListener(
                BollettinoFormClickListener(3, itemsDialog)
            )

            val label =
                viewModel.translate(getString(R.string.bolletino_form_premarcato_conto_di_valrenex_label))

            // The last argument is passed as true. The holder receives this fragment as its
            // CardCarouselListener, which is how the onCard callbacks below are reached.
            accountCarousel = AccountCardViewHolder(accountCardCarousel, this@BollettinoFormFragment, label, true)

            bolletinoDatiBolletino.text =
                viewModel.translate(getString(R.string.bollettino_form_title_label))
            bolletinoArchivio.text =
                viewModel.translate(getString(R.string.bollettino_form_archivio_btn))

            sulCcN.hint =
                viewModel.translate(getString(R.string.bollettino_form_sul_cc_n_placeholder))
            diEuro.hint =
                viewModel.translate(getString(R.string.bollettino_form_di_euro_placeholder))
            intestatoA.hint =
                viewModel.translate(getString(R.string.bollettino_form_intestato_a_placeholder))
            causale.hint =
                viewModel.translate(getString(R.string.bollettino_form_causale_placeholder))
            eseguitoDa.hint =
                viewModel.translate(getString(R.string.bollettino_form_eseguito_da_placeholder))
            viaPiazza.hint =
                viewModel.translate(getString(R.string.bollettino_form_via_piazza_placeholder))
            cap.hint =
                viewModel.translate(getString(R.string.bollettino_form_cap_placeholder))
            localita.hint =
                viewModel.translate(getString(R.string.bollettino_form_localita_placeholder))
            prov.hint =
                viewModel.translate(getString(R.string.bollettino_form_prov_placeholder))
            codiceBancoPosta.hint =
                viewModel.translate(getString(R.string.bollettino_form_codice_banco_posta_placeholder))
            tipoBolletino.hint =
                viewModel.translate(getString(R.string.bollettino_form_tipo_bollettino_placeholder))
            dataEsecuzioneValrenex.hint =
                viewModel.translate(getString(R.string.bollettino_form_data_esecuzione_valrenex_placeholder))

            buttonNext.text =
                viewModel.translate(getString(R.string.bollettino_form_avanti_btn))

            // sulCcN tooltip
            val tooltipI18n0 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_sul_cc_n_tooltip))
                )
            tooltipI18n0.setupEndIconClick(sulCcN)

            // intestatoA tooltip
            val tooltipI18n1 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_intestato_a_tooltip))
                )
            tooltipI18n1.setupEndIconClick(intestatoA)

            // causale tooltip
            val tooltipI18n2 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_causale_tooltip))
                )
            tooltipI18n2.setupEndIconClick(causale)

            // eseguitoDa tooltip
            val tooltipI18n3 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_eseguito_da_tooltip))
                )
            tooltipI18n3.setupEndIconClick(eseguitoDa)

            // viaPiazza tooltip
            val tooltipI18n4 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_via_piazza_tooltip))
                )
            tooltipI18n4.setupEndIconClick(viaPiazza)

            // cap tooltip
            val tooltipI18n5 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_cap_tooltip))
                )
            tooltipI18n5.setupEndIconClick(cap)

            // localita tooltip
            val tooltipI18n6 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_localita_tooltip))
                )
            tooltipI18n6.setupEndIconClick(localita)

            // codiceBancoPosta tooltip
            val tooltipI18n7 =
                InfoTooltip(
                    requireContext(),
                    viewModel.translate(getString(R.string.bollettino_form_codice_banco_posta_tooltip))
                )
            tooltipI18n7.setupEndIconClick(codiceBancoPosta)

            // The camera button appears only for pREMARCATO; every other tipologia hides it
            // without keeping its space.
            buttonCam.visibility =
                if (viewModel.tipologia ==
                    CDTipologia.pREMARCATO
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            buttonCam.setOnClickListener(BollettinoFormClickListener(1, this@BollettinoFormFragment))
            buttonNext.setOnClickListener(BollettinoFormClickListener(2, this@BollettinoFormFragment))

            // The fields shown here match the ones the draft check in onOptionsItemSelected
            // requires. bIANCO shows intestatoA and causale and hides the BancoPosta code.
            // pREMARCATO hides intestatoA and causale.
            codiceBancoPosta.visibility =
                if (viewModel.tipologia ==
                    CDTipologia.bIANCO
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            intestatoA.visibility =
                if (viewModel.tipologia ==
                    CDTipologia.pREMARCATO
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            causale.visibility =
                if (viewModel.tipologia !=
                    CDTipologia.pREMARCATO
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // These two shared observers are told apart by their leading 0 or 1, like the button
        // observers above.
        viewModel.pagingErrorEvent.observe(
            viewLifecycleOwner,
            BollettinoNavObserver(0, this)
        )
        viewModel.syncEvent.observe(
            viewLifecycleOwner,
            BollettinoNavObserver(1, this)
        )
        // A null or empty barcode skips parsing, so the values set by bindFormValues stay in
        // place.
        if (!args.barcode.isNullOrEmpty()) {
            // Each barcode field is preceded by its length
            val barcode = args.barcode
            try {
            // Each prefix gives a field's length, and the field starts right after the prefix. For
            // example, a prefix "18" gives substring(2, 20).
            val ibanLength = barcode?.substring(0, 2)?.toInt() ?: 18
            val iban = barcode?.substring(2, ibanLength + 2)
            // The later prefixes are read at fixed positions 20, 34 and 46. The fields therefore
            // line up only when the earlier prefixes hold 18, 12 and 10.
            val abiLength = barcode?.substring(20, 22)?.toInt() ?: 12
            val abi = barcode?.substring(22, abiLength + 22)
            // This field holds the amount in cents. With a prefix of 10, it covers characters 36
            // to 45.
            val cabausLength = barcode?.substring(34, 36)?.toInt() ?: 10
            val cabaus = barcode?.substring(36, cabausLength + 36)

            val cabausInt = cabaus?.replace(Pattern.quote("^0+"), "")
            // The last two characters become the decimals. For example, "0000012345" gives a whole
            // part of "00000123" and decimals of "45".
            val parteIntera = cabausInt?.substring(
                0,
                cabausInt.length - 2
            )
            val decimali = cabausInt?.substring(
                cabausInt.length - 2,
                cabausInt.length
            )
            // Parsing "00000123.45" gives 123.45; leading zeros do not change the value. An input
            // shorter than two characters throws from substring before reaching this line.
            val importo = "$parteIntera.$decimali".toDouble()

            // This prefix is a single digit at position 46, so the type code starts at 47. For
            // example, a prefix of 3 gives substring(47, 50).
            val codTipoBollLength = barcode?.substring(46, 47)?.toInt() ?: 3
            val codTipoBoll = barcode?.substring(47, codTipoBollLength + 47)

            // The fields are written only after every part has parsed, and each setText fires the
            // watchers attached above.
            binding.textinputCodiceBancoPosta.setText(iban)
            binding.textinputSulCcN.setText(abi)
            binding.textinputDiEuro.setText(viewModel.formatImporto(importo, null))
            binding.textinputTipoBolletino.setText(codTipoBoll)
            } catch (e: NumberFormatException) {
                // A malformed barcode leaves the fields as they are.
            } catch (e: IndexOutOfBoundsException) {
                // A barcode too short for its length prefixes leaves the fields as they are.
            }
        }
    }

    /**
     * Returns true only when the amount is at least 0.01. For example, 0.005 puts the
     * minimum-amount error on the amount field and returns false, while 0.01 clears the error and
     * returns true.
     */
    private fun validateAmount(input: Double): Boolean {
        // The account is looked up by matching profiloRapporto id against
        // mainViewModel.lastOffersTime, so the callers update lastOffersTime before calling this.
        val account =
            viewModel.dataState.value?.accounts?.find {
                it.profiloRapporto?.id == mainViewModel.lastOffersTime
            }
        val saldo = account?.saldo?.saldoDisponibile?.toDouble()
        // Only the minimum-amount check decides the error message; the saldo read above does not
        // enter the result.
        val importoOperazioneErrorMessage =
            if (input < 0.01) {
                viewModel.translate(getString(R.string.bollettino_form_importo_errore_importominimo))
            } else {
                null
            }
        // Setting null clears any error left from an earlier check, so the result never carries
        // over between calls.
        binding.diEuro.error = importoOperazioneErrorMessage

        // The result is read back from the layout, so a null error there means the amount is
        // valid.
        return binding.diEuro.error == null
    }

    /**
     * The position, dealId and card type are ignored; the details come from the carousel's
     * selected card and are passed under the key "account_details".
     */
    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {
        val accountDetails =
            accountCarousel?.selectedCard?.details ?: return
        findNavController().navigate(
            R.id.account_card_details_fragment,
            bundleOf("account_details" to accountDetails),
            null
        )
    }

    /**
     * A snap only records the dealId, in the view model and in mainViewModel.lastOffersTime,
     * without saving or validating.
     */
    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        mainViewModel.lastOffersTime = dealId
    }

    /**
     * Unlike a snap, a scroll also autosaves the local draft and rechecks the amount for the newly
     * selected account.
     */
    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) {
        viewModel.setDealId(dealId)
        // This runs after setDealId, so the saved draft holds the new dealId.
        viewModel.saveBozzaLocale()
        mainViewModel.lastOffersTime = dealId

        // A blank amount is not checked, so no error is shown on a field the user has not filled.
        val textImporto = binding.textinputDiEuro.text?.toString()?.trim()
        if (!textImporto.isNullOrBlank()) {
            // A comma becomes a dot before parsing. For example, "12,50" is passed on as "12.50".
            validateAmount(textImporto.replace(",", ".").toFormattedDouble())
        }
    }

    /** The form's menu: keep the slip as a draft at the bank. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item handled in onOptionsItemSelected comes from R.menu.bollettino_form_menu.
        inflater.inflate(R.menu.bollettino_form_menu, menu)
    }

    /**
     * Handles save_remote_draft and returns true to mark it consumed. Every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.save_remote_draft -> {
                // All six errors are cleared first, so a field filled since the last attempt loses
                // its old mark.
                binding.apply {
                    diEuro.error = null
                    sulCcN.error = null
                    tipoBolletino.error = null
                    codiceBancoPosta.error = null
                    intestatoA.error = null
                    causale.error = null

                    // formBianco holds the check for both tipologie. Each branch requires the
                    // amount and account number plus the two fields that type shows: intestatoA
                    // and causale for bIANCO, the BancoPosta code and type otherwise. Only
                    // emptiness is tested, so whitespace counts as filled.
                    val formBianco =
                        if (viewModel.tipologia ==
                            CDTipologia.bIANCO
                        ) {
                            textinputDiEuro.text.orEmpty().isNotEmpty() &&
                                textinputSulCcN.text.orEmpty().isNotEmpty() &&
                                textinputIntestatoA.text.orEmpty().isNotEmpty() &&
                                textinputCausale.text.orEmpty().isNotEmpty()
                        } else {
                            textinputDiEuro.text.orEmpty().isNotEmpty() &&
                                textinputSulCcN.text.orEmpty().isNotEmpty() &&
                                textinputCodiceBancoPosta.text.orEmpty().isNotEmpty() &&
                                textinputTipoBolletino.text.orEmpty().isNotEmpty()
                        }

                    // With every required field filled, saving is left to the view model and no
                    // field error is set.
                    if (formBianco) {
                        viewModel.saveRemoteDraft()
                    } else {
                        // The failure snackbar is shown before the fields are marked, and its
                        // action is handed this fragment.
                        mainViewModel.showMessage(
                            SnackbarMessage(
                                messageText =
                                viewModel.translate(getString(R.string.bozza_fallita_snackbar)),
                                actionIconId = R.drawable.ic_close_edit,
                                duration = CDSFadingSnackbarDuration.LONG_DURATION,
                                primaryAction =
                                DraftFailedSnackbarAction(this@BollettinoFormFragment)
                            )
                        )
                        // Each required field that is empty gets the same required-field error.
                        // Fields that are filled keep the null set above.
                        if (viewModel.tipologia ==
                            CDTipologia.bIANCO
                        ) {
                            if (textinputDiEuro.text.orEmpty()
                                .isEmpty()
                            ) {
                                diEuro.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputSulCcN.text.orEmpty().isEmpty()) {
                                sulCcN.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputIntestatoA.text.orEmpty().isEmpty()) {
                                intestatoA.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputCausale.text.orEmpty().isEmpty()) {
                                causale.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                        } else {
                            if (textinputDiEuro.text.orEmpty()
                                .isEmpty()
                            ) {
                                diEuro.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputSulCcN.text.orEmpty().isEmpty()) {
                                sulCcN.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputTipoBolletino.text.orEmpty().isEmpty()) {
                                tipoBolletino.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                            if (textinputCodiceBancoPosta.text.orEmpty().isEmpty()) {
                                codiceBancoPosta.error =
                                    viewModel.translate(getString(R.string.bozza_error_campo_richiesto))
                            }
                        }
                    }
                }

                // Returned on both paths, whether the draft was saved or refused.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    // -----------------------------------------------------------------------------------------------------------------
    // Binding
    // -----------------------------------------------------------------------------------------------------------------

    fun bindFormValues() {
        // The alphanumeric watchers are attached before the setText calls below, so restored text
        // is filtered too. The via/piazza field is the only one called with true and uses
        // separators; causale uses ignoredChars.
        binding.viaPiazza.editText?.addAlphanumericTextWatcher(true, separators)
        binding.intestatoA.editText?.addAlphanumericTextWatcher(processNewLine = false)
        binding.causale.editText?.addAlphanumericTextWatcher(processNewLine = false, ignoredChars)
        binding.eseguitoDa.editText?.addAlphanumericTextWatcher(processNewLine = false)
        binding.localita.editText?.addAlphanumericTextWatcher(processNewLine = false)
        // Every field is filled from viewModel.currentBollettino, so calling this again after a
        // draft restore rewrites the whole form from the current slip.
        binding.textinputSulCcN.setText(viewModel.currentBollettino.idUtenza)
        // The stored amount goes through AmountFormatter before display, and the currency watcher
        // attached earlier sees the result.
        binding.textinputDiEuro.setText(AmountFormatter.format(viewModel.currentBollettino.importo))
        binding.textinputIntestatoA.setText(viewModel.currentBollettino.intestatario)
        binding.textinputCausale.setText(viewModel.currentBollettino.causale)
        binding.textinputEseguitoDa.setText(viewModel.currentBollettino.esecutore)
        binding.textinputViaPiazza.setText(viewModel.currentBollettino.indirizzo)
        binding.textinputCap.setText(viewModel.currentBollettino.cap)
        binding.textinputLocalita.setText(viewModel.currentBollettino.citta)
        // The stored value is a sigla; the field shows the name that findAccountNameBySigla
        // returns for it.
        binding.textinputProv.setText(
            viewModel.findAccountNameBySigla(viewModel.currentBollettino.provincia)
        )
        binding.textinputCodiceBancoPosta.setText(viewModel.currentBollettino.numeroBollettino)
        // A null tipoDocumento becomes an empty string instead of the text "null".
        binding.textinputTipoBolletino.setText(
            viewModel.currentBollettino.tipoDocumento?.toString().orEmpty()
        )
        // A null dataPagamento leaves the date field empty; otherwise formatDate turns the date
        // into display text.
        binding.textinputDataEsecuzioneValrenex.setText(
            viewModel.currentBollettino.dataPagamento?.let { date ->
                date.formatDate()
            }.orEmpty()
        )
    }
}
