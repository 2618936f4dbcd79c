package app.main.modules.domain.model.posizionefiscale

import java.util.Date

/** The securities fiscal position by tax year: losses set aside, tax credits, their expiry. */
data class PosizioneFiscaleAnniModel(
    val codiceFiscale: String? = null,
    val intestatario: String? = null,
    val anni: List<PosizioneFiscaleAnniElementoModel>? = null,
)

data class PosizioneFiscaleAnniElementoModel(
    val anno: Int? = null,
    val annoScadenza: Int? = null,
    val esito: String? = null,
    val importoTotaleAnno: Double? = null,
    val minusvalenzeAccantonate: Double? = null,
    val creditiImposta: Double? = null,
    val minusvalenzeImportate: Double? = null,
    val minusvalenzeCertificate: Double? = null,
)

/** The realised gains and losses of a tax year, one movement each. */
data class PosizioneFiscaleMeseModel(
    val codiceFiscale: String? = null,
    val intestatario: String? = null,
    val anno: Int? = null,
    val movimenti: List<PosizioneFiscaleMeseElementoModel>? = null,
)

data class PosizioneFiscaleMeseElementoModel(
    val dataInserimento: Date? = null,
    val numeroInserimento: Long? = null,
    val dataValuta: Date? = null,
    val nomeTitolo: String? = null,
    val ritenutaVersata: Double? = null,
    val creditoImpostaDisponibile: Double? = null,
    val segnoImporto: String? = null,
    val importo: Double? = null,
)
