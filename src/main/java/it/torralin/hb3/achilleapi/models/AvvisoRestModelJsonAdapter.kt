/*
 * Converts AvvisoRestModel to and from a JSON object with eight keys, handing each value to a
 * Moshi adapter for its type. fromJson reads the keys in any order into local variables and
 * rejects null or missing values for the six required ones. It also records in mask0 which of the
 * two optional keys appeared. It then builds the model through a reflected constructor that is
 * looked up once and cached in constructorRef, and toJson writes all eight keys back in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("ClassName")
 class AvvisoRestModelJsonAdapter(moshi: Moshi):JsonAdapter<AvvisoRestModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; changing only one side would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataScadenza", "numeroAvviso", "numeroRicevuta", "creditore", "motivazionePagamento", "importo", "codiceFiscale", "numeroOperazione")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numeroAvviso")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "numeroRicevuta")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "importo")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscale")
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "numeroOperazione")

    /**
     * Volatile so a constructor cached by one thread is seen by others; first calls that run at
     * the same time may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AvvisoRestModel>? = null
    override fun fromJson(reader: JsonReader): AvvisoRestModel {
        var dataScadenza: OffsetDateTime? = null
        var numeroAvviso: Int? = null
        var numeroRicevuta: String? = null
        var creditore: String? = null
        var motivazionePagamento: String? = null
        var importo: Double? = null
        var codiceFiscale: String? = null
        var numeroOperazione: Long? = null
        // All bits start set, and a bit is cleared only when its key is read; here only bits 6 and
        // 7 are cleared, for codiceFiscale and numeroOperazione at constructor positions 6 and 7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here through unexpectedNull,
                    // while a key that never appears is caught after the loop by missingProperty,
                    // so the two cases give different errors. A repeated key keeps its last value.
                    dataScadenza = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataScadenza", "dataScadenza", reader)
                }
                1 -> {
                    numeroAvviso = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numeroAvviso", "numeroAvviso", reader)
                }
                2 -> {
                    numeroRicevuta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numeroRicevuta", "numeroRicevuta", reader)
                }
                3 -> {
                    creditore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditore", "creditore", reader)
                }
                4 -> {
                    motivazionePagamento = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("motivazionePagamento", "motivazionePagamento", reader)
                }
                5 -> {
                    importo = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo", reader)
                }
                6 -> {
                    codiceFiscale = nullableStringAdapter.fromJson(reader)
                    // 0xffffffbf is -1 without bit 6 (value 64); clearing it marks the key as
                    // present, so an explicit JSON null reaches the constructor as null and does
                    // not get the property's default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    numeroOperazione = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in optional properties whose bit is still set in mask0
        val localConstructor: Constructor<AvvisoRestModel> = this.constructorRef ?: AvvisoRestModel::class.java.getDeclaredConstructor(
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required values are checked only here, after endObject, so a missing one is reported
        // once the whole object has been read; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            dataScadenza ?: throw Util.missingProperty("dataScadenza", "dataScadenza", reader),
            numeroAvviso ?: throw Util.missingProperty("numeroAvviso", "numeroAvviso", reader),
            numeroRicevuta ?: throw Util.missingProperty("numeroRicevuta", "numeroRicevuta", reader),
            creditore ?: throw Util.missingProperty("creditore", "creditore", reader),
            motivazionePagamento ?: throw Util.missingProperty("motivazionePagamento", "motivazionePagamento", reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            codiceFiscale,
            numeroOperazione,
            mask0,
            null
        )
    }

    /**
     * Optional properties that are null are still handed to the writer, whose serializeNulls
     * setting decides whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value: AvvisoRestModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("numeroAvviso")
        intAdapter.toJson(writer, value.numeroAvviso)
        writer.name("numeroRicevuta")
        stringAdapter.toJson(writer, value.numeroRicevuta)
        writer.name("creditore")
        stringAdapter.toJson(writer, value.creditore)
        writer.name("motivazionePagamento")
        stringAdapter.toJson(writer, value.motivazionePagamento)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("codiceFiscale")
        nullableStringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("numeroOperazione")
        nullableLongAdapter.toJson(writer, value.numeroOperazione)
        writer.endObject()
    }

    /**
     * Names the model type in debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AvvisoRestModel" + ")"
    }
}
