package app.data.mapping

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import app.data.repositories.toDate
import it.torralin.hb3.achilleapi.models.TimeDeposit
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit

/** A deposit of the server as the app shows it; states are matched by constant name. */
fun toTimeDepositView(it: TimeDeposit): CDTimeDeposit = CDTimeDeposit(
    it.contoValrenex, it.importo, it.dataDecorrenza.toDate(), it.id,
    it.statoDisposizione?.let { s -> CDTimeDeposit.StatoDisposizione.valueOf(s.name) },
    it.listino, it.durata, it.dataScadenza?.toDate(), it.tassoOperazione, it.interessi, it.tipoInteressi,
    it.penale, it.tipoPenale, it.commissione, it.tipoCommissioni, it.ritenutaFiscale, it.tassoPenale,
    it.esecuzione?.toDate(), it.descrizioneTasso, it.descrizioneProdotto, it.descrizioneInteressi,
    it.importoMinimo, it.importoMassimo, it.importoMultiplo, it.importoScadenza, it.statoOperazione,
    it.isRevocabile, it.dataEstenzione?.toDate(),
    it.condivisione.orEmpty().map { c -> Sharing(c.canaleComunicazione.name, c.destinatario) },
    it.bozza?.let { b -> BozzaInfo(b.dataUltimaModifica.toDate(), b.importo, b.intestazione, b.divisa) },
    it.inviato?.let { i -> F24Sent(i.importo, i.intestazione, i.dataDisposizione?.toDate()) },
    it.idBozzaCollegata, it.numeroOperazione,
    it.statoApertura?.let { s -> CDTimeDeposit.StatoApertura.valueOf(s.name) },
)
