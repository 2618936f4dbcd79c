/*
 * Serializes a handshake message by choosing its concrete class from the message's own type
 * string, casting to it, and letting Gson write that class's fields.
 */
package com.privator.core_av.utils.gson

import com.privator.core_av.networking.internal.models.AbstractHandshakeMessage
import com.privator.core_av.networking.internal.models.AnswerHandshakeMessage
import com.privator.core_av.networking.internal.models.CandidateHandshakeMessage
import com.privator.core_av.networking.internal.models.ManyToManyHandshakeMessage
import com.privator.core_av.networking.internal.models.OfferHandshakeMessage
import com.privator.core_av.networking.internal.models.QualityHandshakeMessage
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AbstractSignalingMessageSerializer : JsonSerializer<AbstractHandshakeMessage> {

    override fun serialize(src: AbstractHandshakeMessage, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        // The cast throws ClassCastException when the type string disagrees with the real class,
        // for example type "offer" on a CandidateHandshakeMessage; any other type value must
        // belong to a ManyToManyHandshakeMessage.
        return when(src.type) {
            "candidate" -> context.serialize(src as CandidateHandshakeMessage)
            "offer" -> context.serialize(src as OfferHandshakeMessage)
            "answer" -> context.serialize(src as AnswerHandshakeMessage)
            "updatestream" -> context.serialize(src as QualityHandshakeMessage)
            else -> context.serialize(src as ManyToManyHandshakeMessage)
        }
    }
}
