package support.mappers.plick

import app.core.shared.domain.models.Sharing
import app.domain.models.PlickDetail
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity
import it.torralin.hb3.domain.models.CDCanaleComunicazione
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.common.UICondivisioneCytenix
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.ui.common.copy
import java.util.Date

/** The form's payment as its draft on the device (the user is filled in by the repository). */
fun UICytenix.toPlickDraft() = CytenixDraftEntity(
    null, null, TipologiaDraftAutosave.CYTENIX.value, accountDebit.takeIf { it > 0 }, amount, reason, sentDate.time,
    beneficiary, beneficiaryIban, beneficiaryContact
)

/** The draft on the device as the form's payment. */
fun CytenixDraftEntity.toUIPlick(): UICytenix = UICytenix(
    contoValrenex ?: 0L, beneficiario.orEmpty(), ibanBeneficiario, dataInvio?.let(::Date) ?: Date()
).copy(amount = importo ?: 0.0, reason = causale, beneficiaryContact = contattoBeneficiario)

/** The form's payment as the bank checks it. */
fun UICytenix.toPlickDetail() = PlickDetail(
    id = id, beneficiary = beneficiary, debitAccount = accountDebit, sentDate = sentDate,
    beneficiaryContact = beneficiaryContact, beneficiaryIban = beneficiaryIban?.takeIf { it.isNotBlank() }, reason = reason,
    amount = amount, pin = pin?.takeIf { it.isNotBlank() }, description = description, cytenixId = cytenixId,
    linkedDraftId = draftId, sendCount = sendCount, forward = resend, status = status,
    sharings = sharing.map { Sharing(it.canaleComunicazione.getValue(), it.destinatario) },
)

/** The bank's payment on the form's [base]: its id, PIN, state, sends and orderer. */
fun PlickDetail.toUICytenix(base: UICytenix): UICytenix = base.copy(
    id = id, amount = amount ?: base.amount, accountDebit = debitAccount, beneficiary = beneficiary,
    beneficiaryIban = beneficiaryIban, sentDate = sentDate, beneficiaryContact = beneficiaryContact, reason = reason,
    description = description, cytenixId = cytenixId, cro = cro, status = status, pin = pin, sendCount = sendCount,
    resend = forward, ordererSurname = orderingSurname, ordererName = orderingName,
    sharing = sharings.map {
        UICondivisioneCytenix(if (it.channel == "EMAIL") CDCanaleComunicazione.eMAIL else CDCanaleComunicazione.sMS, it.recipient)
    },
)
