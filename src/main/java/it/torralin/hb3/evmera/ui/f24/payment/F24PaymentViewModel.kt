/*
 * Keeps the list of F24 reasons being edited (paymentItems), a draft that follows it, and the
 * payment last confirmed. Each change to the list builds a new ArrayList and assigns it through
 * the setter, so the draft keeps up. Most changes go through the private numberItems, which
 * retitles the rows as the translated title plus their 1-based position and posts itemsChanged.
 * processItems turns the draft into payment and posts whether every reason is complete. New
 * reasons come from createEmptyItem, whose labels are translated from resources at each call.
 */
package it.torralin.hb3.evmera.ui.f24.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.BaseAmountsViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.main.modules.presentation.ui.f24.payment.F24PaymentDraft
import app.main.modules.presentation.ui.f24.payment.F24ReasonItem
import app.main.modules.presentation.ui.f24.payment.TributeOption
import app.main.modules.presentation.ui.f24.payment.selectedTribute
import app.main.modules.presentation.ui.f24.payment.sectionValue
import it.torralin.evmera.desio.brianza.R

class F24PaymentViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val resourceProvider: ResourceProvider
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    // items changed
    private val mutableItemsChanged = MutableLiveData<Boolean>()
    /**
     * Posts true after the list changes and false after clearItems.
     */
    val itemsChanged: LiveData<Boolean> get() = mutableItemsChanged

    // title
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> get() = mutableTitle

    // form valid
    private val mutableFormValid = MutableLiveData<Boolean>()
    val formValid: LiveData<Boolean> get() = mutableFormValid

    var paymentItems: ArrayList<F24ReasonItem>? = null
        // The draft follows the list, so the reasons outlive a look-up (which clears the list) and are restored from it.
        set(value) {
            field = value
            if (value != null) paymentDraft = paymentDraft.copy(items = value)
        }

    /**
     * The row that setAgencyOnSelected writes to; while it is null, that call does nothing.
     */
    var selectedId: Long? = null

    /**
     * Kept in step with paymentItems by its setter; processItems refreshes it and hands it on to
     * payment.
     */
    var paymentDraft: F24PaymentDraft = F24PaymentDraft()

    /** The reasons' list, as the screen names it. */
    val items: List<F24ReasonItem>? get() = paymentItems

    /** The content the screen hands to the F24 (F24PaymentClickListener), as the reasons were last confirmed. */
    @JvmField
    var payment: F24PaymentDraft = F24PaymentDraft()

    /** While entering reasons (not editing one), an emptied list gets a new empty reason. */
    var isScreenFlow = true

    fun setEditMode(editMode: Boolean) {
        isScreenFlow = !editMode
    }

    fun getTextFromDictionary(key: String): CharSequence = translate(key)

    /** The sections a reason can be paid in. */
    fun getSections() = createEmptyItem().innerTaxEnum

    /** Replaces the reasons by [transform]'s and tells the screen. */
    fun updateItems(transform: (List<F24ReasonItem>) -> List<F24ReasonItem>) {
        // Goes through the paymentItems setter, so the draft changes too, and then posts true.
        updateItemsSilently(transform)
        mutableItemsChanged.postValue(true)
    }

    /** Replaces the reasons by [transform]'s without redrawing them (a row's expansion, a restored draft). */
    fun updateItemsSilently(transform: (List<F24ReasonItem>) -> List<F24ReasonItem>) {
        // A null list reaches transform as empty. The result is copied into a fresh ArrayList, so
        // later changes to the list transform returned do not reach paymentItems.
        paymentItems = ArrayList(transform(paymentItems.orEmpty()))
    }

    /** Renumbers [items]' titles (the reasons shown) without redrawing them. */
    @JvmName("renumberItems")
    fun numberItems(items: List<F24ReasonItem>) {
        // @JvmName is needed because the private extension List<F24ReasonItem>.numberItems()
        // compiles to the same JVM signature numberItems(List). Titles are 1-based: three items
        // become "<title> 1" to "<title> 3", with number 1 to 3. Unlike the extension, this posts
        // nothing.
        val base = translate(resourceProvider.getString(R.string.f24_info_motivo_sectiontitle))
        paymentItems = ArrayList(items.mapIndexed { i, it -> it.copy(title = "$base ${i + 1}", number = i + 1) })
    }

    /** The reasons entered become the screen's content (with the operation id), checked. */
    fun processItems() {
        // A null list gives an empty draft. payment then refers to the same draft object, and the
        // check reads the draft's items, not paymentItems.
        paymentDraft = paymentDraft.copy(items = paymentItems.orEmpty())
        payment = paymentDraft
        validateItems()
    }

    fun addItem(expanded: Boolean) {
        val newList = ArrayList(paymentItems ?: listOf())
        // Ids come from the clock in milliseconds, so two items added within the same millisecond
        // share an id, and removeItem would drop both of them.
        val newId = System.currentTimeMillis()
        val newItem = (createEmptyItem().copy(id = newId, expanded = expanded))
        newList.add(newItem)
        // The new item is last, so it gets number equal to the list size.
        newList.numberItems()
    }

    /**
     * With ids [10, 20, 30], removing 20 leaves [10, 30], numbered 1 and 2. A null id changes
     * nothing, and a null list becomes an empty one and is posted.
     */
    fun removeItem(id: Long?) {
        if (id != null) {
            paymentItems?.filter {
                it.id == null || it.id != id
            }.orEmpty().numberItems()
        }
    }

    fun setAgencyOnSelected(agency: String) {
        val selected = selectedId ?: return
        // Only the row whose non-null id equals selectedId takes the agency, and every other row
        // keeps its own. A null list becomes an empty one.
        paymentItems?.map {
            val matching = (it.id != null && it.id == selected)
            it.copy(agency = if (matching) agency else it.agency)
        }.orEmpty().run {
            paymentItems = ArrayList(this)
            mutableItemsChanged.postValue(true)
        }
    }

    /**
     * Assigning null leaves paymentDraft's items as they were. It posts false, so observers can
     * tell a clear from a change.
     */
    fun clearItems() {
        paymentItems = null
        mutableItemsChanged.postValue(false)
    }

    fun validateItems() {
        // An empty list counts as valid, because all on no items is true. Each reason needs a
        // non-empty tribute label, section value and agency.
        val isValid = paymentDraft.items.orEmpty().all {
            it.selectedTribute?.label.orEmpty().isNotEmpty()
                    && it.sectionValue.orEmpty().isNotEmpty()
                    && it.agency.orEmpty().isNotEmpty()
        }
        mutableFormValid.postValue(isValid)
    }

    /**
     * The title carries no number until numberItems runs. Every label is looked up and translated
     * on each call, and the tribute sections are fixed to three options.
     */
    fun createEmptyItem() = F24ReasonItem(
        title = translate(resourceProvider.getString(R.string.f24_info_motivo_sectiontitle)),
        innerTaxEnum = listOf(
            TributeOption("codiciTributiErario", "ER - Erario"),
            TributeOption("codiciTributiRegioni", "RG - Regione"),
            TributeOption("codiciTributiEntiLocali", "EL - Ente Locale")
        ),
        comboTranslation = translate(
            resourceProvider.getString(
                R.string.f24_form_sezionecombo_label
            )
        ),
        tributeCodeTranslation = translate(
            resourceProvider.getString(
                R.string.f24_form_codicetributo_label
            )
        ),
        entityCodeTranslation = translate(
            resourceProvider.getString(
                R.string.f24_form_codiceente_label
            )
        ),
        ravvedimentoLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_ravvedimento_checkbox
            )
        ),
        accontoLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_acconto_checkbox
            )
        ),
        variazioneLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_variazione_checkbox
            )
        ),
        saldoLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_saldo_checkbox
            )
        ),
        realEstateRateLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_numeroimmobiliari_label
            )
        ),
        realEstateRateTooltip = translate(
            resourceProvider.getString(
                R.string.f24_form_numeroimmobiliari_tooltip
            )
        ),
        rateationLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_rateazione_label
            )
        ),
        rateationTooltip = translate(
            resourceProvider.getString(
                R.string.f24_form_rateazione_tooltip
            )
        ),
        referenceYearLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_annodiriferimento_label
            )
        ),
        referenceYearToolTip = translate(
            resourceProvider.getString(
                R.string.f24_form_annodiriferimento_tooltip
            )
        ),
        refoundDeductionLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_detrazione_label
            )
        ),
        refoundDeductionTooltip = translate(
            resourceProvider.getString(
                R.string.f24_form_detrazione_tooltip
            )
        ),
        amountDueLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_importiadebitoversati_label
            )
        ),
        amountDueTooltip = translate(
            resourceProvider.getString(
                R.string.f24_form_importiadebitoversati_tooltip
            )
        ),
        amountCreditLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_importiacreditocompensati_label
            )
        ),
        amountCreditTooltip = translate(
            resourceProvider.getString(
                R.string.f24_form_importiacreditocompensati_tooltip
            )
        ),
        removeButtonLabel = translate(
            resourceProvider.getString(
                R.string.f24_form_eliminamotivo_btn
            )
        )
    )

    /**
     * Numbers from 1 and assigns through the setter, so the draft follows, then posts true;
     * addItem and removeItem end here.
     */
    private fun List<F24ReasonItem>.numberItems() {
        val base = translate(resourceProvider.getString(R.string.f24_info_motivo_sectiontitle))
        mapIndexed { i, it -> it.copy(title = "$base ${i + 1}", number = i + 1) }.run {
            paymentItems = ArrayList(this)
            mutableItemsChanged.postValue(true)
        }
    }
}

/** A new reason, expanded, as the screen asks for one ([includeRegex]: the first, whose fields are checked as typed). */
@Suppress("UNUSED_PARAMETER")
fun F24PaymentViewModel.addItem(includeRegex: Boolean = false) = addItem(expanded = true)
