/*
 * Copies a contact and its vehicles between the backend's ContattoReqRes and the app's
 * ContattoReqRes2, field for field. A null vehicle list stays null in both directions.
 */
package app.data.mappers

import app.dto.contatti.ContattoMezzoReqRes2
import app.dto.contatti.ContattoReqRes2
import it.torralin.hb3.achilleapi.models.ContattoMezzoReqRes
import it.torralin.hb3.achilleapi.models.ContattoReqRes

/**
 * Positional arguments: if ContattoReqRes2's constructor were reordered, fields of the same type
 * would be swapped without a compile error.
 */
fun ContattoReqRes.toContattoReqRes2(): ContattoReqRes2 = ContattoReqRes2(
    id, nome, cognome, alias, azienda, cf, piva, indirizzo, dataNascita, luogoNascita, provinciaNascita, sesso,
    iban, email, telefono,
    mezziTrasporto?.map { ContattoMezzoReqRes2(it.seq, it.targa, it.tipoMezzo, it.provinciaMezzo, it.etichetta, it.isDefault, it.dispensaCredenziale) },
    tipoContatto, dispensaCredenziale
)

fun ContattoReqRes2.toContattoReqRes(): ContattoReqRes = ContattoReqRes(
    id = id, nome = nome, cognome = cognome, alias = alias, azienda = azienda, cf = cf, piva = piva, indirizzo = indirizzo,
    dataNascita = dataNascita, luogoNascita = luogoNascita, provinciaNascita = provinciaNascita, sesso = sesso,
    iban = iban, email = email, telefono = telefono,
    mezziTrasporto = mezziTrasporto?.map {
        // Named arguments are used here, so this direction does not depend on the constructor's
        // parameter order.
        ContattoMezzoReqRes(seq = it.seq, targa = it.targa, tipoMezzo = it.tipoMezzo, provinciaMezzo = it.provinciaMezzo,
            etichetta = it.etichetta, isDefault = it.isDefault, dispensaCredenziale = it.dispensaCredenziale)
    },
    tipoContatto = tipoContatto, dispensaCredenziale = dispensaCredenziale
)
