package app.mapping

import app.correspondence.dto.AccountProfile
import app.credit.model.Categoria
import it.torralin.hb3.achilleapi.models.Category
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.CDInformazioniAutenticazioneDispositivaRest

/** The backend's models as the screens' domain models (the profile's part). */
object ViewMappers {

    fun toCDInformazioniAutenticazione(info: InformazioniAutenticazioneDispositivaRest) = CDInformazioniAutenticazioneDispositivaRest(
        info.tokenSoftware, info.codiceCredenziale, info.otp, info.codiceApplicativo, info.codiceApplicativoLabel,
        info.tempoRimanente, info.tempoTotale, info.numeroDaChiamare, info.prefissoInternazionale, info.chiamataUscente,
        info.parametri, info.tipoToken, info.otpSignaturePayload
    )

    fun toCDEsitoAutorizzazione(esito: EsitoAutorizzazioneDisposizioneRest) = CDEsitoAutorizzazioneDisposizioneRest(
        CDEsitoAutorizzazioneDisposizioneRest.Stato.values().firstOrNull { it.value == esito.stato?.getValue() },
        esito.informazioniAutenticazioneDispositiva?.let { toCDInformazioniAutenticazione(it) }
    )

    fun toCDRapporto(rapporto: ProfiloRapporto): AccountProfile = rapporto.toAccountProfile()

    fun toCDCategorie(categories: List<Category>?): List<Categoria> = categories.orEmpty().map { category ->
        Categoria(category.cssId, category.label, category.subcategories?.map { Categoria.Subcategory(it.cssId, it.label, it.value) }, category.type, category.value)
    }
}
