/*
 * Holds the F24 payer form in currentPayer and publishes it to the screen through LiveData.
 * loadPayer fills the state from the current F24 profile, or an empty state if that fails, and
 * derives the male and female birth codes. setPayerFromRubrica fills one code field from a
 * contact. The update methods replace currentPayer with copies. The form is revalidated after
 * loads, contact fills and fiscal-code changes, but not after secondary-code or id-code updates.
 * Values go out with postValue, so observers get them later on the main thread rather than at
 * once.
 */
package it.torralin.hb3.evmera.ui.f24.payer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.banking.core.domain.usecases.contacts.GetContactByIdUseCase
import app.main.modules.domain.usecase.fiscalcode.FiscalCodeValidationUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.core.lib.domain.usecases.profiles.ProfileUseCase
import app.mobile.banking.domain.usecases.f24.ProvinceUseCase
import app.BaseAmountsViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.main.modules.presentation.common.MutableLiveData2
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.main.modules.presentation.ui.f24.UIRecord
import app.f24.payer.F24PayerState
import it.torralin.hb3.evmera.ui.contacts.UiContact
import kotlinx.coroutines.launch

class F24PayerViewModel(
    private val profiliUseCase: ProfileUseCase,
    private val getDettaglioProfiloUseCase: ProfileUseCase,
    private val cfValidationUseCase: FiscalCodeValidationUseCase,
    private val getContattoByIdUseCase: GetContactByIdUseCase,
    private val listaProvinceUseCase: ProvinceUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseAmountsViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    /**
     * Chooses the field setPayerFromRubrica fills: 0 fills the fiscal code, and any other value
     * fills the secondary code.
     */
    var counter = 0

    /**
     * Every method here assigns a new state instead of changing this one.
     */
    var currentPayer: F24PayerState = F24PayerState()

    /**
     * Set only by a successful loadPayer. For sex "M", male is the profile's birthCode and female
     * its secondaryCode; for "F" it is the reverse; for any other sex both are empty.
     * getBirthCodeBySex reads them back.
     */
    var maleBirthCode: String? = null
    var femaleBirthCode: String? = null

    // form valid
    private val formValidData = MutableLiveData<Boolean>()
    val formValid: LiveData<Boolean> get() = formValidData

    // payer
    private val mutablePayerEvent = MutableLiveData2<F24PayerState>()
    /**
     * Carries the whole state after each load, contact fill or clear.
     */
    val payerEvent: LiveData<F24PayerState> get() = mutablePayerEvent

    private val mutableSavedPayer = MutableLiveData2<F24PayerState>()
    val savedPayer: LiveData<F24PayerState> get() = mutableSavedPayer

    // message
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> get() = mutableMessage

    // iud
    private val mutableIdCode = MutableLiveData<String>()
    val idCode: LiveData<String> get() = mutableIdCode

    // contact
    private val mutableContact = MutableLiveData2<UiContact>()
    val contact: LiveData<UiContact> get() = mutableContact

    // provinces
    private val mutableProvinces = MutableLiveData<List<UIRecord>>()
    val provinces: LiveData<List<UIRecord>> get() = mutableProvinces

    /**
     * True only when all seven listed fields are neither null nor empty; surname, secondaryCode
     * and idCode are not checked. For example, a payer with every field but birthCode is invalid.
     */
    private fun formValid(): Boolean {
        val payer = currentPayer
        val requiredFields = listOf(
            payer.fiscalCode, payer.name, payer.birthDate, payer.birthMunicipality,
            payer.sex, payer.birthProvince, payer.birthCode
        )
        return requiredFields.all { !it.isNullOrEmpty() }
    }

    /**
     * The JVM name differs because the setter of the currentPayer property already has the JVM
     * signature setCurrentPayer(F24PayerState). Kotlin callers still write setCurrentPayer.
     */
    @JvmName("copyCurrentPayer")
    fun setCurrentPayer(payer: F24PayerState) {
        // Convert to new state to remove reference
        currentPayer = F24PayerState(
            payer.fiscalCode,
            payer.surname,
            payer.name,
            payer.birthDate,
            payer.birthMunicipality,
            payer.sex,
            payer.birthProvince,
            payer.birthCode,
            payer.secondaryCode,
            payer.idCode
        )
    }

    fun validateForm() {
        formValidData.postValue(formValid())
    }

    /**
     * An empty code passes, so a blank field is not flagged, but the use case is still called
     * first; a non-empty code must pass that validation.
     */
    fun isFiscalCodeValid(fiscalCode: String): Boolean =
        cfValidationUseCase.validate(fiscalCode) || fiscalCode.isEmpty()

    /**
     * Searches the last loaded provinces list. For example, a matching code "XX" gives "XX -
     * <description>"; a code not in the list gives null.
     */
    fun formatProvince(provinceCode: String) = provinces.value?.firstOrNull { it.code == provinceCode }?.let {
        "${it.code} - ${it.description}"
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. Whether the load
     * succeeds or fails, the result becomes currentPayer, is posted and is revalidated.
     */
    fun loadPayer() = viewModelScope.launch {
        currentPayer = (try {
            val f24Res = profiliUseCase.loadCurrentF24Profile()
            // The published id code is cleared whenever a profile loads, matching idCode = "" in
            // the new state.
            mutableIdCode.postValue("")
            // birthProvince gets a value only if the provinces list is already loaded and contains
            // the code. For example, a profile province "XX" with no list loaded gives null, and
            // so an invalid form.
            F24PayerState(
                fiscalCode = f24Res.fiscalCode,
                surname = f24Res.surname,
                name = f24Res.forename,
                birthDate = f24Res.birthDate?.toInputFormat(),
                sex = f24Res.sex,
                birthMunicipality = f24Res.birthMunicipality,
                birthProvince = f24Res.birthProvince?.takeIf { it.isNotEmpty() }?.let { formatProvince(it) },
                birthCode = f24Res.birthCode,
                secondaryCode = f24Res.secondaryCode,
                idCode = ""
            ).also {
                maleBirthCode = when (it.sex) {
                    "M" -> it.birthCode
                    "F" -> it.secondaryCode
                    else -> ""
                }
                femaleBirthCode = when (it.sex) {
                    "M" -> it.secondaryCode
                    "F" -> it.birthCode
                    else -> ""
                }
            }
        } catch (e: Exception) {
            // Any exception from the profile load or the mapping gives blank fields, so formValid
            // is false; the birth codes keep their earlier values.
            F24PayerState()
        }).also {
            mutablePayerEvent.postValue2(it)
            formValidData.postValue(formValid())
        }
    }

    fun updateFiscalCode(code: String?) {
        currentPayer = currentPayer.copy(fiscalCode = code)
        validateForm()
    }

    /**
     * Only the screen sees an empty state; currentPayer itself is not replaced here.
     */
    fun clearPayer() = mutablePayerEvent.postValue2(F24PayerState())

    fun birthCodeBySex() = getBirthCodeBySex()

    /** Fills the fiscal code (or, for the co-obligated's field, [counter] 1, the secondary code) from the contact [idRubrica]. */
    fun setPayerFromRubrica(idRubrica: Long) = viewModelScope.launch {
        try {
            val contact = getContattoByIdUseCase(idRubrica)
            currentPayer = if (counter == 0) currentPayer.copy(fiscalCode = contact.cf) else currentPayer.copy(secondaryCode = contact.cf)
            mutablePayerEvent.postValue2(currentPayer)
            formValidData.postValue(formValid())
        } catch (e: Exception) {
            // A failing contact lookup goes to handleError and leaves currentPayer unchanged.
            handleError(e)
        }
    }

    /**
     * Both fields are null until a successful loadPayer, unless they are set from outside, so the
     * result can be null even for "M" or "F".
     */
    fun getBirthCodeBySex() = when (currentPayer.sex) {
        "M" -> maleBirthCode
        "F" -> femaleBirthCode
        else -> null
    }

    /**
     * Unlike updateFiscalCode, this does not revalidate the form.
     */
    fun updateSecondaryCode(code: String?) {
        currentPayer = currentPayer.copy(secondaryCode = code)
    }

    /**
     * Also publishes the code on idCode, which no other update does apart from loadPayer clearing
     * it.
     */
    fun updateIdCode(code: String) {
        currentPayer = currentPayer.copy(idCode = code)
        mutableIdCode.postValue(code)
    }
}

/** The date as the payer's birth date field takes it (dd/MM/yyyy). */
private fun java.time.OffsetDateTime.toInputFormat(): String = format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
