/*
 * Converts between JSON objects and ValidateResponse with Moshi's streaming reader and writer.
 * fromJson matches each key by its position in options, reads it into a local, and records each
 * optional key it sees in a bit mask. It then builds the object through the defaults constructor
 * cached in constructorRef. toJson writes all nineteen fields back in declaration order. A key's
 * index in options, its constructor parameter position and its mask bit must stay equal, or values
 * land in the wrong fields.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi Codegen crea automaticamente questo adapter, gestendo i valori null.
 */
class ValidateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateResponse>() {

    // Definisce i nomi dei campi JSON (chiavi) da mappare
    val options = JsonReader.Options.of(
        "esito",
        "userid",
        "infoFallimento",
        "codiceFallimento",
        "loginType",
        "esitoDisponibile",
        "lunghezzaMassimaCredenziale",
        "lunghezzaMinimaCredenziale",
        "numeroDaChiamare",
        "otp",
        "otpEmulato",
        "prefissoInternazionale",
        "tempoRimanente",
        "tempoTotale",
        "token",
        "chiamataUscente",
        "isCaptchaRequired",
        "lunghezzaPin",
        "posizioniRichieste"
    )

    // Adapters per i tipi di dato
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "esito")
    /**
     * This has the same Java type as stringAdapter. The difference is at the call site: a null it
     * returns is stored, while a null from stringAdapter is turned into an error.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "infoFallimento")
    /**
     * javaObjectType asks for boxed Integer, so an absent or null number can be held as null
     * instead of 0.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "esitoDisponibile")
    /**
     * This is a boxed Boolean for the same reason, so otpEmulato can stay null.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "otpEmulato")

    @Volatile
    var constructorRef: Constructor<ValidateResponse>? = null

    // --- FROM JSON (Deserializzazione) ---
    override fun fromJson(reader: JsonReader): ValidateResponse {
        // The locals start null. After the loop, null means the key was absent or its value was
        // JSON null, and for optional keys the mask tells which.
        var outcome: String? = null
        var userId: String? = null
        var failureInfo: String? = null
        var failureCode: String? = null
        var loginType: String? = null
        var availableOutcome: Int? = null
        var maxCredentialLength: Int? = null
        var minCredentialLength: Int? = null
        var phoneNumberToCall: String? = null
        var otp: String? = null
        var otpEmulated: Boolean? = null
        var internationalPrefix: String? = null
        var remainingTime: String? = null
        var totalTime: String? = null
        var token: String? = null
        var outgoingCall: String? = null
        var captchaRequired: String? = null
        var pinLength: Int? = null
        var requestedPositions: String? = null

        // All bits start set, meaning "use the default". Reading optional key i clears bit i.
        // Example: if only infoFallimento (index 2) is present, the mask becomes -1 and ~4 = -5,
        // so the constructor keeps that value and defaults the rest.
        var mask = -1
        reader.beginObject()

        // Keys may come in any order. A repeated key overwrites the earlier value, and an optional
        // one just clears the same bit again.
        while (reader.hasNext()) {
            // This yields the key's index in options, or -1 for a name not listed there.
            val index = reader.selectName(options)
            when (index) {
                // A JSON null for a required key fails here with unexpectedNull. An absent key is
                // caught later by missingProperty.
                0 -> outcome = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("esito", "esito", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userid", "userid", reader)

                // Gestione campi nullabili
                2 -> { failureInfo = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 2).inv() }
                // Each optional branch clears the bit equal to its options index, which is also
                // its constructor position.
                3 -> { failureCode = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 3).inv() }
                // loginType is required like indexes 0 and 1, so it clears no bit and rejects
                // null.
                4 -> loginType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginType", "loginType", reader)
                5 -> { availableOutcome = nullableIntAdapter.fromJson(reader); mask = mask and (1 shl 5).inv() }
                6 -> { maxCredentialLength = nullableIntAdapter.fromJson(reader); mask = mask and (1 shl 6).inv() }
                7 -> { minCredentialLength = nullableIntAdapter.fromJson(reader); mask = mask and (1 shl 7).inv() }
                8 -> { phoneNumberToCall = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 8).inv() }
                9 -> { otp = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 9).inv() }
                10 -> { otpEmulated = nullableBooleanAdapter.fromJson(reader); mask = mask and (1 shl 10).inv() }
                11 -> { internationalPrefix = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 11).inv() }
                12 -> { remainingTime = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 12).inv() }
                13 -> { totalTime = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 13).inv() }
                14 -> { token = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 14).inv() }
                15 -> { outgoingCall = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 15).inv() }
                16 -> { captchaRequired = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 16).inv() }
                17 -> { pinLength = nullableIntAdapter.fromJson(reader); mask = mask and (1 shl 17).inv() }
                18 -> { requestedPositions = nullableStringAdapter.fromJson(reader); mask = mask and (1 shl 18).inv() }

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Unknown keys were skipped with their values, so this closes exactly the object opened
        // above.
        reader.endObject()

        // The parameter list is the nineteen property types in declaration order, then the Int
        // mask and the marker, matching Kotlin's synthetic default-arguments constructor. It must
        // change whenever the data class does.
        val localConstructor = constructorRef
            ?: ValidateResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The required values are checked only now, so a key that never appeared reports
        // missingProperty. The final null fills the marker slot.
        val result = localConstructor.newInstance(
            // Valori richiesti (deve controllare i null)
            outcome ?: throw Util.missingProperty("esito", "esito", reader),
            userId ?: throw Util.missingProperty("userid", "userid", reader),

            // Valori nullabili
            failureInfo,
            failureCode,
            loginType ?: throw Util.missingProperty("loginType", "loginType", reader),

            // Valori nullabili
            availableOutcome,
            maxCredentialLength,
            minCredentialLength,
            phoneNumberToCall,
            otp,
            otpEmulated,
            internationalPrefix,
            remainingTime,
            totalTime,
            token,
            outgoingCall,
            captchaRequired,
            pinLength,
            requestedPositions,

            mask,
            null
        )

        return result
    }

    // --- TO JSON (Serializzazione) ---
    override fun toJson(writer: JsonWriter, value: ValidateResponse?) {
        // Null values are rejected. Wrapping the adapter in nullSafe() handles them before this
        // method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, whether or not it was present when read.
        writer.beginObject()

        // Aggiungendo un name() per ogni campo
        writer.name("esito")
        // The required fields go through stringAdapter. The data class guarantees they are
        // non-null.
        stringAdapter.toJson(writer, value.esito)
        writer.name("userid")
        stringAdapter.toJson(writer, value.userid)

        writer.name("infoFallimento")
        // For null values, whether the name and a null are written depends on the writer's
        // serializeNulls setting. By default Moshi drops both.
        nullableStringAdapter.toJson(writer, value.infoFallimento)
        writer.name("codiceFallimento")
        nullableStringAdapter.toJson(writer, value.codiceFallimento)
        writer.name("loginType")
        stringAdapter.toJson(writer, value.loginType)

        writer.name("esitoDisponibile")
        nullableIntAdapter.toJson(writer, value.esitoDisponibile)
        writer.name("lunghezzaMassimaCredenziale")
        nullableIntAdapter.toJson(writer, value.lunghezzaMassimaCredenziale)
        writer.name("lunghezzaMinimaCredenziale")
        nullableIntAdapter.toJson(writer, value.lunghezzaMinimaCredenziale)
        writer.name("numeroDaChiamare")
        nullableStringAdapter.toJson(writer, value.numeroDaChiamare)
        writer.name("otp")
        nullableStringAdapter.toJson(writer, value.otp)
        writer.name("otpEmulato")
        nullableBooleanAdapter.toJson(writer, value.otpEmulato)
        writer.name("prefissoInternazionale")
        nullableStringAdapter.toJson(writer, value.prefissoInternazionale)
        writer.name("tempoRimanente")
        nullableStringAdapter.toJson(writer, value.tempoRimanente)
        writer.name("tempoTotale")
        nullableStringAdapter.toJson(writer, value.tempoTotale)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("chiamataUscente")
        nullableStringAdapter.toJson(writer, value.chiamataUscente)
        writer.name("isCaptchaRequired")
        // The literal key isCaptchaRequired is written, not the property name, so output
        // round-trips with fromJson.
        nullableStringAdapter.toJson(writer, value.isCAPTCHARequired)
        writer.name("lunghezzaPin")
        nullableIntAdapter.toJson(writer, value.lunghezzaPin)
        writer.name("posizioniRichieste")
        nullableStringAdapter.toJson(writer, value.posizioniRichieste)

        // This closes the object opened at the start of toJson.
        writer.endObject()
    }

    /**
     * This label identifies the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ValidateResponse)"
}
