package app.base.common.data.model.cheques

import java.time.OffsetDateTime

/** A cheque book: issue date, kind, numbers of its first and last cheque, one state code a cheque (StatoAssegni). */
data class CarnetModel(
    val date: OffsetDateTime?,
    val type: String?,
    val description: String?,
    val currency: String?,
    val firstNumber: Long?,
    val lastNumber: Long?,
    val states: List<String>
)
