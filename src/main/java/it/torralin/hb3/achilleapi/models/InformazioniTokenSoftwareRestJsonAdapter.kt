/*
 * Converts InformazioniTokenSoftwareRest to and from a JSON object without reflection. The
 * constructor resolves one shared adapter per value type from the given Moshi. fromJson walks the
 * object key by key, dispatches each recognised key through the options table, and builds the
 * model only after endObject. toJson writes every property in a fixed order. The key list, the
 * branch indices in fromJson and the writer calls in toJson must stay in step.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class InformazioniTokenSoftwareRestJsonAdapter(moshi: Moshi) : JsonAdapter<InformazioniTokenSoftwareRest>() {
    /**
     * selectName returns a key's index in this list, so inserting or reordering keys shifts every
     * branch number in fromJson; for example "lunghezzaPassword" is index 7 and lands in branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenSoftware", "tokenSoftwareDaInstallare",
        "mailInstallazioneInviata", "tokenSerialNumber", "dataScadenza", "deployContent",
        "deployMimeType", "lunghezzaPassword", "notificaSMS", "notificaEmail", "otpPinMin",
        "otpPinMax", "ctkip", "sdtid", "smartOtp")

    /**
     * Shared by all eight Boolean properties. The boxed type lets null pass through, and the name
     * argument is a label for Moshi, not a JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "tokenSoftware")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tokenSerialNumber")

    /**
     * Moshi has no built-in OffsetDateTime adapter, so one must be registered on the Moshi passed
     * in. The lookup runs at construction, so a missing adapter fails here rather than on the
     * first parse.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

    /**
     * Shared by lunghezzaPassword, otpPinMin and otpPinMax.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "lunghezzaPassword")

    override fun toString(): String = "GeneratedJsonAdapter(InformazioniTokenSoftwareRest)"

    /**
     * Absent keys leave their locals null, which matches the constructor defaults. A repeated key
     * keeps its last value, since each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): InformazioniTokenSoftwareRest {
        reader.beginObject()
        var tokenSoftware: Boolean? = null
        var tokenSoftwareDaInstallare: Boolean? = null
        var mailInstallazioneInviata: Boolean? = null
        var tokenSerialNumber: String? = null
        var dataScadenza: OffsetDateTime? = null
        var deployContent: String? = null
        var deployMimeType: String? = null
        var lunghezzaPassword: Int? = null
        var notificaSMS: Boolean? = null
        var notificaEmail: Boolean? = null
        var otpPinMin: Int? = null
        var otpPinMax: Int? = null
        var ctkip: Boolean? = null
        var sdtid: Boolean? = null
        var smartOtp: Boolean? = null
        while (reader.hasNext()) {
            // For an unmatched key, selectName returns -1 without consuming the name, which is why
            // that branch must skip the name before the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tokenSoftware = booleanAdapter.fromJson(reader)
                1 -> tokenSoftwareDaInstallare = booleanAdapter.fromJson(reader)
                2 -> mailInstallazioneInviata = booleanAdapter.fromJson(reader)
                3 -> tokenSerialNumber = stringAdapter.fromJson(reader)
                // The date's text format, and whether JSON null is accepted, are decided by the
                // OffsetDateTime adapter registered with Moshi.
                4 -> dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                5 -> deployContent = stringAdapter.fromJson(reader)
                6 -> deployMimeType = stringAdapter.fromJson(reader)
                7 -> lunghezzaPassword = integerAdapter.fromJson(reader)
                8 -> notificaSMS = booleanAdapter.fromJson(reader)
                9 -> notificaEmail = booleanAdapter.fromJson(reader)
                10 -> otpPinMin = integerAdapter.fromJson(reader)
                11 -> otpPinMax = integerAdapter.fromJson(reader)
                12 -> ctkip = booleanAdapter.fromJson(reader)
                13 -> sdtid = booleanAdapter.fromJson(reader)
                14 -> smartOtp = booleanAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // The model is built only after the loop, so a failure partway through the object throws
        // and leaves no partial instance.
        return InformazioniTokenSoftwareRest(
                tokenSoftware = tokenSoftware,
                tokenSoftwareDaInstallare = tokenSoftwareDaInstallare,
                mailInstallazioneInviata = mailInstallazioneInviata,
                tokenSerialNumber = tokenSerialNumber,
                dataScadenza = dataScadenza,
                deployContent = deployContent,
                deployMimeType = deployMimeType,
                lunghezzaPassword = lunghezzaPassword,
                notificaSMS = notificaSMS,
                notificaEmail = notificaEmail,
                otpPinMin = otpPinMin,
                otpPinMax = otpPinMax,
                ctkip = ctkip,
                sdtid = sdtid,
                smartOtp = smartOtp
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value: InformazioniTokenSoftwareRest?
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in options order, nulls included, though Moshi's writer drops
        // a null property's name unless serializeNulls is on.
        writer.beginObject()
        writer.name("tokenSoftware")
        booleanAdapter.toJson(writer, value.tokenSoftware)
        writer.name("tokenSoftwareDaInstallare")
        booleanAdapter.toJson(writer, value.tokenSoftwareDaInstallare)
        writer.name("mailInstallazioneInviata")
        booleanAdapter.toJson(writer, value.mailInstallazioneInviata)
        writer.name("tokenSerialNumber")
        stringAdapter.toJson(writer, value.tokenSerialNumber)
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("deployContent")
        stringAdapter.toJson(writer, value.deployContent)
        writer.name("deployMimeType")
        stringAdapter.toJson(writer, value.deployMimeType)
        writer.name("lunghezzaPassword")
        integerAdapter.toJson(writer, value.lunghezzaPassword)
        writer.name("notificaSMS")
        booleanAdapter.toJson(writer, value.notificaSMS)
        writer.name("notificaEmail")
        booleanAdapter.toJson(writer, value.notificaEmail)
        writer.name("otpPinMin")
        integerAdapter.toJson(writer, value.otpPinMin)
        writer.name("otpPinMax")
        integerAdapter.toJson(writer, value.otpPinMax)
        writer.name("ctkip")
        booleanAdapter.toJson(writer, value.ctkip)
        writer.name("sdtid")
        booleanAdapter.toJson(writer, value.sdtid)
        writer.name("smartOtp")
        booleanAdapter.toJson(writer, value.smartOtp)
        writer.endObject()
    }
}
