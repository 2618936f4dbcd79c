/*
 * Picks the concrete handshake message class for a JSON object from its "type" string, then asks
 * Gson to deserialize the same element as that class; a missing or unrecognised type falls through
 * to ManyToManyHandshakeMessage.
 */
package com.privator.core_av.utils.gson

import com.privator.core_av.networking.internal.models.AbstractHandshakeMessage
import com.privator.core_av.networking.internal.models.AnswerHandshakeMessage
import com.privator.core_av.networking.internal.models.CandidateHandshakeMessage
import com.privator.core_av.networking.internal.models.ManyToManyHandshakeMessage
import com.privator.core_av.networking.internal.models.OfferHandshakeMessage
import com.privator.core_av.networking.internal.models.QualityHandshakeMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AbstractSignalingMessageDeserializer : JsonDeserializer<AbstractHandshakeMessage> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AbstractHandshakeMessage? {
        // Gson's asJsonObject throws if the element is not a JSON object, while an absent "type"
        // key gives null and lands in the else branch.
        val type = json?.asJsonObject?.get("type")?.asString

        val clazz = when (type) {
            "candidate" -> CandidateHandshakeMessage::class.java
            "offer" -> OfferHandshakeMessage::class.java
            "answer" -> AnswerHandshakeMessage::class.java
            "updatestream" -> QualityHandshakeMessage::class.java
            else -> ManyToManyHandshakeMessage::class.java
        }

        // Returns null when no context is supplied.
        return context?.deserialize(json, clazz)
    }
}
