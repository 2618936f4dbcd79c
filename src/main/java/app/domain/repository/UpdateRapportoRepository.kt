package app.domain.repository

import app.correspondence.dto.AccountProfile

/** Changes an account's alias, card colours or default flag at the bank (dordedex/aggiorna). */
interface UpdateRapportoRepository {
    /** Sends the account as changed; returns the account as the bank now keeps it. */
    suspend fun updateRapporto(param: AccountProfile?): AccountProfile
}
