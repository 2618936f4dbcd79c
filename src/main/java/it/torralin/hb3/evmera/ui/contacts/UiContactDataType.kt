package it.torralin.hb3.evmera.ui.contacts

/** The contact form's fields that an edit changes. */
enum class UiContactDataType {
    CF, PIVA, NAME, SURNAME, RAGIONE_SOCIALE, ESTERO, MOBILE_PHONE, EMAIL, STREET, CIVICO, COMUNE, PROVINCE, GENDER
}
