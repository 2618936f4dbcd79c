/*
 * Adapts the messages data source to the domain repository: each suspend method makes one
 * data-source call and, for fetches, throws IllegalStateException via error() when the call
 * returns null. Returned records are mapped into ComunicazioneItem for the full list and
 * MessaggioSintesi for the blocking and acceptance lists. Attachments and references go through
 * mapAttachment, and delivery dates are converted only when present. No state is kept between
 * calls beyond the injected data source.
 */
package app.data.repositories

import app.data.datasources.messaggi.MessaggiDataSource
import app.domain.models.messaggi.Allegato
import app.domain.models.messaggi.ComunicazioneItem
import app.domain.models.messaggi.MessaggioSintesi
import app.domain.repositories.MessaggiRepository
import it.torralin.hb3.achilleapi.models.MessaggioAllegato
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

class MessaggiRepositoryImpl(
    private val messaggiDataSource: MessaggiDataSource
) : MessaggiRepository {
    /**
     * A null count is treated as a failed response and thrown, not reported as zero.
     */
    override suspend fun nuovi(): Int {
        return messaggiDataSource.countNewMessages() ?: error("Response body is null in getMessaggiNuovi response")
    }

    /**
     * Keeps source order and length; an empty list maps to an empty list, and only a null one
     * throws.
     */
    override suspend fun recuperaMessaggi(): List<ComunicazioneItem> {
        val messaggi = messaggiDataSource.fetchMessages() ?: error("Response body is null in recuperaMessaggi response")
        return messaggi.map {
            // The delivery date is parsed only when non-null, so a missing date stays null instead
            // of reaching DateUtils.
            ComunicazioneItem(
                attachment = mapAttachment(it.attachment),
                body = it.body,
                compilerId = it.compilerId,
                dateRequiredDelivery = it.dateRequiredDelivery?.let { DateUtils.toDate(it) },
                description = it.description,
                messageType = it.messageType,
                reference = mapAttachment(it.reference),
                reminderDate = it.reminder,
                subject = it.subject,
                toCompileApp = it.toCompileApp,
                toCompilePerson = it.toCompilePerson,
                toCompileProfile = it.toCompileProfile,
                topic = it.topic,
                type = it.type,
                position = it.position,
                key = it.key
            )
        }
    }

    /**
     * The blocking and check-required flags of each summary are read from the record, unlike
     * accettazioni, which fixes them.
     */
    override suspend fun bloccanti(): List<MessaggioSintesi> {
        val messaggi = messaggiDataSource.fetchBlockingMessages() ?: error("Response body is null in getMessaggiBloccanti response")
        return messaggi.map {
            MessaggioSintesi(
                messageType = it.messageType,
                body = it.body,
                compilerId = it.compilerId,
                toCompileApp = it.toCompileApp,
                toCompileProfile = it.type,
                topic = it.topic,
                dateRequiredDelivery = it.dateRequiredDelivery?.let { DateUtils.toDate(it) },
                position = it.position,
                key = it.key,
                subject = it.subject,
                type = it.toCompileProfile,
                isBlocking = it.reminder,
                description = it.description,
                attachment = mapAttachment(it.attachment),
                reference = mapAttachment(it.reference),
                checkRequired = it.toCompilePerson
            )
        }

    }

    /**
     * The data source receives the enum's value string, not the constant; every summary gets
     * isBlocking true and checkRequired false whatever the record holds.
     */
    override suspend fun accettazioni(type: CDMessaggiFunctionType): List<MessaggioSintesi> {
        val messaggi = messaggiDataSource.fetchAcceptances(type.value) ?: error("Response body is null in getMessaggiAccettazioni response")
        return messaggi.map {
            MessaggioSintesi(
                messageType = it.messageType,
                body = it.body,
                compilerId = it.compilerId,
                toCompileApp = it.toCompileApp,
                toCompileProfile = it.type,
                topic = it.topic,
                dateRequiredDelivery = it.dateRequiredDelivery?.let { DateUtils.toDate(it) },
                position = it.position,
                key = it.key,
                subject = it.subject,
                type = it.toCompileProfile,
                isBlocking = true,
                description = it.description,
                attachment = mapAttachment(it.attachment),
                reference = mapAttachment(it.reference),
                checkRequired = false
            )
        }
    }

    /**
     * A null input gives null, so absent attachments and references stay absent; otherwise all six
     * fields, buffer included, are copied one to one.
     */
    fun mapAttachment(allegato: MessaggioAllegato?) =
        allegato?.let {
            Allegato(
                nome = it.nome,
                lunghezza = it.lunghezza,
                descrizione = it.descrizione,
                formato = it.formato,
                buffer = it.buffer,
                servizio = it.servizio
            )
        }

    /**
     * Only delegates; there is no result to check, so any failure comes from the data source
     * itself.
     */
    override suspend fun markAsRead(messageId: Long) {
        messaggiDataSource.markAsRead(messageId)
    }
}
