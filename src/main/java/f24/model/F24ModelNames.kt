package f24.model

import java.util.Date

/* The names F24ViewModel's local draft reads the F24 model by. */

val F24Model.taxpayer: Contribuente2 get() = contribuente
val Contribuente2.fiscalCode: String? get() = codiceFiscale
val F24Model.spFields: CampiF24Sp? get() = campiF24SP
val CampiF24Sp.referenceYear: Int? get() = annoRiferimento
val CampiF24Sp.progressiveNumber: Int? get() = progressivoInserimento
val F24Model.section: String? get() = tipologia

/** The extraction date the summary sends is the operation date. */
val F24Model.dataEstrazione: Date? get() = dataOperazione

/** A copy with the given fields changed ([dataEstrazione] is the operation date, [stato] the disposition's state). */
fun F24Model.copy(
    dataInserimento: Date? = this.dataInserimento, dataEstrazione: Date? = dataOperazione, dataPagamento: Date = this.dataPagamento,
    contribuente: Contribuente2 = this.contribuente, campiF24Deleghe: CampiF24Deleghe? = this.campiF24DelegheRB,
    campiF24DelegheRB: CampiF24Deleghe? = campiF24Deleghe, campiF24SP: CampiF24Sp? = this.campiF24SP,
    stato: it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione? = state,
) = F24Model(codiceRapporto, codiceAzienda, codiceCAB, dataInserimento, dataEstrazione, dataPagamento, this.stato, revocabile, tipologia,
    saldoFinale, idContattoBeneficiario, contribuente, id, idBozzaCollegata, bozza, inviato, idOneClickCollegata, erario, inps, regioni,
    tributiLocali, entiPrevidenziali, inail, semplificato, identificativi, accise, iud, campiF24DelegheRB, campiF24SP,
    titolarePagamentoDiverso, stato)
