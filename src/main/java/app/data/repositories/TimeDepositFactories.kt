/*
 * Top-level functions named like the time deposit's parameter, price list and deposit classes,
 * each building its class from the arguments it receives. TimeDepositParameters and TimeDeposit
 * forward every argument in order. TimeDepositPriceList forwards its eighteen fields and then
 * fixes the constructor's remaining seven arguments: six nulls and a final 0. Those trailing
 * values are never set through this function, whatever the caller passes.
 */
package app.data.repositories

import app.correspondence.dto.AccountStatement
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.Inviato
import it.torralin.hb3.achilleapi.models.TimeDeposit
import o.a.a.d.d.timedeposit.AmountRange
import o.a.a.d.d.timedeposit.Commission
import o.a.a.d.d.timedeposit.Parameters
import o.a.a.d.d.timedeposit.Penalty
import o.a.a.d.d.timedeposit.RateRange
import o.a.a.d.d.timedeposit.TimeDepositParameters
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import java.time.OffsetDateTime
import java.util.Date

/* The time deposit types built under the names TimeDepositRepositoryImpl gives their fields. */

fun TimeDepositParameters(infoDordedex: List<AccountStatement>, buyDordedex: List<AccountStatement>, parameters: Parameters?) =
    TimeDepositParameters(infoDordedex, buyDordedex, parameters)

/** The descriptions and the recalculated maximum are left to the screens. */
fun TimeDepositPriceList(
    priceListCode: String?, description: String?, dateOf: Date?, dateFinal: Date?,
    rateRange: RateRange?, amountRange: AmountRange?, rateType: String?, interestType: String?,
    minimumAmount: Double?, maximumAmount: Double?, multipleAmount: Double?, maximumAmountCustomer: Double?,
    operationType: String?, operationDuration: Int?, commission: Commission?, penalty: Penalty?,
    withholdingTax: String?, annualDivisor: Int?,
) = TimeDepositPriceList(
    priceListCode, description, dateOf, dateFinal, rateRange, amountRange, rateType, interestType, minimumAmount,
    maximumAmount, multipleAmount, maximumAmountCustomer, operationType, operationDuration, commission, penalty,
    withholdingTax, annualDivisor, null, null, null, null, null, null, 0
)

/**
 * accountDebit, amount and applicationDate are non-null and come first; every other argument may
 * be null. The arguments are positional, and many neighbours share a type, such as interests,
 * penalty and commission (Double?) or descriptionCode and productCode (String?). A swap among them
 * compiles silently, so the order must follow the TimeDeposit constructor. condivisione, bozza and
 * inviato are passed as the backend models, without conversion.
 */
fun TimeDeposit(
    accountDebit: Long, amount: Double, applicationDate: OffsetDateTime, id: Long?,
    dispositionState: TimeDeposit.StatoDisposizione?, listino: String?, duration: Int?, expiryDate: OffsetDateTime?,
    operationRate: Double?, interests: Double?, interestType: String?, penalty: Double?, penaltyType: String?,
    commission: Double?, commissionType: String?, withholdingTax: Double?, penaltyRate: Double?,
    executionDate: OffsetDateTime?, descriptionCode: String?, productCode: String?, interestDescriptionCode: String?,
    minimumAmount: Double?, maximumAmount: Double?, multipleAmount: Double?, expirationAmount: Double?,
    operationState: String?, revocable: Boolean?, extinctionDate: OffsetDateTime?, condivisione: List<Condivisione>?,
    bozza: Bozza?, inviato: Inviato?, idBozzaCollegata: Long?, operationNumber: Long?,
    openingState: TimeDeposit.StatoApertura?,
) = TimeDeposit(
    accountDebit, amount, applicationDate, id, dispositionState, listino, duration, expiryDate, operationRate,
    interests, interestType, penalty, penaltyType, commission, commissionType, withholdingTax, penaltyRate,
    executionDate, descriptionCode, productCode, interestDescriptionCode, minimumAmount, maximumAmount,
    multipleAmount, expirationAmount, operationState, revocable, extinctionDate, condivisione, bozza, inviato,
    idBozzaCollegata, operationNumber, openingState
)
