package app.bank.transfer.params

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential

/** The authorisation of a disposition: the function, the user's credentials and the disposition's id. */
data class DispositionCredentials(
    val functionType: String,
    val dispCredentials: Credential,
    val id: Long? = null,
) : BaseRequest
