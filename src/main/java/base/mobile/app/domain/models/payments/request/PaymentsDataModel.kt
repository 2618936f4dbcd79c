package base.mobile.app.domain.models.payments.request

import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime

/** A page of the payments list: from [offset], made between [start] and [end], of the types [typeList], at most [limit]. */
data class PaymentsDataModel(
    val offset: Long?,
    val start: OffsetDateTime?,
    val end: OffsetDateTime?,
    val typeList: List<PaymentType> = emptyList(),
    val limit: Int? = null,
)
