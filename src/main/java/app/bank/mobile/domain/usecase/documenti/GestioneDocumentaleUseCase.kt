package app.bank.mobile.domain.usecase.documenti

/** The document archive; the notification centre, which takes it, calls nothing on it. */
class GestioneDocumentaleUseCase
