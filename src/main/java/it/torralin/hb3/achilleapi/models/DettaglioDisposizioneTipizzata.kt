/*
 * Holds sixteen optional nested sections, each read from and written to the JSON key named in its
 * @Json annotation. Every section defaults to null, so a JSON body that carries only some of the
 * keys still builds a complete object with the rest left null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi's code generator supplies
 * DettaglioDisposizioneTipizzataJsonAdapter, which depends on this constructor's parameter order
 * and types.
 */
@JsonClass(generateAdapter = true)
data class DettaglioDisposizioneTipizzata(
    @Json(name = "ixveBex") val ixveBex: IxveBex? = null,
    @Json(name = "f24") val f24: ModelloF24? = null,
    @Json(name = "talbeLor") val talbeLor: TalbeLor? = null,
    @Json(name = "bollettinoPostale") val bollettinoPostale: BollettinoPostale? = null,
    @Json(name = "pagamentoFreccia") val pagamentoFreccia: Freccia? = null,
    @Json(name = "mav") val mav: Mav? = null,
    @Json(name = "rav") val rav: Rav? = null,
    @Json(name = "ricaricaCellulare") val ricaricaCellulare: RicaricaCellulare? = null,
    @Json(name = "bolloAci") val bolloAci: BolloACI? = null,
    @Json(name = "pagamentoPaypal") val pagamentoPaypal: PagamentoPaypal? = null,
    @Json(name = "pagamentoCBill") val pagamentoCBill: Fattura? = null,
    @Json(name = "cartaRicaricabile") val cartaRicaricabile: RicaricaCarte? = null,
    @Json(name = "ccard") val ccard: CCard? = null,
    @Json(name = "bonificoDomiciliato") val bonificoDomiciliato: BonificoDomiciliato? = null,
    @Json(name = "postepay") val postepay: Postepay? = null,
    @Json(name = "cytenix") val cytenix: Cytenix? = null
)
