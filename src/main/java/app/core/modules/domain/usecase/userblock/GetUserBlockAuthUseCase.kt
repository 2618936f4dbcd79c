package app.core.modules.domain.usecase.userblock

import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.domain.repositories.ProfiliRepository
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.ui.auth.AuthType

/**
 * How the block of the user is authorised (GET profili/bloccoUtenza): handed to the screen as an
 * [AuthorizationRequiredException] (under the profile's function, the block having none of its own), which
 * its error observer turns into the PIN pad.
 */
class GetUserBlockAuthUseCase(private val repository: ProfiliRepository) {

    suspend fun execute(): Nothing {
        val info = repository.getUserBlockInfo(false, null)
        val authType = when {
            info.tokenSoftware == true -> AuthType.RSA
            info.codiceCredenziale == "DP310" || info.codiceCredenziale == "OTP" -> AuthType.DP310
            else -> AuthType.SMART_OTP
        }
        throw AuthorizationRequiredException(CDAutenticazioniFunctionType.DATI_PERSONALI, null, authType)
    }
}
