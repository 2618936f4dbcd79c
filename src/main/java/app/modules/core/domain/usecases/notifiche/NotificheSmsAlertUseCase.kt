/*
 * getSmsAlert reads the session's ABI and user code from the cache and fetches the alerts. It then
 * converts the response into CDSmsAlert, field by field. toSmsAlert converts in the other
 * direction. The two are not exact inverses: the fetch drops null list entries and turns null
 * dordedex values into false.
 */
package app.modules.core.domain.usecases.notifiche

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.SmsAlertApi
import app.notifications.preferences.ChannelSettings
import app.notifications.preferences.ServiceSettings
import it.torralin.hb3.achilleapi.models.Canale
import it.torralin.hb3.achilleapi.models.SmsAlert
import it.torralin.hb3.achilleapi.models.Servizio
import it.torralin.hb3.domain.models.gestionenotifiche.CDSmsAlert

/** The user's SMS and e-mail alerts as the bank keeps them, and the bank's form of a changed one. */
class NotificheSmsAlertUseCase(private val api: SmsAlertApi, private val cacheDataSource: CacheDataSource) {

    /**
     * Throws IllegalStateException before any request if the cache lacks the ABI or the user code.
     */
    suspend fun getSmsAlert(): CDSmsAlert {
        val alert = api.getSmsAlert(
            cacheDataSource.abi ?: throw IllegalStateException("No session"),
            cacheDataSource.userCode ?: throw IllegalStateException("No session")
        ).bodyOrThrow()
        // alert may be null here (safe calls); then every field of the result is null.
        return CDSmsAlert(
            notifiche = alert?.notifiche?.filterNotNull()?.map {
                // Arguments are positional: area code, SMS alert function, IHB function, then the
                // SMS and e-mail channels. A missing channel stays null.
                ServiceSettings(it.codiceArea, it.funzioneSmsAlert, it.funzioneIhb, it.sms?.let { c -> ChannelSettings(c.enabled, c.selected) },
                    it.email?.let { c -> ChannelSettings(c.enabled, c.selected) })
            },
            dordedex = alert?.dordedex?.mapValues { it.value == true },
            cellulare = alert?.cellulare, email = alert?.email, contoValrenex = alert?.contoValrenex,
            dordedexValrenex = alert?.dordedexValrenex?.filterNotNull(), lingua = alert?.lingua,
            mostraCellulare = alert?.mostraCellulare, mostraEmail = alert?.mostraEmail,
            gestioneSogliaConto = alert?.gestioneSogliaConto, gestioneSogliaCarte = alert?.gestioneSogliaCarte,
            tipoProdotto = alert?.tipoProdotto,
        )
    }

    /** [alert] as the bank reads it in the authorised change. */
    fun toSmsAlert(alert: CDSmsAlert): SmsAlert = SmsAlert(
        notifiche = alert.notifiche?.map {
            // Same positional order as ServiceSettings, so a fetched service comes back with the
            // same fields.
            Servizio(it.areaCode, it.smsAlertFunction, it.ihbFunction, it.sms?.let { c -> Canale(c.enabled, c.selected) },
                it.email?.let { c -> Canale(c.enabled, c.selected) })
        },
        dordedex = alert.dordedex, cellulare = alert.cellulare, email = alert.email, contoValrenex = alert.contoValrenex,
        dordedexValrenex = alert.dordedexValrenex, lingua = alert.lingua, mostraCellulare = alert.mostraCellulare,
        mostraEmail = alert.mostraEmail, gestioneSogliaConto = alert.gestioneSogliaConto,
        gestioneSogliaCarte = alert.gestioneSogliaCarte, tipoProdotto = alert.tipoProdotto,
    )
}
