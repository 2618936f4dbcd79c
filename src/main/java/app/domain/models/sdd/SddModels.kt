package app.domain.models.sdd

import app.correspondence.dto.AccountStatement
import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD

/** The SDD parameters: the accounts, the mandates' states (code -> label) and the bank's parameters. */
data class SddParameters(
    val accounts: List<AccountStatement>,
    val statiMandato: Map<String, String>?,
    val parameters: Map<String, Any?>?,
)

/** The mandate to authorise with the credential, for the function [functionType]. */
data class AuthenticationData(
    val functionType: String,
    val dispCredentials: Credential,
    val mandatoSdd: CDMandatoSDD,
) : BaseRequest
