/*
 * Top-level functions named like the phone top-up's classes, each passing its arguments on to that
 * class's constructor, so the repository can build carriers, denominations, parameters and top-ups
 * under these parameter names. Most forward their arguments in the order they receive them;
 * RechargeDenominations reorders its arguments. PhoneRecharge gives every parameter a null
 * default, so a caller names only the fields it has.
 */
package app.data.repositories

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import app.correspondence.dto.AccountStatement
import app.phone.recharge.v1.PhoneRecharge
import app.phone.recharge.v1.RechargeDenomination
import app.phone.recharge.v1.RechargeDenominations
import app.phone.recharge.v1.RechargeParameters
import app.phone.recharge.v1.TelephoneCarrier
import java.time.OffsetDateTime

/* The top-up's types built under the names RicaricaCellulareRepositoryImpl gives their fields. */

fun PhoneRecharge(
    rechargeId: Long? = null, draft: BozzaInfo? = null, sent: F24Sent? = null, rrn: String? = null,
    institutionCode: Int? = null, userCode: String? = null, accountCode: Long? = null, rechargeAmount: Double? = null,
    totalCharge: Double? = null, serviceFee: Double? = null, operationFee: Double? = null, sharing: List<Sharing>? = null,
    accountingDate: OffsetDateTime? = null, valueDate: OffsetDateTime? = null, mobileNumber: String? = null,
    beneficiaryContactId: Long? = null, beneficiaryName: String? = null, rechargeStatus: String? = null,
    carrierName: String? = null, siaCode: String? = null, linkedDraftId: Long? = null, rrnYear: Int? = null,
    responseDateTime: OffsetDateTime? = null, currency: String? = null, operationId: String? = null,
    linkedOneClickId: Long? = null,
) = PhoneRecharge(
    rechargeId, draft, sent, rrn, institutionCode, userCode, accountCode, rechargeAmount, totalCharge, serviceFee,
    operationFee, sharing, accountingDate, valueDate, mobileNumber, beneficiaryContactId, beneficiaryName, rechargeStatus,
    carrierName, siaCode, linkedDraftId, rrnYear, responseDateTime, currency, operationId, linkedOneClickId
)

/**
 * The denomination and the SIA code are passed on in the same order.
 */
fun TelephoneCarrier(denomination: String?, siaCode: String?) = TelephoneCarrier(denomination, siaCode)

/**
 * The five figures are forwarded unchanged and in order. All are nullable, so a missing fee stays
 * null rather than becoming zero.
 */
fun RechargeDenomination(operationFee: Double?, serviceFee: Double?, currency: String?, amount: Double?, totalCharge: Double?) =
    RechargeDenomination(operationFee, serviceFee, currency, amount, totalCharge)

/**
 * Takes the list first but passes rrn first: a call with (list, rrn, year, time) becomes the
 * constructor call (rrn, list, year, time).
 */
fun RechargeDenominations(denominations: List<RechargeDenomination>, rrn: String?, rrnYear: Int?, responseDateTime: OffsetDateTime?) =
    RechargeDenominations(rrn, denominations, rrnYear, responseDateTime)

/**
 * The accounts and the parameter map are passed on as given, nulls included.
 */
fun RechargeParameters(accounts: List<AccountStatement>?, parameters: Map<String, Any?>?) = RechargeParameters(accounts, parameters)
