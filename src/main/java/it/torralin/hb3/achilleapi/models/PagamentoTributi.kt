/*
 * Holds one tax-payment record as decoded from JSON, as a Moshi data class where every property is
 * nullable and defaults to null. A key that is absent from the JSON leaves its property null
 * instead of failing. So does an explicit null. Each @Json name equals its property name, so the
 * annotations fix the keys without renaming anything. Callers must null-check each field before
 * use; importo arrives as a Double, and the date fields arrive as OffsetDateTime.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi use a code-generated adapter for this class instead of
 * reflection. Moshi has no built-in adapter for OffsetDateTime, so the Moshi instance must have
 * one registered for dataNascita, dataPagamento, scadenza, terminePrimo and termineUltimo. Because
 * every parameter has a default, a JSON object such as {"importo":12.5} decodes to an instance
 * with only importo set and all other properties null.
 */
@JsonClass(generateAdapter = true)
data class PagamentoTributi(@Json(name = "beneficiario") val beneficiario: String? = null,
                            @Json(name = "bic") val bic: String? = null,
                            @Json(name = "causale") val causale: String? = null,
                            @Json(name = "categoria") val categoria: String? = null,
                            @Json(name = "cinComplessivoFreccia") val cinComplessivoFreccia: String? = null,
                            @Json(name = "cinImportoFreccia") val cinImportoFreccia: String? = null,
                            @Json(name = "cinIntermedioFreccia") val cinIntermedioFreccia: String? = null,
                            @Json(name = "codEsenzioneFreccia") val codEsenzioneFreccia: String? = null,
                            @Json(name = "codFiscaleF") val codFiscaleF: String? = null,
                            @Json(name = "codFiscaleG") val codFiscaleG: String? = null,
                            @Json(name = "idFreccia") val idFreccia: String? = null,
                            @Json(name = "codPagamento") val codPagamento: String? = null,
                            @Json(name = "codRiferimento") val codRiferimento: String? = null,
                            @Json(name = "codSia") val codSia: String? = null,
                            @Json(name = "cognome") val cognome: String? = null,
                            @Json(name = "dataNascita") val dataNascita: OffsetDateTime? = null,
                            @Json(name = "dataPagamento") val dataPagamento: OffsetDateTime? = null,
                            @Json(name = "cro") val cro: String? = null,
                            @Json(name = "nomeDitta") val nomeDitta: String? = null,
                            @Json(name = "descrizione") val descrizione: String? = null,
                            @Json(name = "descrizioneEstesa") val descrizioneEstesa: String? = null,
                            @Json(name = "descrizioneScaduto") val descrizioneScaduto: String? = null,
                            @Json(name = "guid") val guid: String? = null,
                            @Json(name = "iban") val iban: String? = null,
                            @Json(name = "importo") val importo: Double? = null,
                            @Json(name = "nome") val nome: String? = null,
                            @Json(name = "scadenza") val scadenza: OffsetDateTime? = null,
                            @Json(name = "tipoDebitore") val tipoDebitore: String? = null,
                            @Json(name = "tipoPagamento") val tipoPagamento: String? = null,
                            @Json(name = "terminePrimo") val terminePrimo: OffsetDateTime? = null,
                            @Json(name = "termineUltimo") val termineUltimo: OffsetDateTime? = null,
                            @Json(name = "urlScaduto") val urlScaduto: String? = null,
                            @Json(name = "f24") val f24: String? = null,
                            @Json(name = "luogoNascita") val luogoNascita: String? = null,
                            @Json(name = "provinciaNascita") val provinciaNascita: String? = null,
                            @Json(name = "sesso") val sesso: String? = null)
