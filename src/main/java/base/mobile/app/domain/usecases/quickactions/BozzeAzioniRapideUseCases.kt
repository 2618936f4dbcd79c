/*
 * Lists and deletes the user's quick-action drafts through BozzeRepository, and lists One-Click
 * operations through GetListaOneClickUseCase. A private mapping turns each draft type into the
 * autosave type that keys the repository. Listing and deletion both use it, so they address the
 * same form. Fetched drafts arrive untyped and become BozzaAzioniRapide by their runtime class.
 */
package base.mobile.app.domain.usecases.quickactions

import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.base.core.domain.usecase.oneclick.GetListaOneClickUseCase
import app.data.mappers.toBollettinoDataModel
import app.domain.repositories.BozzeRepository
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.Cytenix
import app.data.mappers.toCytenixView
import app.core.base.domain.usecases.f24.toDomain
import it.torralin.hb3.achilleapi.models.ModelloF24
import it.torralin.hb3.achilleapi.models.TalbeLor
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaBozzaAzioniRapide
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida

/** The form whose drafts the bank keeps for each quick-action draft type. */
private fun CDTipologiaBozzaAzioniRapide.toDraftType(): TipologiaDraftAutosave = when (this) {
    // The when has no else, so each new CDTipologiaBozzaAzioniRapide constant needs a branch here
    // before this compiles.
    CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_BIANCO -> TipologiaDraftAutosave.BOLLETTINO_BIANCO
    CDTipologiaBozzaAzioniRapide.bOLLETTINO__POSTALE_PREMARCATO -> TipologiaDraftAutosave.BOLLETTINO_PREMARCATO
    CDTipologiaBozzaAzioniRapide.bONIFICO_ESTERO -> TipologiaDraftAutosave.BONIFICO_ESTERO
    CDTipologiaBozzaAzioniRapide.bONIFICO_FISCALE -> TipologiaDraftAutosave.BONIFICO_AG_FISCALE
    CDTipologiaBozzaAzioniRapide.fRECCIA -> TipologiaDraftAutosave.BOLLETTINO_FRECCIA
    CDTipologiaBozzaAzioniRapide.f24 -> TipologiaDraftAutosave.F24
    CDTipologiaBozzaAzioniRapide.cyteNix -> TipologiaDraftAutosave.CYTENIX
}

/** The user's drafts of one form at the bank, newest first (of the account [codiceRapporto] where given), at most [limit]. */
class ElencoBozzeAzioniRapideUseCase(private val bozzeRepository: BozzeRepository) {
    suspend fun fetchDrafts(tipologia: CDTipologiaBozzaAzioniRapide?, codiceRapporto: Long?, limit: Int): List<BozzaAzioniRapide> {
        // A null type means no form was chosen, so the repository is not called and the list is
        // empty.
        tipologia ?: return emptyList()
        // The limit trims the fetched list after the repository call rather than limiting the
        // request. A negative limit makes take throw.
        return bozzeRepository.getBozze(tipologia.toDraftType(), codiceRapporto).take(limit).map { it.toBozza(tipologia) }
    }

    /**
     * Each id is forced with !!, so a draft without an id throws. TalbeLor drafts keep only id and
     * type, and any other class throws IllegalArgumentException.
     */
    private fun Any.toBozza(tipologia: CDTipologiaBozzaAzioniRapide): BozzaAzioniRapide = when (this) {
        is BollettinoPostale -> BozzaAzioniRapide(id!!, tipologia, intestatario ?: causale, importo, dataInserimento, toBollettinoDataModel())
        is Cytenix -> BozzaAzioniRapide(id!!, tipologia, beneficiario, importo, dataInvio, toCytenixView(this))
        is ModelloF24 -> BozzaAzioniRapide(id!!, tipologia, contribuente.codiceFiscale, saldoFinale, dataInserimento, toDomain())
        is TalbeLor -> BozzaAzioniRapide(id!!, tipologia, null, null, null, null)
        else -> throw IllegalArgumentException("Not a draft: ${javaClass.name}")
    }
}

/** Deletes the draft [bozza] at the bank. */
class DeleteBozzaAzioniRapideUseCase(private val bozzeRepository: BozzeRepository) {
    /**
     * Uses the same type mapping as fetchDrafts, so a draft is deleted under the autosave type it
     * was listed by.
     */
    suspend operator fun invoke(bozza: BozzaAzioniRapide) = bozzeRepository.deleteBozza(bozza.tipologia.toDraftType(), bozza.id)
}

/** The user's One-Click operations of the quick actions' [TipologiaAzioneRapida] (none for a type without One-Click). */
class ElencoOneClickAzioniRapideUseCase(private val getListaOneClickUseCase: GetListaOneClickUseCase) {
    suspend fun fetchOneClick(tipologia: TipologiaAzioneRapida): List<AzioneRapidaItem> {
        // Only four quick-action types have a One-Click counterpart. Any other type returns an
        // empty list before the One-Click list is fetched.
        val type = when (tipologia) {
            TipologiaAzioneRapida.BONIFICO_SEPA -> CDTipologiaOneClickAzioniRapide.ixveBex
            TipologiaAzioneRapida.GIROCONTO -> CDTipologiaOneClickAzioniRapide.bONIFICOGIRO
            TipologiaAzioneRapida.RICARICA_CELLULARE -> CDTipologiaOneClickAzioniRapide.rICARICACELLULARE
            TipologiaAzioneRapida.RICARICA_CARTA_CONTO -> CDTipologiaOneClickAzioniRapide.cARTACONTODISPOCATEGORIE
            else -> return emptyList()
        }
        // The whole One-Click list is fetched on every call and filtered here by type.
        return getListaOneClickUseCase().filter { it.tipologia == type }
    }
}
