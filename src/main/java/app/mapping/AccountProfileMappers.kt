package app.mapping

import app.correspondence.dto.AccountProfile
import app.correspondence.dto.SecuritiesCode
import it.torralin.hb3.achilleapi.models.ProfiloRapporto

/** The backend's account as the app keeps it; codiceTitoli becomes a SecuritiesCode (branch, account, progressive). */
fun ProfiloRapporto.toAccountProfile(): AccountProfile = AccountProfile(
    id = id,
    predefinito = predefinito,
    alias = alias,
    intestazione = intestazione,
    coloreCardLight = coloreCardLight,
    coloreCardDark = coloreCardDark,
    servizio = servizio,
    filiale = filiale,
    numeroConto = numeroConto,
    iban = iban,
    cab = cab,
    codiceFiscale = codiceFiscale,
    bic = bic,
    isEstero = isEstero,
    divisa = divisa,
    divise = divise,
    categoria = categoria,
    stato = stato,
    cointestatari = cointestatari,
    codiceTitoli = codiceTitoli?.run { SecuritiesCode(filiale, conto, progressivo) },
    pan = pan,
    codiceRapportoFormattatoPerTipo = codiceRapportoFormattatoPerTipo,
    tipoLegame = tipoLegame,
    tipoCollegamento = tipoCollegamento,
    isEstinto = isEstinto,
    codiceRapportoFormatoBanca = codiceRapportoFormatoBanca,
    tipologia = tipologia.toTipologiaRapporto(),
    dispositivo = dispositivo,
)
