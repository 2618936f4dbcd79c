package app.banking.common.domain.model.carnet

import app.base.common.data.model.cheques.CarnetModel

/** The cheque books of the account [accountId] with the bank's counters. */
data class CarnetDetails(
    val accountId: Long,
    val carnet: List<CarnetModel>,
    val numeroCarnet: Int,
    val totaleAssegniAMano: Int
)
