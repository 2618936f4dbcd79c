package app.correspondence.dto

import it.torralin.hb3.domain.models.dordedex.CDTipologiaRapporto

/**
 * CDRapporto: one of the user's accounts, cards, savings books or dossiers as the app keeps it (the
 * domain copy of the backend's ProfiloRapporto), with the alias, card colours and default flag that the
 * user can change (dordedex/aggiorna).
 */
data class AccountProfile(
    val id: Long? = null,
    val predefinito: Boolean? = null,
    val alias: String? = null,
    val intestazione: String? = null,
    val coloreCardLight: String? = null,
    val coloreCardDark: String? = null,
    val servizio: Int? = null,
    val filiale: Int? = null,
    val numeroConto: Long? = null,
    val iban: String? = null,
    val cab: String? = null,
    val codiceFiscale: String? = null,
    val bic: String? = null,
    val isEstero: Boolean? = null,
    val divisa: String? = null,
    val divise: List<String>? = null,
    val categoria: String? = null,
    val stato: String? = null,
    val cointestatari: List<String>? = null,
    val codiceTitoli: SecuritiesCode? = null,
    val pan: String? = null,
    val codiceRapportoFormattatoPerTipo: String? = null,
    val tipoLegame: String? = null,
    val tipoCollegamento: String? = null,
    val isEstinto: Boolean? = null,
    val codiceRapportoFormatoBanca: String? = null,
    val tipologia: CDTipologiaRapporto? = null,
    val dispositivo: Boolean? = null,
    /** The drawable shown in place of the card when the service has personalised images. */
    val personalizedImageName: String? = null,
) {
    /** The key of the account's default card colour (CardColorHandler) when it has none of its own. */
    val cardId: String? get() = id?.toString()
}
