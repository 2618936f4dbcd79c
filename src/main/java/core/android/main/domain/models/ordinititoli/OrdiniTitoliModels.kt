package core.android.main.domain.models.ordinititoli

import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountStatement
import app.mapping.toAccountProfile
import it.torralin.hb3.achilleapi.models.Ordine
import it.torralin.hb3.achilleapi.models.ParametriBelvarix

/** The trading parameters of the orders' screen and the user's dossiers as account statements (their cards). */
data class OrdiniTitoliParametri(
    val parametri: Map<String, Any>? = null,
    val accounts: List<AccountStatement>? = null,
)

/** The orders of a dossier in the filter's period. */
data class OrdiniTitoliResponse(
    val dossierId: Long? = null,
    val orders: List<Ordine> = emptyList(),
)

fun ParametriBelvarix.toOrdiniTitoliParametri(): OrdiniTitoliParametri = OrdiniTitoliParametri(
    parametri,
    dordedex?.map {
        AccountStatement(
            it.rapporto.toAccountProfile(),
            it.saldo?.let { s -> AccountBalance(divisa = s.divisa, saldoContabile = s.saldoContabile, saldoDisponibile = s.saldoDisponibile) },
        )
    },
)
