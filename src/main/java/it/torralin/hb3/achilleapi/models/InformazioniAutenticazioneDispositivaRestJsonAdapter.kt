/*
 * Converts InformazioniAutenticazioneDispositivaRest to and from JSON with Moshi. fromJson walks
 * the object once and matches each key by its position in a fixed name table. It collects values
 * into locals and records in two 32-bit masks which optional keys appeared. It then builds the
 * object through a constructor found by reflection that takes those masks, so absent optional
 * properties get their declared defaults. toJson writes every property back under the same key
 * names and in the same order; the name table, the when branches, the mask bits, the constructor
 * parameter types and the newInstance arguments all share one index order and must change
 * together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Every delegate adapter is looked up once, when this adapter is built. A Moshi instance that
 * cannot supply one of these types fails here at construction, not on the first read.
 */
@Suppress("UNCHECKED_CAST")
class InformazioniAutenticazioneDispositivaRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InformazioniAutenticazioneDispositivaRest>() {
    /**
     * Shared by every optional String key. The last argument only names the property in Moshi's
     * lookup error messages, so one adapter serves all String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codiceCredenziale")
    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing; it is used for
     * all optional flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tokenSoftware")

    /**
     * Primitive boolean adapter for the three required flags. In fromJson, a null result from it
     * becomes an unexpectedNull error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "otpPinRichiesto")
    /**
     * Moshi has no built-in adapter for OffsetDateTime. The Moshi passed in must have one
     * registered, or this lookup throws and the adapter cannot be created.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    /**
     * Boxed Int for optional numeric keys such as lunghezzaPin and tempoRimanente, so JSON null is
     * accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lunghezzaMassimaCredenziale")
    /**
     * Primitive int adapter for the three required counts and lengths; a missing key or an
     * explicit null for them is an error.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "otpLunghezzaTokenCode")
    /**
     * Decodes posizioniRichiestes as a list of boxed Integers, and each element goes through
     * Moshi's Int handling.
     */
    private val nullableIntListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "posizioniRichiestes"
    )
    /**
     * Map<String, Any> lets parametri hold arbitrary JSON. With Moshi's standard object adapter,
     * nested objects become maps, arrays become lists and numbers become Double, so an integer 3
     * comes back as 3.0.
     */
    private val nullableParametriAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "parametri"
    )
    /**
     * Only campiStrutturati uses this adapter; unlike parametri, its values are read with the
     * String adapter rather than as arbitrary JSON.
     */
    private val nullableCampiStrutturatiAdapter: JsonAdapter<Map<String, String?>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "campiStrutturati"
        )

    // Cached synthetic constructor that applies defaults for the fields flagged in the masks
    @Volatile
    private var constructorRef: Constructor<InformazioniAutenticazioneDispositivaRest>? = null

    /**
     * A name's position in this table is the index selectName returns and the when branch that
     * handles it. Indices 0 to 5 are the required keys, 6 to 31 map to bits 6 to 31 of localMask0,
     * and 32 to 41 map to bits 0 to 9 of localMask1. Inserting a name shifts every later branch,
     * bit and constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "otpPinRichiesto",
        "otpNuovoPinRichiesto",
        "otpNextTokenCodeRichiesto",
        "otpLunghezzaTokenCode",
        "contatoreTentativiErratiTotali",
        "lunghezzaMinimaCredenziale",
        "codiceCredenziale",
        "tokenSerialNumber",
        "tokenSoftware",
        "dataScadenza",
        "captchaRequired",
        "lunghezzaMassimaCredenziale",
        "lunghezzaPin",
        "posizioniRichiestes",
        "chiamataUscente",
        "prefissoInternazionale",
        "numeroDaChiamare",
        "otp",
        "codiceApplicativo",
        "codiceApplicativoLabel",
        "tempoRimanente",
        "tempoTotale",
        "qrCodeAlbeLia",
        "esitoDisponibile",
        "token",
        "produttore",
        "modello",
        "otpSignaturePayload",
        "deployed",
        "tipoToken",
        "statoToken",
        "qrCodeImmagine",
        "qrCodeContentType",
        "visualizzareCampoInput",
        "offlineDisponibile",
        "asincrona",
        "tipoAsincrona",
        "parametri",
        "campiStrutturati",
        "rsaEnabled",
        "kaleyraException",
        "notificaPushInviata"
    )

    /**
     * Returns a fixed label naming the model type, which makes this adapter recognizable in logs
     * and error messages.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(" + "InformazioniAutenticazioneDispositivaRest" + ')'

    /**
     * Reads one JSON object: required keys that are missing or null throw, unknown keys are
     * skipped, and a repeated key overwrites its earlier value. Construction waits until the whole
     * object is consumed, because the masks are only final at endObject.
     */
    override fun fromJson(reader: JsonReader): InformazioniAutenticazioneDispositivaRest {
        // Required values start as null so that, after the loop, a key that never appeared can be
        // told apart from one that did.
        var otpPinRequired: Boolean? = null
        var otpNewPinRequired: Boolean? = null
        var otpNextTokenCodeRequired: Boolean? = null
        var otpTokenCodeLength: Int? = null
        var failedAttemptsTotal: Int? = null
        var minCredentialLength: Int? = null
        // Optional values also start as null, but here null alone does not mean absent. The mask
        // bit records whether the key was seen, so an explicit JSON null is passed to the
        // constructor as null rather than replaced by a default.
        var credentialCode: String? = null
        var tokenSerialNumber: String? = null
        var tokenSoftware: Boolean? = null
        var expirationDate: OffsetDateTime? = null
        var captchaRequired: Boolean? = null
        var maxCredentialLength: Int? = null
        var pinLength: Int? = null
        var requestedPositions: List<Int>? = null
        var outgoingCall: Boolean? = null
        var internationalPrefix: String? = null
        var numberToCall: String? = null
        var otp: String? = null
        var applicationCode: String? = null
        var applicationCodeLabel: String? = null
        var remainingTime: Int? = null
        var totalTime: Int? = null
        var qrCodeAlbeLia: String? = null
        var availableOutcome: String? = null
        var token: Int? = null
        var producer: String? = null
        var model: String? = null
        var otpSignaturePayload: String? = null
        var deployed: Boolean? = null
        var tokenType: String? = null
        var tokenState: String? = null
        var qrCodeImage: String? = null
        var qrCodeContentType: String? = null
        var inputFieldVisible: Boolean? = null
        var offlineAvailable: Boolean? = null
        var asynchronous: Boolean? = null
        var asyncType: String? = null
        var parameters: Map<String, Any?>? = null
        var structuredFields: Map<String, String?>? = null
        var rsaEnabled: Boolean? = null
        var kaleyraException: Boolean? = null
        var pushNotificationSent: Boolean? = null
        // A cleared bit marks an optional field that was present in the JSON
        var localMask0 = -1
        // Both masks start with all 32 bits set, which means use the default for every optional
        // parameter. localMask1 only ever has bits 0 to 9 cleared; its higher bits stay set.
        var localMask1 = -1
        // Fails if the next token is not the start of an object, so arrays or primitives at this
        // position are rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the prepared options and returns its table
            // index, or -1 when no name matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: both the name and its whole value, nested structures included,
                    // are skipped, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required keys use the non-null adapter and fail at once on an explicit null,
                // naming the property and the reader path. No mask bit is touched for them.
                0 -> {
                    otpPinRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "otpPinRichiesto",
                            "otpPinRichiesto",
                            reader
                        )
                }

                1 -> {
                    otpNewPinRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "otpNuovoPinRichiesto",
                            "otpNuovoPinRichiesto",
                            reader
                        )
                }

                2 -> {
                    otpNextTokenCodeRequired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "otpNextTokenCodeRichiesto",
                            "otpNextTokenCodeRichiesto",
                            reader
                        )
                }

                // Required ints: a value the int adapter cannot read as an Int, such as a fraction
                // or an out-of-range number, fails inside the adapter before the null check.
                3 -> {
                    otpTokenCodeLength = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "otpLunghezzaTokenCode",
                            "otpLunghezzaTokenCode",
                            reader
                        )
                }

                4 -> {
                    failedAttemptsTotal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contatoreTentativiErratiTotali",
                            "contatoreTentativiErratiTotali",
                            reader
                        )
                }

                5 -> {
                    minCredentialLength = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lunghezzaMinimaCredenziale",
                            "lunghezzaMinimaCredenziale",
                            reader
                        )
                }

                // Example: index 6 clears bit 6 (0x40). If codiceCredenziale is the only optional
                // key present, localMask0 ends as 0xffffffbf, and the constructor uses the parsed
                // value for this parameter and defaults for the other optional ones.
                6 -> {
                    credentialCode = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffffbfL.toInt()
                }

                // Every optional branch follows the same two steps: decode with the nullable
                // adapter, then clear the bit for that index. The bit is cleared even when the
                // decoded value is null.
                7 -> {
                    tokenSerialNumber = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffff7fL.toInt()
                }

                8 -> {
                    tokenSoftware = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffeffL.toInt()
                }

                9 -> {
                    expirationDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffdffL.toInt()
                }

                10 -> {
                    captchaRequired = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffffbffL.toInt()
                }

                11 -> {
                    maxCredentialLength = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffff7ffL.toInt()
                }

                12 -> {
                    pinLength = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffefffL.toInt()
                }

                13 -> {
                    requestedPositions = nullableIntListAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffdfffL.toInt()
                }

                14 -> {
                    outgoingCall = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffffbfffL.toInt()
                }

                15 -> {
                    internationalPrefix = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffff7fffL.toInt()
                }

                16 -> {
                    numberToCall = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffeffffL.toInt()
                }

                17 -> {
                    otp = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffdffffL.toInt()
                }

                18 -> {
                    applicationCode = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfffbffffL.toInt()
                }

                19 -> {
                    applicationCodeLabel = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfff7ffffL.toInt()
                }

                20 -> {
                    remainingTime = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffefffffL.toInt()
                }

                21 -> {
                    totalTime = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffdfffffL.toInt()
                }

                22 -> {
                    qrCodeAlbeLia = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xffbfffffL.toInt()
                }

                23 -> {
                    availableOutcome = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xff7fffffL.toInt()
                }

                24 -> {
                    token = nullableIntAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfeffffffL.toInt()
                }

                25 -> {
                    producer = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfdffffffL.toInt()
                }

                26 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xfbffffffL.toInt()
                }

                27 -> {
                    otpSignaturePayload = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xf7ffffffL.toInt()
                }

                28 -> {
                    deployed = nullableBooleanAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xefffffffL.toInt()
                }

                29 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xdfffffffL.toInt()
                }

                30 -> {
                    tokenState = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0xbfffffffL.toInt()
                }

                // Index 31 is the top bit of localMask0. Clearing it alone gives 0x7fffffff, a
                // positive Int, while any other cleared bit leaves the mask negative.
                31 -> {
                    qrCodeImage = nullableStringAdapter.fromJson(reader)
                    localMask0 = localMask0 and 0x7fffffffL.toInt()
                }

                // From index 32 on, bit numbering restarts at zero in localMask1: index 32 clears
                // bit 0, and index 41 clears bit 9 (0x200).
                32 -> {
                    qrCodeContentType = nullableStringAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffffeL.toInt()
                }

                33 -> {
                    inputFieldVisible = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffffdL.toInt()
                }

                34 -> {
                    offlineAvailable = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffffbL.toInt()
                }

                35 -> {
                    asynchronous = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffff7L.toInt()
                }

                36 -> {
                    asyncType = nullableStringAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xffffffefL.toInt()
                }

                37 -> {
                    // The whole nested value is consumed by the map adapter, so a value that is
                    // not an object here fails instead of being skipped.
                    parameters = nullableParametriAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xffffffdfL.toInt()
                }

                38 -> {
                    structuredFields = nullableCampiStrutturatiAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xffffffbfL.toInt()
                }

                39 -> {
                    rsaEnabled = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xffffff7fL.toInt()
                }

                40 -> {
                    kaleyraException = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffeffL.toInt()
                }

                41 -> {
                    pushNotificationSent = nullableBooleanAdapter.fromJson(reader)
                    localMask1 = localMask1 and 0xfffffdffL.toInt()
                }

                else -> Unit
            }
        }
        // Consumes the closing brace; both masks and all locals are final from here.
        reader.endObject()
        // The cached constructor is reused when present; otherwise it is found by exact parameter
        // types: the 42 property types, then two ints for the masks, then the marker class.
        // Primitive versus boxed types must match the declarations, or getDeclaredConstructor
        // throws NoSuchMethodException. Two threads making their first call at once may both look
        // it up, and the last assignment stays cached.
        val localConstructor: Constructor<InformazioniAutenticazioneDispositivaRest> =
            this.constructorRef
                ?: InformazioniAutenticazioneDispositivaRest::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    OffsetDateTime::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the constructor order. A required local that is still null means its
        // key never appeared, so missingProperty is thrown before the instance is made; this check
        // runs only after the constructor lookup. The final null fills the marker parameter.
        // Example: the six required keys plus otp give localMask0 = 0xfffdffff (bit 17 cleared)
        // and localMask1 = -1. Exceptions thrown inside the constructor arrive wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            otpPinRequired ?: throw Util.missingProperty(
                "otpPinRichiesto",
                "otpPinRichiesto",
                reader
            ),
            otpNewPinRequired
                ?: throw Util.missingProperty(
                    "otpNuovoPinRichiesto",
                    "otpNuovoPinRichiesto",
                    reader
                ),
            otpNextTokenCodeRequired
                ?: throw Util.missingProperty(
                    "otpNextTokenCodeRichiesto",
                    "otpNextTokenCodeRichiesto",
                    reader
                ),
            otpTokenCodeLength
                ?: throw Util.missingProperty(
                    "otpLunghezzaTokenCode",
                    "otpLunghezzaTokenCode",
                    reader
                ),
            failedAttemptsTotal
                ?: throw Util.missingProperty(
                    "contatoreTentativiErratiTotali",
                    "contatoreTentativiErratiTotali",
                    reader
                ),
            minCredentialLength
                ?: throw Util.missingProperty(
                    "lunghezzaMinimaCredenziale",
                    "lunghezzaMinimaCredenziale",
                    reader
                ),
            credentialCode,
            tokenSerialNumber,
            tokenSoftware,
            expirationDate,
            captchaRequired,
            maxCredentialLength,
            pinLength,
            requestedPositions,
            outgoingCall,
            internationalPrefix,
            numberToCall,
            otp,
            applicationCode,
            applicationCodeLabel,
            remainingTime,
            totalTime,
            qrCodeAlbeLia,
            availableOutcome,
            token,
            producer,
            model,
            otpSignaturePayload,
            deployed,
            tokenType,
            tokenState,
            qrCodeImage,
            qrCodeContentType,
            inputFieldVisible,
            offlineAvailable,
            asynchronous,
            asyncType,
            parameters,
            structuredFields,
            rsaEnabled,
            kaleyraException,
            pushNotificationSent,
            localMask0,
            localMask1,
            null
        )
    }

    /**
     * Writes all 42 keys in table order. A null model is rejected at once, so callers that may
     * hold null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InformazioniAutenticazioneDispositivaRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The six required properties go through the primitive adapters and always carry a value.
        writer.name("otpPinRichiesto")
        booleanAdapter.toJson(writer, value.otpPinRichiesto)
        writer.name("otpNuovoPinRichiesto")
        booleanAdapter.toJson(writer, value.otpNuovoPinRichiesto)
        writer.name("otpNextTokenCodeRichiesto")
        booleanAdapter.toJson(writer, value.otpNextTokenCodeRichiesto)
        writer.name("otpLunghezzaTokenCode")
        intAdapter.toJson(writer, value.otpLunghezzaTokenCode)
        writer.name("contatoreTentativiErratiTotali")
        intAdapter.toJson(writer, value.contatoreTentativiErratiTotali)
        writer.name("lunghezzaMinimaCredenziale")
        intAdapter.toJson(writer, value.lunghezzaMinimaCredenziale)
        writer.name("codiceCredenziale")
        // From here on, each optional property is written even when null. Whether a null key
        // actually appears in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.codiceCredenziale)
        writer.name("tokenSerialNumber")
        nullableStringAdapter.toJson(writer, value.tokenSerialNumber)
        writer.name("tokenSoftware")
        nullableBooleanAdapter.toJson(writer, value.tokenSoftware)
        writer.name("dataScadenza")
        // dataScadenza is formatted by whatever OffsetDateTime adapter the Moshi instance
        // supplied, so its text form in a round trip depends on that adapter.
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("captchaRequired")
        nullableBooleanAdapter.toJson(writer, value.captchaRequired)
        writer.name("lunghezzaMassimaCredenziale")
        nullableIntAdapter.toJson(writer, value.lunghezzaMassimaCredenziale)
        writer.name("lunghezzaPin")
        nullableIntAdapter.toJson(writer, value.lunghezzaPin)
        writer.name("posizioniRichiestes")
        nullableIntListAdapter.toJson(writer, value.posizioniRichiestes)
        writer.name("chiamataUscente")
        nullableBooleanAdapter.toJson(writer, value.chiamataUscente)
        writer.name("prefissoInternazionale")
        nullableStringAdapter.toJson(writer, value.prefissoInternazionale)
        writer.name("numeroDaChiamare")
        nullableStringAdapter.toJson(writer, value.numeroDaChiamare)
        writer.name("otp")
        nullableStringAdapter.toJson(writer, value.otp)
        writer.name("codiceApplicativo")
        nullableStringAdapter.toJson(writer, value.codiceApplicativo)
        writer.name("codiceApplicativoLabel")
        nullableStringAdapter.toJson(writer, value.codiceApplicativoLabel)
        writer.name("tempoRimanente")
        nullableIntAdapter.toJson(writer, value.tempoRimanente)
        writer.name("tempoTotale")
        nullableIntAdapter.toJson(writer, value.tempoTotale)
        writer.name("qrCodeAlbeLia")
        nullableStringAdapter.toJson(writer, value.qrCodeAlbeLia)
        writer.name("esitoDisponibile")
        nullableStringAdapter.toJson(writer, value.esitoDisponibile)
        writer.name("token")
        nullableIntAdapter.toJson(writer, value.token)
        writer.name("produttore")
        nullableStringAdapter.toJson(writer, value.produttore)
        writer.name("modello")
        nullableStringAdapter.toJson(writer, value.modello)
        writer.name("otpSignaturePayload")
        nullableStringAdapter.toJson(writer, value.otpSignaturePayload)
        writer.name("deployed")
        nullableBooleanAdapter.toJson(writer, value.deployed)
        writer.name("tipoToken")
        nullableStringAdapter.toJson(writer, value.tipoToken)
        writer.name("statoToken")
        nullableStringAdapter.toJson(writer, value.statoToken)
        writer.name("qrCodeImmagine")
        nullableStringAdapter.toJson(writer, value.qrCodeImmagine)
        writer.name("qrCodeContentType")
        nullableStringAdapter.toJson(writer, value.qrCodeContentType)
        writer.name("visualizzareCampoInput")
        nullableBooleanAdapter.toJson(writer, value.visualizzareCampoInput)
        writer.name("offlineDisponibile")
        nullableBooleanAdapter.toJson(writer, value.offlineDisponibile)
        writer.name("asincrona")
        nullableBooleanAdapter.toJson(writer, value.asincrona)
        writer.name("tipoAsincrona")
        nullableStringAdapter.toJson(writer, value.tipoAsincrona)
        writer.name("parametri")
        // parametri values are written back in the form they were read in, so an integer decoded
        // as 3.0 is written out as 3.0.
        nullableParametriAdapter.toJson(writer, value.parametri)
        writer.name("campiStrutturati")
        nullableCampiStrutturatiAdapter.toJson(writer, value.campiStrutturati)
        writer.name("rsaEnabled")
        nullableBooleanAdapter.toJson(writer, value.rsaEnabled)
        writer.name("kaleyraException")
        nullableBooleanAdapter.toJson(writer, value.kaleyraException)
        writer.name("notificaPushInviata")
        nullableBooleanAdapter.toJson(writer, value.notificaPushInviata)
        // Closes the object that beginObject opened; every branch above writes exactly one name
        // followed by one value, which keeps the writer's name/value pairing balanced.
        writer.endObject()
    }
}
