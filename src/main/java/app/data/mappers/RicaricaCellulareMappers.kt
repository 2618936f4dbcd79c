package app.data.mappers

import app.correspondence.dto.AccountStatement
import app.phone.recharge.v1.PhoneRecharge
import it.torralin.hb3.achilleapi.models.RicaricaCellulare
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RicaricaCellulareDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** The accounts of a parameters answer with their balances. */
fun List<SaldoRapporto>?.toAccountStatements(): List<AccountStatement> = mapDordedex(this)

/** The top-up form kept as the user's local draft. */
fun toDraftEntity(userId: String?, tipologia: TipologiaDraftAutosave, recharge: PhoneRecharge) = RicaricaCellulareDraftEntity(
    idUtente = userId,
    tipologia = tipologia.value,
    codiceRapporto = recharge.accountCode,
    taglioRicarica = recharge.rechargeAmount,
    numeroCellulare = recharge.mobileNumber,
    codiceSia = recharge.siaCode,
)

/** A top-up as the bank returns it once authorised (DettaglioDisposizioneTipizzata.ricaricaCellulare). */
fun toPhoneRecharge(r: RicaricaCellulare) = PhoneRecharge(
    r.id, null, null, r.rrn, r.codiceIstituto, r.codiceUtente, r.codiceRapporto, r.taglioRicarica, r.totaleValrenex,
    r.commissioniServizio, r.commissioniOperazione, null, r.dataContabile, r.dataValuta, r.numeroCellulare,
    r.idContattoBeneficiario, r.nomeBeneficiario, r.statoRicarica, r.nomeGestore, r.codiceSia, r.idBozzaCollegata,
    r.annoRrn, r.dataOraRisposta, r.divisa, r.idOperazione, r.idOneClickCollegata
)
