/*
 * Maps an SDD mandate's schema, state, draft and sharing between the backend models, the domain
 * model and the local draft entity. The enum mappers return null when no constant matches. The
 * sharing and draft mappers return null for a null input, and toPdf throws when the print response
 * has no PDF.
 */
package app.data.repositories

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.MandatoSDD
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.SddDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD

/* The SDD mandate between the backend's model, the domain's and the local draft, as SDDRepositoryImpl calls them. */

fun MandatoSDD.Schema.toCdSchema(): CDMandatoSDD.CDSchemaSDD? = CDMandatoSDD.CDSchemaSDD.values().find { it.value == name.uppercase() }

/**
 * Unlike the schema, the state is matched on the exact constant name: a state with no same-named
 * CDStatoSDD gives null.
 */
fun MandatoSDD.Stato.toCdStatoSdd(): CDMandatoSDD.CDStatoSDD? =
    CDMandatoSDD.CDStatoSDD.values().find { it.name == name }

fun Bozza?.toBozzaInfo(): BozzaInfo? = this?.let { BozzaInfo(it.dataUltimaModifica.toDate(), it.importo, it.intestazione, it.divisa) }

/**
 * The channel's constant name is upper-cased, so CanaleComunicazione.eMAIL becomes the Sharing
 * channel "EMAIL".
 */
fun List<Condivisione>?.toSharings(): List<Sharing?>? = this?.map { Sharing(it.canaleComunicazione.name.uppercase(), it.destinatario) }

/**
 * Null sharings are dropped. The channel matches a constant ignoring case, so "EMAIL" maps back to
 * eMAIL, and an unknown channel also falls back to eMAIL.
 */
fun mapSharingsToRest(sharings: List<Sharing?>): List<Condivisione> = sharings.filterNotNull().map { sharing ->
    Condivisione(
        Condivisione.CanaleComunicazione.values().firstOrNull { it.name.equals(sharing.channel, ignoreCase = true) }
            ?: Condivisione.CanaleComunicazione.eMAIL,
        sharing.recipient
    )
}

/**
 * A missing PDF throws IllegalStateException with this message instead of returning empty bytes.
 */
fun StampaResponse.toPdf(): ByteArray = checkNotNull(pdf) { "No pdf in the print response" }.toByteArray()

/**
 * A null relation type or schema is stored as null; otherwise its value is kept.
 */
fun toDraftEntity(userId: String?, draftType: TipologiaDraftAutosave, sdd: CDMandatoSDD) = SddDraftEntity(
    idUtente = userId,
    tipologia = draftType.value,
    tipoRelazione = sdd.tipoRelazione?.value,
    contoValrenex = sdd.contoValrenex,
    codiceIdentificativoCreditore = sdd.codiceIdentificativoCreditore,
    codiceIdentificativoDebitore = sdd.codiceIdentificativoDebitore,
    codiceMandato = sdd.codiceMandato,
    datiDiversi = sdd.datiDiversiTraDebitoreECreditore,
    nominativoCreditore = sdd.nominativoCreditore,
    nominativoDebitore = sdd.nominativoDebitore,
    schema = sdd.schema?.value,
)
