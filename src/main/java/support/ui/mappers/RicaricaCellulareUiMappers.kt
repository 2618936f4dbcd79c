/*
 * Turns a phone top-up from the bank, and a One-Click operation, into their screen models. The
 * fees are the sum of whichever of the operation and service fees are present, or null when both
 * are missing. For example, 1.0 and null give 1.0. Dates reach the screens as ready text: the
 * insertion time with hours and minutes, the other two as days.
 */
package support.ui.mappers

import app.phone.recharge.v1.PhoneRecharge
import banking.app.core.domain.models.OneClickOperationModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick
import it.torralin.hb3.evmera.ui.ricaricacellulare.UiRicaricaCellulare
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

private val DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy")
private val DATE_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

/**
 * A missing date shows as an empty string rather than null.
 */
private fun OffsetDateTime?.display(formatter: DateTimeFormatter) = this?.format(formatter).orEmpty()

/** The top-up checked (or executed) by the bank, for its screens. */
fun PhoneRecharge.toUIRicaricaCellulare(): UiRicaricaCellulare = UiRicaricaCellulare(
    idRicarica = rechargeId,
    idOperazione = operationId,
    codiceRapporto = accountCode,
    numeroCellulare = mobileNumber.orEmpty(),
    nomeGestore = carrierName,
    codiceSia = siaCode,
    importo = rechargeAmount,
    commissioni = listOfNotNull(operationFee, serviceFee).takeIf { it.isNotEmpty() }?.sum(),
    importoTotale = totalCharge,
    divisa = currency,
    dataInserimento = responseDateTime.display(DATE_TIME),
    dataPagamento = accountingDate.display(DATE),
    dataValuta = valueDate.display(DATE),
    rrn = rrn,
)

/**
 * The operation's screen state always starts as a new, empty UIDispositiveState.
 */
fun OneClickOperationModel.toUiOneClickOperation(): UIOperazioneOneClick =
    UIOperazioneOneClick(id, revocabile, stato, UIDispositiveState(), alias)
