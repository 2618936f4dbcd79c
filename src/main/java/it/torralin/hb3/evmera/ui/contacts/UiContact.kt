/*
 * Holds a contact for the contact screens as an immutable data class in which every field has a
 * default, so edits produce new instances. It is Serializable, which lets the form put it into a
 * navigation Bundle. Nested types carry the office address, IBANs, vehicles and the provinces the
 * form offers.
 */
package it.torralin.hb3.evmera.ui.contacts

import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** A contact as the contact screens show and edit it. */
data class UiContact(
    val id: Long? = null,
    val name: String? = null,
    val nome: String? = null,
    val cognome: String? = null,
    val ragioneSociale: String? = null,
    val codiceFiscale: String? = null,
    val piva: String? = null,
    val estero: String? = null,
    val cellulare: String? = null,
    val email: String? = null,
    val indirizzoUfficio: UiContactAddress? = null,
    val iban: List<UiContactIban>? = null,
    val flagPersona: String? = null,
    val mezziDiTrasporto: List<UiContactMezzoTrasporto>? = null,
    val dispositiveState: UIDispositiveState? = null,
    val favorite: Boolean = false,
    val sesso: String? = null,
) : java.io.Serializable {

    /**
     * A null iban list reads as empty, so callers can iterate over it without a null check.
     */
    val ibans: List<UiContactIban> get() = iban.orEmpty()

        data class UiContactAddress(
        val via: String? = null,
        val civico: String? = null,
        val comune: String? = null,
        val provincia: String? = null,
        val cap: String? = null,
    )

        /**
         * The form shows the first entry's iban in its own field and the rest in a list.
         */
        data class UiContactIban(
        val id: Long? = null,
        val iban: String? = null,
        val descrizione: String? = null,
        val staCodiceImpegnativa: Boolean? = null,
    )

        data class UiContactMezzoTrasporto(
        val id: Long? = null,
        val targa: String? = null,
        val flagEstero: Boolean? = null,
        /** Whether the bank holds this plate already (a new row is not saved). */
        val isSaved: Boolean? = null,
    )

        /**
         * The form lists the names and finds a province by the index its code has in the list.
         */
        data class UiProvinces(val code: String, val name: String)

    /** The form's parameters: the provinces to pick from. */
        data class UiContactParameters(val provinces: List<UiProvinces> = emptyList())
}
