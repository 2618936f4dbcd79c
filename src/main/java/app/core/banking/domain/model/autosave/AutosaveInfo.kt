package app.core.banking.domain.model.autosave

import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario

/** Whether the bank kept the payee of an authorised transfer among the contacts (or asks to). */
data class AutosaveInfo(val stato: CDAutosaveBeneficiario? = null)
