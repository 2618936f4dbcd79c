/*
 * Forwards contact searches, reads, checks, saves and merges to the contacts data source. The
 * mappers convert between the domain's ContattoReqRes2 and the data source's model in both
 * directions.
 */
package app.data.repositories

import app.data.datasources.contatti.ContattiDataSource
import app.data.mappers.toContattoReqRes
import app.data.mappers.toContattoReqRes2
import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2
import it.torralin.hb3.achilleapi.models.ParametriContatti

class ContattiRepositoryImpl(private val contattiDataSource: ContattiDataSource) : ContattiRepository {

    /**
     * Only four search criteria are offered here. The data source's fourth and sixth parameters
     * are always sent as null.
     */
    override suspend fun search(ricerca: String?, nome: String?, cognome: String?, azienda: String?): List<ContattoReqRes2> =
        contattiDataSource.search(ricerca, nome, cognome, null, azienda, null).map { it.toContattoReqRes2() }

    override suspend fun getContatto(id: Long): ContattoReqRes2 = contattiDataSource.getContact(id).toContattoReqRes2()

    override suspend fun getParametri(): ParametriContatti = contattiDataSource.getParametri()

    /**
     * The check's answer is a String and is returned unchanged.
     */
    override suspend fun controlla(contatto: ContattoReqRes2): String = contattiDataSource.check(contatto.toContattoReqRes())

    override suspend fun salva(contatto: ContattoReqRes2): Long = contattiDataSource.save(contatto.toContattoReqRes())

    /**
     * Each contact is converted before the merge, and the data source returns a single Long for
     * the whole list.
     */
    override suspend fun unisci(contatti: List<ContattoReqRes2>): Long = contattiDataSource.merge(contatti.map { it.toContattoReqRes() })
}
