/*
 * Edits the conditions of a pending securities buy or sell order on one screen and either applies
 * them to the order or resets them. Each field reads from and writes to a draft order held in a
 * view model shared across the navigation graph. Price fields are parsed as the user types, and
 * every change re-runs validatePrices, which drives the apply-button flag. Choice fields open
 * single-choice dialogs and store the picked code in the draft. Apply copies the normalised draft
 * into the order and navigates up. Reset rebuilds the draft from the order and repaints the fields
 * through refreshFields.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.data.repositories.DateUtils
import app.trading.order.TradingOrder
import app.core.main.ui.databinding.FragmentCompravenditaTitoliCondizioniBinding
import app.trading.buysell.BuySellBaseFragment
import app.core.main.ui.screens.trading.BuySellFlagObserver
import app.core.main.ui.screens.trading.BuySellNavObserver
import app.ui.fragment.util.formatAmount
import app.core.main.ui.utils.isLessOrEqual
import app.ui.fragment.util.setupToolbar
import app.ui.list.InfoTooltip
import common.util.text.helper.TextHelper
import common.ui.extensions.addCurrencyFormatterWith4DigitsTextWatcher
import common.ui.extensions.applyEnabledStyle
import common.ui.extensions.attachTooltip
import ca.cards.support.parseAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSDatePicker
import java.util.Date

/**
 * Screen content is bound in onViewCreated; refreshFields can then be called again to repaint the
 * same view without attaching listeners twice.
 */
class CompravenditaTitoliCondizioniFragment :
    BuySellBaseFragment(R.layout.fragment_compravendita_titoli_condizioni) {

    /**
     * Set in onViewCreated before refreshFields runs, so any method that touches the binding must
     * only be called after the view exists.
     */
    lateinit var binding: FragmentCompravenditaTitoliCondizioniBinding

    /**
     * Guards against stacking text watchers, because refreshFields runs once on creation and again
     * on every reset. Without it, each reset would add another formatter and another parser to
     * both price fields.
     */
    private var fieldWatchersAdded = false

    /**
     * Styles the expiry-date field for its enabled state, then shows the draft's end date only
     * while the field is enabled. When disabled, or when the draft has no end date, the text is
     * emptied.
     */
    fun updateDateValidity() {
        binding.dateValidity.applyEnabledStyle(requireContext())
        val editText = binding.textinputDateValidity
        if (binding.dateValidity.isEnabled) {
            editText.setText(
                viewModel.draft.value?.dataFinale?.let {
                    DateUtils.formatDate(it)
                } ?: ""
            )
        } else {
            editText.setText("")
        }
    }

    /**
     * Scoped to the navigation graph, so the draft and order survive moving between destinations
     * of that graph and are shared with the other screens in it.
     */
    override val viewModel: CompravenditaTitoliViewModel by navGraphViewModels(R.id.navigation_compravendita_titoli) {
        defaultViewModelProviderFactory
    }

    /**
     * Binds the view, paints every field, then starts observing the apply flag and the draft.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCompravenditaTitoliCondizioniBinding.bind(view)
        // A new view means new EditTexts with no watchers, so the guard must be cleared before
        // refreshFields runs.
        fieldWatchersAdded = false

        setupToolbar(this, viewModel.localThranslate(getString(R.string.tol_condizioni_titolo_nav)))

        refreshFields()

        // The observers get this fragment. What they change on screen is decided inside them.
        viewModel.applyBtnEnabled.observe(viewLifecycleOwner, BuySellFlagObserver(this))

        viewModel.draft.observe(viewLifecycleOwner, BuySellNavObserver(this))

    }

    /**
     * Paints every field from the view model and installs the click, focus and dialog handlers. It
     * is also re-run by reset. setOn… listeners simply replace the earlier ones, while the text
     * watchers rely on fieldWatchersAdded to be added only once.
     */
    fun refreshFields() {
        viewModel.draft.value?.also { order ->
            updatePriceVisibility(order.priceType)
        }

        // The expiry date is editable only while the selected validity is the one the view model
        // treats as date-based.
        binding.dateValidity.isEnabled = viewModel.isVsdSelected()
        updateDateValidity()

        // Read and set the flag at once, so every later addWatchers check in this call sees the
        // same answer.
        val addWatchers = !fieldWatchersAdded
        fieldWatchersAdded = true
        if (addWatchers) binding.textinputPrezzoStop.addCurrencyFormatterWith4DigitsTextWatcher(viewModel.currencySymbol)
        if (addWatchers) binding.textinputPrezzoLimite.addCurrencyFormatterWith4DigitsTextWatcher(viewModel.currencySymbol)

        // These setText calls fire any watchers already attached. On a reset, that re-parses the
        // values and re-validates them.
        viewModel.draft.value?.also { order ->
            order.prezzoStop?.also {
                binding.textinputPrezzoStop.setText(viewModel.draft.value?.prezzoStop?.formatAmount())
            }
            order.prezzoLimite?.also {
                binding.textinputPrezzoLimite.setText(viewModel.draft.value?.prezzoLimite?.formatAmount())
            }
        }

        binding.orderParametersTitle.text = viewModel.localThranslate(getString(R.string.tol_condizioni_parametri_ordine_condizionato))

        binding.tipologia.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_tipologia))
        binding.dateValidity.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_data_validita))

        // The hints depend on the order side. A buy gets the start/limit labels, any other side
        // gets stop/price, and each hint ends with the currency suffix.
        viewModel.navItemLive.value?.also {
            if (it.segnoOrdine == UiTitoloNavSegno.ACQUISTO) {
                binding.prezzoStop.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_prezzo_start)).toString() + getPriceSuffix()
                binding.prezzoLimite.hint = "${viewModel.localThranslate(getString(R.string.tol_condizioni_prezzo_limite))}${getPriceSuffix()}"
            } else {
                binding.prezzoStop.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_prezzo_stop)).toString() + getPriceSuffix()
                binding.prezzoLimite.hint = "${viewModel.localThranslate(getString(R.string.tol_condizioni_prezzo))}${getPriceSuffix()}"
            }
        }
        binding.additionalParametersTitle.text = viewModel.localThranslate(getString(R.string.tol_condizioni_parametri_aggiuntivi))

        binding.execution.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_esecuzione))
        binding.quantity.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_quantità))
        binding.priceType.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_tipologia_prezzo))
        binding.validity.hint = viewModel.localThranslate(getString(R.string.tol_condizioni_validita))

        binding.backButton.text = viewModel.localThranslate(getString(R.string.tol_condizioni_ripristina))
        binding.applyButton.text = viewModel.localThranslate(getString(R.string.tol_condizioni_applica))

        // Parses the stop price into the draft on every edit. A comma is first turned into a dot,
        // so "12,5" is parsed as 12.5.
        if (addWatchers) binding.textinputPrezzoStop.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                val prezzoStop = s.toString().replace(",", ".").parseAmount()
                val draftOrder = viewModel.draftOrDefault()
                draftOrder.prezzoStop = prezzoStop
                // postValue hands the change to the main thread later, so the check below reads
                // draft.value as it stands at this moment.
                viewModel.mutableDraft.postValue(draftOrder)

                viewModel.draft.value?.also { tempItem ->
                    validatePrices(tempItem, tempItem.priceType)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // On focus loss, the typed text is replaced by the draft's formatted stop price. If the
        // draft has none, the field is set to null text, which empties it.
        binding.textinputPrezzoStop.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.textinputPrezzoStop.setText(viewModel.draft.value?.prezzoStop?.formatAmount())
            }
        }

        // Same parse, post and validate flow as the stop price, writing prezzoLimite instead.
        if (addWatchers) binding.textinputPrezzoLimite.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                val prezzoLimite = s.toString().replace(",", ".").parseAmount()
                val draftOrder = viewModel.draftOrDefault()
                draftOrder.prezzoLimite = prezzoLimite
                viewModel.mutableDraft.postValue(draftOrder)

                viewModel.draft.value?.also { order ->
                    validatePrices(order, order.priceType)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.textinputPrezzoLimite.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.textinputPrezzoLimite.setText(viewModel.draft.value?.prezzoLimite?.formatAmount())
            }
        }

        val tooltipMno = InfoTooltip(
            requireContext(),
            viewModel.localThranslate(getString(R.string.tol_condizioni_data_validita_tooltip))
        )

        attachTooltip(tooltipMno, binding.dateValidity)

        // Opens a date picker for the expiry date. Its range is built from yesterday and a maximum
        // that depends on the selected validity.
        binding.dateValidity.editText?.setOnClickListener {
            val datePicker = CDSDatePicker()
            val yesterday = DateUtils.addDays(Date(), -1)
            // When the draft's time parameter equals vsdValue, the maximum comes from the view
            // model. Otherwise it is the draft's end date, or now if there is none.
            val maxDate = if (viewModel.draftOrDefault().parametroTempo == viewModel.vsdValue) {
                viewModel.getDate()
            } else {
                if (viewModel.draft.value?.dataFinale != null) viewModel.draft.value?.dataFinale else Date()
            }

            val dateRangeValidator = TextHelper.buildDateValidators(datePicker, yesterday, null, maxDate)
            datePicker.addCustomValidator(dateRangeValidator, true, false)

            // A picked date is written both to the field, as formatted text, and to the draft's
            // dataFinale.
            datePicker.setOnDateSelectedListener(object : CDSDatePicker.OnDateSelectedListener {
                override fun onDateSelected(selectedDate: Date) {
                    binding.dateValidity.editText?.setText(DateUtils.formatDate(selectedDate))
                    val draftOrder = viewModel.draftOrDefault()
                    draftOrder.dataFinale = selectedDate
                    viewModel.mutableDraft.postValue(draftOrder)
                }
            })
            datePicker.show(parentFragmentManager)
        }

        val durateItems = viewModel.durate
        val durateIndice = viewModel.indexOfDurata
        // getOrNull turns a missing list or an out-of-range index into null, and the field then
        // stays empty.
        val durataItemAt = durateItems?.getOrNull(durateIndice)

        binding.textinputValidity.setText(
            if (!durataItemAt.isNullOrEmpty()) viewModel.localThranslate("${viewModel.tempoLabelPrefix}$durataItemAt") else ""
        )
        // Stores the index that was just read back into the view model, so the stored selection
        // matches what is shown.
        viewModel.setDurataIndex(durateIndice)

        binding.textinputValidity.setOnClickListener {

            // Labels are the localised prefix plus each code. The dialog preselects indexOfDurata
            // and skips showing when the list is empty or null.
            val durateItems2 = viewModel.durate?.map { viewModel.localThranslate("${viewModel.tempoLabelPrefix}$it") }?.toTypedArray()

            durateItems2?.let { items ->
                if (items.isNotEmpty()) {
                    val dialogBuilder = AlertDialog.Builder(
                        requireContext(), R.style.SingleChoiceDialog
                    )
                        .setTitle(viewModel.localThranslate(getString(R.string.tol_condizioni_validita)))
                        .setSingleChoiceItems(items, viewModel.indexOfDurata) { dialog, _ ->
                            dialog.dismiss()
                            val listView: ListView = (dialog as AlertDialog).listView
                            val selectedPosition = listView.checkedItemPosition
                            // A negative checked position means nothing is selected, so the dialog
                            // is closed without any change.
                            if (selectedPosition < 0) return@setSingleChoiceItems
                            binding.textinputValidity.setText(items[selectedPosition])

                            viewModel.setDurataIndex(selectedPosition)

                            // Picking a validity can enable or disable the date field. If the date
                            // is still blank, it is filled from the order's end date or today, and
                            // that date is also stored in the draft.
                            binding.dateValidity.isEnabled = viewModel.isVsdSelected()
                            if (binding.dateValidity.editText?.text.toString() == "") {
                                val validityDate = viewModel.order.value?.dataFinale ?: Date()
                                binding.dateValidity.editText?.setText(DateUtils.formatDate(validityDate))
                                val draftOrder = viewModel.draftOrDefault()
                                draftOrder.dataFinale = validityDate
                                viewModel.mutableDraft.postValue(draftOrder)
                            }
                            updateDateValidity()
                        }.create()
                    dialogBuilder.show()
                }
            }
        }


        // Price types allowed for this order; the default type and its dialog both come from this
        // list.
        val tipoPrezzoItems = viewModel.filterSegnoRows()

        // If the draft's type is absent, indexOf gives -1. getOrNull(-1) then yields null, so the
        // field falls back to AL_MEGLIO. A null list has the same effect.
        val segnoIndice = tipoPrezzoItems?.indexOf(viewModel.draftOrDefault().priceType) ?: 0
        val defaultPriceType = tipoPrezzoItems?.getOrNull(segnoIndice) ?: TipoPrezzo.AL_MEGLIO.value

        // Types listed in prezziTipi are shown with the "none" label; any other type is shown as
        // the prefix plus the type code.
        binding.textinputTipologia.setText(
            viewModel.localThranslate(
                if (viewModel.prezziTipi.contains(defaultPriceType)) {
                    getString(R.string.tol_condizioni_nessuna)
                } else {
                    "${viewModel.tipoPrezzoPrefix}$defaultPriceType"
                }
            )
        )

        binding.textinputTipologia.setOnClickListener {

            tipoPrezzoItems?.let { items ->

                val items2 = items.map {
                    // Blank codes are shown with the "none" label so they still appear as a
                    // choice.
                    viewModel.localThranslate(
                        if (it.isBlank()) {
                            getString(R.string.tol_condizioni_nessuna)
                        } else
                            "${viewModel.tipoPrezzoPrefix}$it"
                    )
                }.toTypedArray()

                if (items2.isNotEmpty()) {
                    val dialogBuilder = AlertDialog.Builder(
                        requireContext(), R.style.SingleChoiceDialog
                    )
                        .setTitle(viewModel.localThranslate(getString(R.string.tol_condizioni_tipologia)))
                        .setSingleChoiceItems(
                            items2,
                            viewModel.indexOfOrDefault(
                                list = viewModel.filterSegnoRows()?.toTypedArray(),
                                valueToFind = viewModel.draftOrDefault().priceType, defaultIndex = 0
                            )
                        ) { dialog, _ ->
                            dialog.dismiss()
                            val listView: ListView = (dialog as AlertDialog).listView
                            val selectedPosition = listView.checkedItemPosition
                            if (selectedPosition < 0) return@setSingleChoiceItems
                            binding.textinputTipologia.setText(items2[selectedPosition])

                            // The raw code at the chosen position goes to the draft through
                            // setPriceType; the localised label goes only to the field.
                            val priceValue = items[selectedPosition]
                            val draftOrder = viewModel.draftOrDefault()
                            draftOrder.setPriceType(priceValue)
                            viewModel.mutableDraft.postValue(draftOrder)
                        }.create()
                    dialogBuilder.show()
                }
            }
        }


        val intestatariItems = viewModel.getIntestatariArray()
        viewModel.draftOrDefault()
        // -1 as the default means a draft phase missing from the list leaves no row preselected
        // and makes getOrNull return null.
        val intestatariDefaultIdx = viewModel.indexOfOrDefault(
            list = viewModel.getIntestatariArray(),
            valueToFind = viewModel.draftOrDefault().faseOrdine, defaultIndex = -1
        )
        val intestatariIdx = intestatariDefaultIdx
        val altriParametriIntestItemAt = intestatariItems.getOrNull(intestatariIdx)
        binding.textinputExecution.setText(
            if (!altriParametriIntestItemAt.isNullOrEmpty()) {
                viewModel.localThranslate("${viewModel.faseLabelPrefix}$altriParametriIntestItemAt")
            } else ""
        )
        // When no phase label was found, or it is empty, the view model's execution is reset to an
        // empty value.
        altriParametriIntestItemAt?.takeIf { it.isNotEmpty() }
            ?: viewModel.setExecution("")

        binding.textinputExecution.setOnClickListener {

            val items2 = viewModel.getIntestatariArray().map {
                viewModel.localThranslate("${viewModel.faseLabelPrefix}$it")
            }.toTypedArray()

            if (intestatariItems.isNotEmpty()) {
                val dialogBuilder = AlertDialog.Builder(
                    requireContext(), R.style.SingleChoiceDialog
                )
                    .setTitle(viewModel.localThranslate(getString(R.string.tol_condizioni_esecuzione)))
                    .setSingleChoiceItems(
                        items2,
                        viewModel.indexOfOrDefault(
                            list = viewModel.getIntestatariArray(),
                            valueToFind = viewModel.draftOrDefault().faseOrdine, defaultIndex = -1
                        )
                    ) { dialog, _ ->
                        dialog.dismiss()
                        val listView: ListView = (dialog as AlertDialog).listView
                        val selectedPosition = listView.checkedItemPosition
                        if (selectedPosition < 0) return@setSingleChoiceItems
                        // The field shows the localised label, while setExecution receives the raw
                        // code at the same position.
                        binding.textinputExecution.setText(
                            viewModel.localThranslate(
                                "${viewModel.faseLabelPrefix}${intestatariItems[selectedPosition]}"
                            )
                        )

                        viewModel.setExecution(intestatariItems[selectedPosition])
                    }.create()
                dialogBuilder.show()
            }
        }

        // Same pattern as the execution field: codes come from codiciSegno and are matched against
        // the draft's parametroQuantita, with -1 when not found.
        val altriParametriQtaItems = viewModel.codiciSegno
        val altriParametriQtaDefaultIdx = viewModel.indexOfOrDefault(
            list = viewModel.codiciSegno,
            valueToFind = viewModel.draftOrDefault().parametroQuantita, defaultIndex = -1
        )
        val altriParametriQtaIdx = altriParametriQtaDefaultIdx
        val altriParametriQtaItemAt = altriParametriQtaItems.getOrNull(altriParametriQtaIdx)
        binding.textinputQuantity.setText(
            if (!altriParametriQtaItemAt.isNullOrEmpty()) {
                viewModel.localThranslate("${viewModel.quantitaLabelPrefix}$altriParametriQtaItemAt")
            } else ""
        )

        binding.textinputQuantity.setOnClickListener {

            val aParamQtyArr = altriParametriQtaItems?.map {
                viewModel.localThranslate("${viewModel.quantitaLabelPrefix}$it")
            }?.toTypedArray()

            aParamQtyArr?.let { items ->
                if (items.isNotEmpty()) {
                    val dialogBuilder = AlertDialog.Builder(
                        requireContext(), R.style.SingleChoiceDialog
                    )
                        .setTitle(viewModel.localThranslate(getString(R.string.tol_condizioni_quantità)))
                        .setSingleChoiceItems(
                            items,
                            viewModel.indexOfOrDefault(
                                list = viewModel.codiciSegno,
                                valueToFind = viewModel.draftOrDefault().parametroQuantita,
                                defaultIndex = -1
                            )
                        ) { dialog, _ ->

                            dialog.dismiss()
                            val listView: ListView = (dialog as AlertDialog).listView
                            val selectedPosition = listView.checkedItemPosition
                            if (selectedPosition < 0) return@setSingleChoiceItems
                            val draftOrder = viewModel.draftOrDefault()
                            // The draft keeps the code from codiciSegno; the field keeps the
                            // localised label at the same index.
                            draftOrder.parametroQuantita = viewModel.codiciSegno[selectedPosition]
                            viewModel.mutableDraft.postValue(draftOrder)
                            binding.textinputQuantity.setText(items[selectedPosition])
                        }.create()
                    dialogBuilder.show()
                }
            }
        }

        // Price-parameter codes; indexOfPrezzo picks the one shown at start and preselected in the
        // dialog.
        val altriParametriTipoPzItems = viewModel.getTipiPrezzo()
        val altriParametriTipoPzItemAt = altriParametriTipoPzItems?.getOrNull(viewModel.indexOfPrezzo)

        binding.textinputPriceType.setText(
            if (!altriParametriTipoPzItemAt.isNullOrEmpty()) {
                viewModel.localThranslate("${viewModel.prezzoLabelPrefix}$altriParametriTipoPzItemAt")
            } else ""
        )

        binding.textinputPriceType.setOnClickListener {

            val aParamPriceTypeArr = viewModel.getTipiPrezzo()?.map {
                viewModel.localThranslate("${viewModel.prezzoLabelPrefix}$it")
            }?.toTypedArray()

            aParamPriceTypeArr?.let { items ->
                if (items.isNotEmpty()) {
                    val dialogBuilder =
                        AlertDialog.Builder(
                            requireContext(), R.style.SingleChoiceDialog
                        ).setTitle(
                            viewModel.localThranslate(getString(R.string.tol_condizioni_tipologia_prezzo))
                        ).setSingleChoiceItems(
                            items, viewModel.indexOfPrezzo
                        ) { dialog, _ ->
                            dialog.dismiss()
                            val listView: ListView = (dialog as AlertDialog).listView
                            val selectedPosition = listView.checkedItemPosition
                            if (selectedPosition < 0) return@setSingleChoiceItems
                            binding.textinputPriceType.setText(items[selectedPosition])
                            // Reads from the list captured when the fields were painted, at the
                            // position of the label the user tapped.
                            val parametroPrezzo = altriParametriTipoPzItems?.get(selectedPosition)
                            val draftOrder = viewModel.draftOrDefault()
                            draftOrder.parametroPrezzo = parametroPrezzo
                            viewModel.mutableDraft.postValue(draftOrder)
                        }.create()
                    dialogBuilder.show()
                }
            }
        }

        // Applies the draft. The copy keeps later draft edits from reaching the order object
        // posted here.
        binding.applyButton.setOnClickListener {
            val toBeUpdated = viewModel.draftOrDefault().copy()

            // An order with no price type takes the view model's prezzoTipo.
            if (toBeUpdated.priceType.isEmpty()) {
                toBeUpdated.setPriceType(viewModel.prezzoTipo)
            }
            // Fields holding emptyStringKey mean "no choice" and are sent as null. The same rule
            // is applied to the phase, quantity, price and time parameters.
            if (toBeUpdated.faseOrdine == viewModel.emptyStringKey) {
                toBeUpdated.faseOrdine = null
            }

            if (toBeUpdated.parametroQuantita == viewModel.emptyStringKey) {
                toBeUpdated.parametroQuantita = null
            }

            if (toBeUpdated.parametroPrezzo == viewModel.emptyStringKey) {
                toBeUpdated.parametroPrezzo = null
            }

            if (toBeUpdated.parametroTempo == viewModel.emptyStringKey) {
                toBeUpdated.parametroTempo = null
            }

            // The order update is posted, while refreshData is set synchronously before leaving
            // the screen.
            viewModel.mutableOrder.postValue(toBeUpdated)
            viewModel.refreshData.setValue(Unit)

            // A null flag becomes false and any non-null value becomes true, so after apply the
            // flag is never null.
            viewModel.viewedFlag = viewModel.viewedFlag?.let { true } ?: false

            findNavController().navigateUp()
        }

        // Resets the draft to the current order and repaints the screen, keeping the watchers
        // already attached.
        binding.backButton.setOnClickListener {

            viewModel.viewedFlag = null

            // setValue runs synchronously, so observers see the draft cleared before the rebuilt
            // one is set.
            viewModel.mutableDraft.setValue(null)

            (viewModel.order.value?.priceType)?.also { ordine ->
                if (viewModel.prezziTipi.contains(ordine)) {
                    // The order's price type becomes prezzoTipo only when it is one of the types
                    // listed in prezziTipi.
                    viewModel.prezzoTipo = ordine
                }
            }

            // Without an order, the draft is rebuilt from navigation data instead.
            val originOrder = viewModel.order.value?.copy(
                priceType = viewModel.prezzoTipo
            ) ?: viewModel.buildOrderFromNav()
            viewModel.mutableDraft.setValue(originOrder)

            // Repaints from the rebuilt draft. fieldWatchersAdded is already true, so no watcher
            // is added again.
            refreshFields()
        }
    }

    /**
     * For a currency "EUR" this gives " (EUR)". With no order or currency it gives " ()".
     */
    fun getPriceSuffix() =
            " (${viewModel.order.value?.divisa.orEmpty()})"

    /**
     * START_BUY and STOP_LESS show only the stop price. The two limit variants show both prices
     * and return early so the limit is not hidden. Any other type hides both prices.
     */
    fun updatePriceVisibility(priceType: String) {
        if (priceType == TipoPrezzo.START_BUY.value || priceType == TipoPrezzo.STOP_LESS.value) {
            binding.prezzoStop.visibility = View.VISIBLE
        } else if (priceType == TipoPrezzo.START_BUY_LIMIT.value || priceType == TipoPrezzo.STOP_LESS_LIMIT.value) {
            binding.prezzoStop.visibility = View.VISIBLE
            binding.prezzoLimite.visibility = View.VISIBLE
            return
        } else{
            binding.prezzoStop.visibility = View.GONE

        }
        binding.prezzoLimite.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_POSITION = 0
        /**
         * Extension on the fragment, so it can set field errors and the apply flag of that
         * instance. It is called after every price edit with the draft's price type.
         */
        private fun CompravenditaTitoliCondizioniFragment.validatePrices(
            order: TradingOrder, type: String
        ) {
            when (type) {
                TipoPrezzo.START_BUY_LIMIT.value -> {
                    binding.prezzoStop.error = ""
                    // The limit is accepted when it is null or not above the stop; for example,
                    // stop 10 and limit 9.5 passes, while limit 11 shows the error. Apply is
                    // enabled only once a limit exists.
                    if (order.prezzoLimite?.isLessOrEqual(order.prezzoStop) != false) {
                        binding.prezzoLimite.error = ""
                        viewModel.applyBtnEnabled.setValue(order.prezzoLimite != null)
                    } else {
                        binding.prezzoLimite.error =
                            viewModel.localThranslate(getString(R.string.tol_condizioni_limit_price_greater_than_stop_error))
                        viewModel.applyBtnEnabled.setValue(false)
                    }
                }
                TipoPrezzo.STOP_LESS_LIMIT.value -> {
                    binding.prezzoStop.error = ""
                    // The check is the reverse of the start-buy case: the stop must not be above
                    // the limit. For example, stop 10 and limit 12 passes, while limit 8 shows the
                    // error.
                    if (order.prezzoLimite == null || order.prezzoStop.isLessOrEqual(order.prezzoLimite)) {
                        binding.prezzoLimite.error = ""
                        viewModel.applyBtnEnabled.setValue(order.prezzoLimite != null)
                    } else {
                        binding.prezzoLimite.error =
                            viewModel.localThranslate(getString(R.string.tol_condizioni_stop_price_greater_than_limit_error))
                        viewModel.applyBtnEnabled.setValue(false)
                    }
                }
                TipoPrezzo.START_BUY.value, TipoPrezzo.STOP_LESS.value -> {
                    // For the stop-only types, the stop must exist and be greater than zero. A
                    // value of 0 or any negative value shows the error and disables apply.
                    if (order.prezzoStop != null && !order.prezzoStop.isLessOrEqual(0.0)) {
                        binding.prezzoStop.error = ""
                        viewModel.applyBtnEnabled.setValue(true)
                    } else {
                        binding.prezzoStop.error = viewModel.localThranslate(getString(R.string.tol_condizioni_stop_price_less_than_zero_error))
                        viewModel.applyBtnEnabled.setValue(false)
                    }
                }
                else -> {
                    // Types without price conditions always allow apply and replace any limit
                    // message with empty text.
                    viewModel.applyBtnEnabled.setValue(true)
                    binding.prezzoLimite.error = ""
                }
            }
        }
    }
}
