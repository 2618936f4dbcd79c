package app.bank.transfer.params

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import java.util.Date

/** The suspension of a recurring transfer from [dataInizioSospensione]. */
data class RepeatingSuspendRequest(
    val functionType: String?, val authenticationData: Credential?, val disposizione: String?, val valrenex: Long?,
    val statoDisposizione: String?, val dataInserimentoSospensione: Date?, val dataInizioSospensione: Date?,
) : BaseRequest
