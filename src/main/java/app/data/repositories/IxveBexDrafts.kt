/*
 * Gives the SEPA transfer's draft DAO and entity the English names that IxveBexRepositoryImpl
 * reads them by. The three DAO functions forward unchanged, and each property returns the entity's
 * own field under its Italian name.
 */
package app.data.repositories

import app.common.core.data.local.dao.draft.BonificoSepaDraftDao
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity

// The SEPA transfer's local draft (table autosave_bonifico_sepa_draft) under the names IxveBexRepositoryImpl
// reads it by. The table keeps no operation or transfer id and no sharings.

suspend fun BonificoSepaDraftDao.insertDraft(draft: IxveBexDraftEntity) = insert(draft)

suspend fun BonificoSepaDraftDao.updateDraft(draft: IxveBexDraftEntity) = update(draft)

suspend fun BonificoSepaDraftDao.deleteDraft(draft: IxveBexDraftEntity) = delete(draft)

/**
 * The execution date is returned as the stored Long, with no conversion.
 */
val IxveBexDraftEntity.executionDate: Long? get() = dataEsecuzione
val IxveBexDraftEntity.operationId: Long? get() = null
val IxveBexDraftEntity.transferId: String? get() = null
val IxveBexDraftEntity.sharings: String? get() = null
/**
 * The account number becomes text through toString(), so 12345 reads as "12345". A null account
 * stays null rather than becoming the text "null".
 */
val IxveBexDraftEntity.debitAccount: String? get() = contoValrenex?.toString()
val IxveBexDraftEntity.debitAccountIban: String? get() = contoValrenexIban
val IxveBexDraftEntity.amount: Double? get() = importo
val IxveBexDraftEntity.beneficiaryIban: String? get() = ibanBeneficiario
val IxveBexDraftEntity.beneficiaryName: String? get() = nomeBeneficiario
val IxveBexDraftEntity.description: String? get() = causale
val IxveBexDraftEntity.urgent: Boolean? get() = urgente
val IxveBexDraftEntity.paymentNature: String? get() = naturaMovimento
val IxveBexDraftEntity.paymentReason: String? get() = motivazionePagamento
val IxveBexDraftEntity.holderName: String? get() = intestazione
val IxveBexDraftEntity.address: String? get() = indirizzo
val IxveBexDraftEntity.municipality: String? get() = comune
val IxveBexDraftEntity.postalCode: String? get() = cap
val IxveBexDraftEntity.province: String? get() = provincia
val IxveBexDraftEntity.country: String? get() = paese
