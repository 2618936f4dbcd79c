package mappers.ui.contacts

import app.dto.contatti.ContattoReqRes2
import it.torralin.hb3.achilleapi.models.ContattoIbanReqRes
import it.torralin.hb3.evmera.ui.contacts.UiContact

/** The contact as the screens show it: listed by its alias, else name and surname, else company. */
fun ContattoReqRes2.toUiContact(): UiContact = UiContact(
    id = id,
    name = alias?.takeIf { it.isNotBlank() } ?: listOfNotNull(nome, cognome).joinToString(" ").ifBlank { azienda },
    nome = nome,
    cognome = cognome,
    ragioneSociale = azienda,
    codiceFiscale = cf,
    piva = piva,
    cellulare = telefono?.firstOrNull { it.isDefault == true }?.numero ?: telefono?.firstOrNull()?.numero,
    email = email?.firstOrNull { it.isDefault == true }?.indirizzo ?: email?.firstOrNull()?.indirizzo,
    indirizzoUfficio = indirizzo?.let { UiContact.UiContactAddress(via = it.indirizzo, comune = it.comune, provincia = it.provincia, cap = it.cap) },
    iban = iban?.map { UiContact.UiContactIban(id = it.seq, iban = it.iban, descrizione = it.ibanAlias) },
    flagPersona = tipoContatto,
    mezziDiTrasporto = mezziTrasporto?.map { UiContact.UiContactMezzoTrasporto(id = it.seq, targa = it.targa, isSaved = true) },
    favorite = dispensaCredenziale == true,
    sesso = sesso,
)

/** The contact as the bank reads it (the merge names the main contact by it). */
fun UiContact.toCDContact(): ContattoReqRes2 = ContattoReqRes2(
    id, nome, cognome, name, ragioneSociale, codiceFiscale, piva, null, null, null, null, sesso,
    iban?.mapIndexed { i, it -> ContattoIbanReqRes(seq = it.id ?: (i + 1L), iban = it.iban, ibanAlias = it.descrizione) },
    null, null, null, flagPersona, favorite
)
