package app.domain.repositories

import app.dto.contatti.ContattoReqRes2
import it.torralin.hb3.achilleapi.models.ParametriContatti

/** The user's contacts: search, one contact, the form's parameters, check, save (to authorise) and merge. */
interface ContattiRepository {
    suspend fun search(ricerca: String?, nome: String?, cognome: String?, azienda: String?): List<ContattoReqRes2>

    suspend fun getContatto(id: Long): ContattoReqRes2

    suspend fun getParametri(): ParametriContatti

    suspend fun controlla(contatto: ContattoReqRes2): String

    suspend fun salva(contatto: ContattoReqRes2): Long

    suspend fun unisci(contatti: List<ContattoReqRes2>): Long
}
