package it.torralin.hb3.evmera.ui.payments.filter

import it.torralin.hb3.domain.models.payments.request.PaymentState
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime

/** The payments filter under the names the filter screen gives its fields. */
fun PaymentsFilter(
    reportCode: Long?, minAmount: Double?, maxAmount: Double?, states: List<PaymentState>?, keywords: CharSequence?,
    type: List<PaymentType>?, fromDate: OffsetDateTime?, toDate: OffsetDateTime?,
) = PaymentsFilter(reportCode, minAmount, maxAmount, states, keywords?.toString(), type, fromDate, toDate)

/** The filter the payments list starts from: an account ([dealId], the filter's report code), types and period. */
fun PaymentsFilter(dealId: Long?, types: List<PaymentType>, fromDate: OffsetDateTime?, toDate: OffsetDateTime?) =
    PaymentsFilter(dealId, null, null, emptyList(), null, types, fromDate, toDate)

/** The payment types the filter offers, under the name the payments list gives them. */
fun PaymentsTypes(types: Collection<PaymentType>?) = PaymentsTypes(types?.toList())
