/*
 * Reads and writes CarteAmexDatiInput as a flat JSON object of 25 properties: 21 strings, two
 * OffsetDateTime values and two nullable booleans. Each property goes through one of three shared
 * delegate adapters, which are obtained from the Moshi instance when this adapter is built.
 * fromJson matches each name against readerOptions, stores the value in a local and clears that
 * property's bit in a mask. It then passes the locals and the mask to the Kotlin defaults
 * constructor, so properties that were absent get the class defaults. That constructor is looked
 * up by reflection on first use and cached in constructorRef, while toJson writes all 25 names in
 * one fixed order whatever was present when read.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * JSON Adapter for CarteAmexDatiInput using Moshi.
 */
class CarteAmexDatiInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarteAmexDatiInput>() {

    /**
     * The position of each name here ties the adapter together: position i is case i in fromJson,
     * bit i in the mask and the i-th constructor argument. Inserting a name anywhere but the end
     * shifts all three at once.
     */
    val readerOptions: JsonReader.Options = JsonReader.Options.of(
        "codiceFiscale", "numeroDocumento", "indirizzoResidenza", "cap", "gender",
        "nazioneNascita", "provinciaNascita", "comuneNascita", "comuneNascitaEstero", "tipoDocumento",
        "documentoDate", "nazioneDocumento", "provinciaDocumento", "comuneDocumento", "comuneEstero",
        "statoCivileDocumento", "enteRilascioDocumento", "nazionalita", "nascitaDate", "nazioneResidenza",
        "comuneResidenza", "comuneResidenzaEstero", "fullyDigital", "cfEditabile", "documenti"
    )

    /**
     * The name argument does not bind this adapter to codiceFiscale; the same instance reads and
     * writes every one of the 21 string properties.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codiceFiscale")

    /**
     * Shared by documentoDate and nascitaDate. Moshi's built-in adapters do not cover java.time
     * types, so this lookup only succeeds if an OffsetDateTime adapter is registered on the Moshi
     * instance.
     */
    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "documentoDate")

    /**
     * Uses the boxed Boolean class so that a missing or JSON null value can stay null, unlike
     * primitive boolean; shared by cfEditabile and documenti.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cfEditabile")

    @Volatile
    var constructorRef: Constructor<CarteAmexDatiInput>? = null

    /**
     * Returns a new instance for each JSON object. beginObject rejects a JSON null or any
     * non-object token, so nullable call sites depend on a nullSafe wrapper.
     */
    override fun fromJson(reader: JsonReader): CarteAmexDatiInput? {
        // These starting nulls only reach the object for properties present in the JSON, because
        // absent ones keep their mask bit set and the constructor substitutes its default.
        var codiceFiscale: String? = null
        var numeroDocumento: String? = null
        var indirizzoResidenza: String? = null
        var cap: String? = null
        var gender: String? = null
        var nazioneNascita: String? = null
        var provinciaNascita: String? = null
        var comuneNascita: String? = null
        var comuneNascitaEstero: String? = null
        var tipoDocumento: String? = null
        var documentoDate: OffsetDateTime? = null
        var nazioneDocumento: String? = null
        var provinciaDocumento: String? = null
        var comuneDocumento: String? = null
        var comuneEstero: String? = null
        var statoCivileDocumento: String? = null
        var enteRilascioDocumento: String? = null
        var nazionalita: String? = null
        var nascitaDate: OffsetDateTime? = null
        var nazioneResidenza: String? = null
        var comuneResidenza: String? = null
        var comuneResidenzaEstero: String? = null
        var fullyDigital: String? = null
        var cfEditabile: Boolean? = null
        var documenti: Boolean? = null
        // Starts with all 32 bits set, meaning every parameter uses its default; only bits 0 to 24
        // are ever cleared here.
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in readerOptions, or -1 for any
            // other name. A repeated name overwrites the earlier local and clears a bit that is
            // already clear.
            when (reader.selectName(readerOptions)) {
                // Each case clears only its own bit. If the object holds just codiceFiscale (bit
                // 0) and cap (bit 3), the mask ends as 0xfffffff6. Those two then take the read
                // values, including a read null, and the other 23 take defaults.
                0 -> { codiceFiscale = stringAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { numeroDocumento = stringAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { indirizzoResidenza = stringAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { cap = stringAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { gender = stringAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt() }
                5 -> { nazioneNascita = stringAdapter.fromJson(reader); mask = mask and 0xffffffdf.toInt() }
                6 -> { provinciaNascita = stringAdapter.fromJson(reader); mask = mask and 0xffffffbf.toInt() }
                7 -> { comuneNascita = stringAdapter.fromJson(reader); mask = mask and 0xffffff7f.toInt() }
                8 -> { comuneNascitaEstero = stringAdapter.fromJson(reader); mask = mask and 0xfffffeff.toInt() }
                9 -> { tipoDocumento = stringAdapter.fromJson(reader); mask = mask and 0xfffffdff.toInt() }
                // documentoDate is index 10, so it clears bit 10 (0x400).
                10 -> { documentoDate = offsetDateTimeAdapter.fromJson(reader); mask = mask and 0xfffffbff.toInt() }
                11 -> { nazioneDocumento = stringAdapter.fromJson(reader); mask = mask and 0xfffff7ff.toInt() }
                12 -> { provinciaDocumento = stringAdapter.fromJson(reader); mask = mask and 0xffffefff.toInt() }
                13 -> { comuneDocumento = stringAdapter.fromJson(reader); mask = mask and 0xffffdfff.toInt() }
                14 -> { comuneEstero = stringAdapter.fromJson(reader); mask = mask and 0xffffbfff.toInt() }
                15 -> { statoCivileDocumento = stringAdapter.fromJson(reader); mask = mask and 0xffff7fff.toInt() }
                16 -> { enteRilascioDocumento = stringAdapter.fromJson(reader); mask = mask and 0xfffeffff.toInt() }
                17 -> { nazionalita = stringAdapter.fromJson(reader); mask = mask and 0xfffdffff.toInt() }
                18 -> { nascitaDate = offsetDateTimeAdapter.fromJson(reader); mask = mask and 0xfffbffff.toInt() }
                19 -> { nazioneResidenza = stringAdapter.fromJson(reader); mask = mask and 0xfff7ffff.toInt() }
                20 -> { comuneResidenza = stringAdapter.fromJson(reader); mask = mask and 0xffefffff.toInt() }
                21 -> { comuneResidenzaEstero = stringAdapter.fromJson(reader); mask = mask and 0xffdfffff.toInt() }
                22 -> { fullyDigital = stringAdapter.fromJson(reader); mask = mask and 0xffbfffff.toInt() }
                // A JSON null yields null here; a non-boolean token makes the delegate throw.
                23 -> { cfEditabile = booleanAdapter.fromJson(reader); mask = mask and 0xff7fffff.toInt() }
                24 -> { documenti = booleanAdapter.fromJson(reader); mask = mask and 0xfeffffff.toInt() }
                -1 -> {
                    // An unknown name is consumed together with its whole value, however deeply
                    // nested, so extra properties do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader moves past the closing brace before the enclosing
        // structure continues.
        reader.endObject()

        // The synthetic defaults constructor applies default values for every field whose bit is still set
        val localConstructor: Constructor<CarteAmexDatiInput> = this.constructorRef
            ?: CarteAmexDatiInput::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                OffsetDateTime::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java,
                OffsetDateTime::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments follow the declared parameter order, then the mask, then null for the
        // DefaultConstructorMarker slot. If the types listed for getDeclaredConstructor stop
        // matching the class, the failure is a reflection exception at runtime, not a compile
        // error.
        return localConstructor.newInstance(
            codiceFiscale,
            numeroDocumento,
            indirizzoResidenza,
            cap,
            gender,
            nazioneNascita,
            provinciaNascita,
            comuneNascita,
            comuneNascitaEstero,
            tipoDocumento,
            documentoDate,
            nazioneDocumento,
            provinciaDocumento,
            comuneDocumento,
            comuneEstero,
            statoCivileDocumento,
            enteRilascioDocumento,
            nazionalita,
            nascitaDate,
            nazioneResidenza,
            comuneResidenza,
            comuneResidenzaEstero,
            fullyDigital,
            cfEditabile,
            documenti,
            mask,
            null
        )
    }

    /**
     * A null value throws instead of being written as JSON null; callers that need null use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CarteAmexDatiInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, null or not, in readerOptions order; whether a name with a null
        // value appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("numeroDocumento")
        stringAdapter.toJson(writer, value.numeroDocumento)
        writer.name("indirizzoResidenza")
        stringAdapter.toJson(writer, value.indirizzoResidenza)
        writer.name("cap")
        stringAdapter.toJson(writer, value.cap)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("nazioneNascita")
        stringAdapter.toJson(writer, value.nazioneNascita)
        writer.name("provinciaNascita")
        stringAdapter.toJson(writer, value.provinciaNascita)
        writer.name("comuneNascita")
        stringAdapter.toJson(writer, value.comuneNascita)
        writer.name("comuneNascitaEstero")
        stringAdapter.toJson(writer, value.comuneNascitaEstero)
        writer.name("tipoDocumento")
        stringAdapter.toJson(writer, value.tipoDocumento)
        writer.name("documentoDate")
        // Written with the same delegate that parses documentoDate in fromJson.
        offsetDateTimeAdapter.toJson(writer, value.documentoDate)
        writer.name("nazioneDocumento")
        stringAdapter.toJson(writer, value.nazioneDocumento)
        writer.name("provinciaDocumento")
        stringAdapter.toJson(writer, value.provinciaDocumento)
        writer.name("comuneDocumento")
        stringAdapter.toJson(writer, value.comuneDocumento)
        writer.name("comuneEstero")
        stringAdapter.toJson(writer, value.comuneEstero)
        writer.name("statoCivileDocumento")
        stringAdapter.toJson(writer, value.statoCivileDocumento)
        writer.name("enteRilascioDocumento")
        stringAdapter.toJson(writer, value.enteRilascioDocumento)
        writer.name("nazionalita")
        stringAdapter.toJson(writer, value.nazionalita)
        writer.name("nascitaDate")
        offsetDateTimeAdapter.toJson(writer, value.nascitaDate)
        writer.name("nazioneResidenza")
        stringAdapter.toJson(writer, value.nazioneResidenza)
        writer.name("comuneResidenza")
        stringAdapter.toJson(writer, value.comuneResidenza)
        writer.name("comuneResidenzaEstero")
        stringAdapter.toJson(writer, value.comuneResidenzaEstero)
        writer.name("fullyDigital")
        stringAdapter.toJson(writer, value.fullyDigital)
        writer.name("cfEditabile")
        // Nullable booleans come out as true, false or null.
        booleanAdapter.toJson(writer, value.cfEditabile)
        writer.name("documenti")
        booleanAdapter.toJson(writer, value.documenti)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example while tracing a Moshi lookup.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CarteAmexDatiInput)"
}
