package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

import app.documents.dto.Communication

/** The document with its type's label, in the form the archive's view model names it. */
fun Communication.copy(categoryCodeTranslated: String?): Communication =
    Communication(communicationId, referenceDate, description, read, reportNumber, categoryCode, categoryCodeTranslated)
