package f24.model.builders

import f24.model.CampiF24Deleghe
import f24.model.CampiF24Sp
import f24.model.Contribuente2
import f24.model.DatiAnagrafici2
import f24.model.DelegheRequest
import f24.model.Domicilio
import f24.model.SpRequest
import java.util.Date

/* The F24 models' builders with the named arguments the F24 view models call them by (star-imported there). */

fun DelegheRequest(
    dataOperazione: Date, fiscalCodePagatore: String, codRapportoValrenex: Long, personalCode: Long, provenienza: String?,
    dataInvio: Date?, progressivoDelegaInvio: Int?, progressivoInvio: Long?,
) = DelegheRequest(dataOperazione, fiscalCodePagatore, codRapportoValrenex, personalCode, provenienza, dataInvio, progressivoDelegaInvio, progressivoInvio)

fun SpRequest(annoRiferimento: Int, numeroProgressivo: Int, tipologia: String, codRapporto: Long) =
    SpRequest(annoRiferimento, numeroProgressivo, tipologia, codRapporto)

fun Contribuente2(
    codiceFiscale: String, datiAnagrafici: DatiAnagrafici2?, domicilio: Domicilio?, annoImpostaSolare: Boolean?,
    codiceFiscaleTutore: String?, codiceIdentificativoCFTutore: String?,
) = Contribuente2(codiceFiscale, datiAnagrafici, domicilio, annoImpostaSolare, codiceFiscaleTutore, codiceIdentificativoCFTutore)

/** The delegation fields of a new F24: its origin ("B0"), the operations' id and the ready-to-send flag ("U"). */
fun CampiF24Deleghe(carboraDelega: String, identificativoOperazioni: Int, chiediSeProntoPerInvio: String) =
    CampiF24Deleghe(carboraDelega, null, null, null, identificativoOperazioni, null, null, null, null, null, chiediSeProntoPerInvio)

fun CampiF24Sp(codiceTipologia: String) = CampiF24Sp(codiceTipologia, null, null, null, null, null)
