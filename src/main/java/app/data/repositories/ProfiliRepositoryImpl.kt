/*
 * Serves profile data by calling ProfiliDataSource and DordedexDataSource and mapping their REST
 * models into the app's own models. Whenever a source returns null, the method throws
 * IllegalStateException. Profile screen parameters, the profile menu and the post-login profile
 * are kept in CacheDataSource and served from there on later calls. Uploading a profile image
 * drops the cached profile. profili reads a flag from the cached parameter map and hands it to
 * getProfilo, which merges the profile response with the set of default accounts. Through data,
 * setData and clear, the class also holds one CDDatiAnagrafici for other callers.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.profile.datasource.ProfiliDataSource
import app.dordedex.datasource.DordedexDataSource
import app.mapping.ViewMappers
import app.f24.mapping.BaseRepository
import app.data.mapping.toCDMenuProfilo
import app.data.mapping.toCDProfiloAnagrafe
import app.data.mapping.toRestIndirizzo
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.core.data.domain.model.Province
import app.domain.models.credentials.Credential
import app.profilo.model.AdequateVerificationAccounts
import app.profilo.model.CDProfilo
import app.profilo.model.CDProfiloAbilitazione
import app.profilo.model.CDProfiloAnagrafe
import app.profilo.model.CDProfiloDatiPersonali
import app.profilo.model.CDProfiloDatiUtente
import app.profilo.model.CDProfiloImmaginePersonale
import app.profilo.model.CDRapportoADV
import app.profilo.model.CustomerAwareness
import app.profilo.model.NavBarMenu2
import app.profilo.model.PersonalDataParameters
import app.profilo.model.ScreenParameters
import app.profilo.model.ViaType
import app.domain.repositories.ProfiliRepository
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DatiAnagrafici
import it.torralin.hb3.achilleapi.models.ProfiloImmaginePersonale
import it.torralin.hb3.achilleapi.models.RapportoAnagrafe
import it.torralin.hb3.achilleapi.models.TelefonoFisso
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.CDInformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.domain.models.profili.CDDatiAnagrafici
import it.torralin.hb3.domain.models.profili.CDMenuProfilo
import it.torralin.hb3.domain.models.profili.CDModoAutenticazione
import java.util.Date

/**
 * Keeps two pieces of its own state next to the shared CacheDataSource: the DataHolder value and
 * the last flag read by profili.
 */
class ProfiliRepositoryImpl(
    private val profiliDataSource: ProfiliDataSource,
    private val cacheDataSource: CacheDataSource,
    private val dordedexDataSource: DordedexDataSource
) : BaseRepository(),
    ProfiliRepository,
    DataHolder<DataModel> {

    /**
     * Backing field for the DataHolder contract: setData writes it, data reads it and clear resets
     * it. It is null until setData is first called.
     */
    private var datiAnagrafici : CDDatiAnagrafici? = null

    /**
     * Overwritten on every profili call with the flag read from the parameter map; no method here
     * reads it back.
     */
    private var enableCtaRinnovoAdv : Boolean? = null

    /**
     * Returns the cached value when present. Otherwise it fetches, maps and stores the result. A
     * null fetch throws before anything is cached, so the next call tries again.
     */
    override suspend fun parametriProfili(): ScreenParameters {

        return cacheDataSource.parametriProfili ?:
        (profiliDataSource.parametriProfili()?.let {
            ScreenParameters(
            it.parametri,
            it.widgets,
            it.navBar?.map{
                // A missing id or label becomes an empty string and missing funzioni an empty
                // list; the last two arguments are fixed at -1 for every entry.
                NavBarMenu2(it.id ?: "",
                    it.label ?: "",
                    it.abilitato,
                    it.funzioni ?: listOf(),
                    -1,
                    -1
                )
            } ?: listOf())
        .also { cacheDataSource.parametriProfili = it }}) ?: throw IllegalStateException("Response body is null in getParametriProfili response")
    }

    override suspend fun getUserBlockInfo(
        identificazioneColonka: Boolean,
        isAdv: Boolean?
    ): CDInformazioniAutenticazioneDispositivaRest {
        // Both flags are passed through unchanged. The exception text names bloccoUtenza even
        // though this is the block-info call.
        val rsp =  (profiliDataSource.getUserBlockInfo(
            identificazioneColonka, isAdv
        ))?.let { ViewMappers.toCDInformazioniAutenticazione(it) } ?: throw IllegalStateException("Response body is null in bloccoUtenza response")
        return rsp
    }

    override suspend fun caricaImmaginePersonale(immaginePersonale: CDProfiloImmaginePersonale): CDProfiloImmaginePersonale {
        // Only the image data and its name are sent to the data source.
        val param = ProfiloImmaginePersonale(immaginePersonale.immagine, immaginePersonale.nomeImmagine)
        val data = profiliDataSource.uploadProfileImage(param)
        cacheDataSource.profilo = null // the cached profile still holds the old image
        // Built from the upload response rather than from the argument, so the caller gets back
        // what the server returned.
        return CDProfiloImmaginePersonale(data.immagine, data.nomeImmagine)
    }

    override suspend fun bloccoUtenza(credential: Credential): CDEsitoAutorizzazioneDisposizioneRest {
        // Copies every Credential field one to one into the REST credential. A null response
        // throws, and no cache is touched.
        val rsp = profiliDataSource.blockUser(
            CredenzialeDispositiva(
                            otp = credential.otp,
                            otpPin = credential.otpPin,
                            otpNuovoPin = credential.otpNuovoPin,
                            otpNextTokenCode = credential.otpNextTokenCode,
                            passwordDispositiva = credential.passwordDispositiva,
                            pin = credential.pin,
                            captcha = credential.captcha,
                            captchaAnswer = credential.captchaAnswer,
                            caratteri = credential.caratteri,
                            pwd = credential.pwd,
                            codiceDaVerificare = credential.codiceDaVerificare,
                            codiceConfermaRecapiti = credential.codiceConfermaRecapiti,
                            offline = credential.offline,
                        ))
                    ?.let { ViewMappers.toCDEsitoAutorizzazione(it) }
                    ?: throw IllegalStateException("Response body is null in bloccoUtenza response")
        return rsp
    }

    override suspend fun profili(isPreLogin: Boolean): CDProfilo {

        // The value is turned into a string and then toBoolean, so only "true" in any letter case
        // gives true. Any other text gives false, and a missing map or key gives null. Example:
        // "TRUE" gives true and "1" gives false.
        val enableCtaRinnovoAdv = (cacheDataSource.mappaParametri?.get("PRELOGIN.ENABLE_CTA_RINNOVO_ADV")?.toString()?.toBoolean())
        this.enableCtaRinnovoAdv = enableCtaRinnovoAdv

       // Pre-login calls neither read nor write the cache, so a later post-login call
       // always gets the full post-login profile.
       return if (!isPreLogin && cacheDataSource.profilo != null){
           // Served only for post-login calls; the null check on the line above is what makes the
           // non-null assertion hold.
           cacheDataSource.profilo!!}
       else
        (getProfilo(isPreLogin, enableCtaRinnovoAdv)
            ?: throw IllegalStateException("Response body is null in getProfilo response")).also { if (!isPreLogin) cacheDataSource.profilo = it }
    }

    /**
     * Sends the contact data and returns the codiceDisposizione from the response. It returns an
     * empty string when the response id or its code is missing.
     */
    override suspend fun aggiornaRecapiti(datiAnagrafici: CDDatiAnagrafici): String {
        with(profiliDataSource){
            return updateContacts(body =
                DatiAnagrafici(
                    codiceAlias=datiAnagrafici.codiceAlias,
                    modoAutenticazione=DatiAnagrafici.ModoAutenticazione.values().firstOrNull { it.value== datiAnagrafici?.modoAutenticazione?.value },
                    cellulare=datiAnagrafici.cellulare,
                    email=datiAnagrafici.email,
                    telefonoFisso=datiAnagrafici.telefonoFisso?.let { TelefonoFisso(it.prefisso, it.numero)},
                    indirizzoResidenza=(datiAnagrafici.indirizzoResidenza?.let { toRestIndirizzo(it) }),
                    indirizzoDomicilio=(datiAnagrafici.indirizzoDomicilio?.let { toRestIndirizzo(it) }),
                    dordedex=(datiAnagrafici.dordedex?.map{ RapportoAnagrafe(
                        iban=it.iban,
                        intestazione=it.intestazione,
                        codiceRapporto=it.codiceRapporto,
                        pan=it.pan,
                        indirizzo=it.indirizzo?.let { toRestIndirizzo(it) }
                    ) })
                )
                ).id?.codiceDisposizione ?: ""
        }
    }

    override suspend fun getMenuProfilo(): List<CDMenuProfilo>? {
        // An empty list is non-null, so once cached it is served from the cache too. A null
        // response throws and nothing is stored.
        return cacheDataSource.menuProfilo ?: (profiliDataSource.getProfileMenu()
            ?.map { toCDMenuProfilo(it) }
            ?: throw IllegalStateException("Response body is null in getMenuProfilo response"))
            .also { cacheDataSource.menuProfilo = it }
    }

    override suspend fun parametriDatiPersonali(): PersonalDataParameters? {
       // Not cached, so every call fetches the parameters again.
       return (profiliDataSource.getPersonalDataParameters()?.let {

        // Unchecked cast: if the key is missing or holds no map, the cast throws and the whole
        // call fails.
        val via = (it.parametri?.get("DATIPERSONALICOMPLETI.TIPOVIA") as Map<String, String>)

        // P.ZZA and VIA come before the other street types
        val listZavia = via.filter { it.key == "P.ZZA" || it.key == "VIA" }.map { ViaType(it.key, it.value) }.sortedBy { it.descrizione }
        // Example: keys VIA, P.ZZA, CORSO and LARGO give VIA and P.ZZA first, sorted by
        // descrizione, then CORSO and LARGO, sorted the same way within their group.
        val listVia = via.filter { it.key != "P.ZZA" && it.key != "VIA" }.map { ViaType(it.key, it.value) }.sortedBy { it.descrizione }

        val province = (it.parametri?.get("DATIPERSONALICOMPLETI.PROVINCE") as Map<String, String>)

        PersonalDataParameters(
            (listZavia + listVia),
            province.map { Province(it.key, it.value) }.sortedBy { it.description },
            (it.parametri?.get("DATIPERSONALICOMPLETI.DATIGESTITI") as? ArrayList<*>)?.contains(
                "INDIRIZZODOMICILIO"
            ) ?: false,
            (it.parametri?.get("DATIPERSONALICOMPLETI.DATIGESTITI") as? ArrayList<*>)?.contains(
                "CELLULARE"
            ) ?: false,
            (it.parametri?.get("DATIPERSONALICOMPLETI.DATIGESTITI") as? ArrayList<*>)?.contains(
                "EMAIL"
            ) ?: false
        )
    }) ?: throw IllegalStateException("Response body is null in getParametriDatiPersonali response")

    }

    override suspend fun getDettaglioProfilo(): CDProfiloAnagrafe? {
        // Not cached. The response is mapped with the same toCDProfiloAnagrafe used for the
        // anagrafe nested in the full profile.
        return (profiliDataSource.getProfileDetail()?.let {
        toCDProfiloAnagrafe(it)})
            ?: throw IllegalStateException("Response body is null in getDettaglioProfilo response")
    }

    private suspend fun getProfilo(isPreLogin: Boolean, enableCtaRinnovoAdv: Boolean?): CDProfilo? {
           // Returns null only when the profile response itself is null, which profili then turns
           // into an exception. A null default-accounts response throws from inside this block
           // instead.
           return profiliDataSource.getProfile(isPreLogin = !isPreLogin)?.let {

               // marks the accounts that are set as default for a service
               val fullActivableAccountsInAdv = run {
               // A null response aborts the whole profile load, while a present response without
               // dordedexPredefiniti just yields an empty set. A non-numeric
               // codiceRapportoPredefinito makes toLong throw NumberFormatException.
               val fullActivableAccounts =  (dordedexDataSource.getDordedexPredefiniti()
                   ?: throw IllegalStateException("Response body is null in recuperaDordedexPredefiniti response"))
                   .dordedexPredefiniti?.mapNotNull { it.codiceRapportoPredefinito?.toLong() }?.toSet() ?: emptySet()

                   // Each account is copied with predefinito set when its id is in the default
                   // set. A null id is looked up as -1L, so it matches only if -1 is in the set.
                   it.dordedex.orEmpty().map {
                       it.copy(predefinito = fullActivableAccounts.contains(it.id ?: -1L))
                   }
               }

               // A missing datiUtente leaves the user-data part of the profile null.
               val datiUtenteTransform = it.datiUtente?.let { datiUtente ->
                CDProfiloDatiUtente(
                    datiUtente.codiceABI,
                    datiUtente.codiceUtente,
                    datiUtente.userInternet,
                    datiUtente.codiceInternoUtente,
                    datiUtente.codiceAlias,
                    datiUtente.modoAutenticazione?.let { modo -> CDModoAutenticazione.valueOf(modo.toString()) },
                    datiUtente.codiceIstituto,
                    datiUtente.codiceIstituto2x,
                    datiUtente.codiceProdotto,
                    datiUtente.codiceProdottoSmsAlert,
                    datiUtente.codiceContratto,
                    datiUtente.codiceCabRiferimento,
                    datiUtente.ndg,
                    datiUtente.datiPersonali?.let { datiPersonali ->
                        CDProfiloDatiPersonali(
                            datiPersonali.cellulare,
                            datiPersonali.email,
                            datiPersonali.codiceFiscale,
                            datiPersonali.descrizione,
                            datiPersonali.indirizzo,
                            datiPersonali.dataNascita?.let { Date.from(it.toInstant()) },
                            datiPersonali.luogoNascita,
                            datiPersonali.naturaGiuridica,
                            datiPersonali.lingua,
                            datiPersonali.anagrafe?.let {
                                toCDProfiloAnagrafe(it)
                            },
                            datiPersonali.immaginePersonale?.let { immaginePersonale ->
                                CDProfiloImmaginePersonale(
                                    immaginePersonale.immagine,
                                    immaginePersonale.nomeImmagine
                                )
                            }
                        )
                    },
                    )
            }

                // Arguments are positional, so their order must follow the CDProfilo constructor.
                // The flag read by profili is passed last unchanged, so it may be null.
                CDProfilo(
                    datiUtenteTransform,
                    fullActivableAccountsInAdv.map { ViewMappers.toCDRapporto(it) },

                    it.customerAwarenessList?.map{
                     // One CustomerAwareness per entry, with tutorial code and flag copied as they
                     // are; a missing list gives an empty one.
                     CustomerAwareness (it.codiceTutorial, it.flag )
                    } ?: listOf(),

                    it.abilitazioni?.map {
                        // A missing codiciRapporto list becomes empty, so every entry carries a
                        // list.
                        CDProfiloAbilitazione(
                            it.servizio,
                            it.codiciRapporto ?: listOf()
                        ) } ?: listOf(),

                    (it.dataUltimoAccesso?.let { Date.from(it.toInstant()) }),
                    ViewMappers.toCDCategorie(it.categories),
                    it.tags ?: listOf(),
                    it.adeguataVerificaDordedex?.let {
                        // Present only when the response has adeguataVerificaDordedex; otherwise
                        // this argument is null.
                        AdequateVerificationAccounts(
                            it.giorniGracePeriod,
                            it.disabilitaDordedex,
                            it.dordedexADV?.map {
                                CDRapportoADV(
                                it.codiceRapporto,
                                it.codiceRapportoFormattatoPerTipo,
                                it.iban,
                                it.abilitato,
                                it.giorniResidui ?: 0
                            ) } ?: listOf())
                    },
                    it.snap,
                    it.readOnlyCampiData,
                    enableCtaRinnovoAdv
                )



            }
        }


    /**
     * Returns the value from the last setData call, or null before it and after clear.
     */
    override val data: DataModel?
        get() = datiAnagrafici

    override fun setData(data: DataModel) {
            // Cast without a check: any DataModel that is not a CDDatiAnagrafici throws
            // ClassCastException.
            datiAnagrafici = data as CDDatiAnagrafici
        }

    override fun authenticate(authenticationType: CDAutenticazioniFunctionType,dispCredentials: Credential): BaseRequest {
        TODO("Not yet implemented")
    }

    override fun clear() {
        // Resets only the held value; the entries in CacheDataSource are left as they are.
        datiAnagrafici = null
    }

}
