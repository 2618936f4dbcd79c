/*
 * Converts ValoriCampi to and from a JSON object with 22 keys. Reading walks the object once and
 * sends each recognized key to the shared String, OffsetDateTime or Int adapter, chosen by the
 * key's position in options. It records in a bitmask which keys were present, then builds the
 * object through ValoriCampi's default-argument constructor, so absent keys take the class's
 * defaults. That constructor is found by reflection on the first read and cached in constructorRef
 * for later calls. Writing emits all 22 keys in the same fixed order, whatever their values.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ValoriCampiJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ValoriCampi>() {

    /**
     * The index of each name is what selectName returns and what the when branches in fromJson
     * switch on, and bit i of the mask belongs to the name at index i. Reordering or inserting a
     * name here without renumbering the branches and constructor arguments sends values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceFicale","sesso",
            "dataDiNascita","nazioneDiNascita","provinciaDiNascita","comuneDiNascita",
            "nazionalita","tipoDocumento","numeroDocumento","dataRilascioDocumento",
            "indirizzoDiResidenza","cap","nomeIntestazione","cognomeIntestazione",
            "indirizzoDiDomicilio","capDomicilio","provinciaDomicilio","comuneDomicilio",
            "type","dataAperturaRapporto","dataDiNascitaEpoch","dataRilascioDocumentoEpoch")

    /**
     * One String adapter serves all 15 String properties, not only codiceFicale.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "codiceFicale")

    /**
     * Shared by the three OffsetDateTime properties; how timestamp text is parsed and written
     * depends on the adapter the given Moshi instance supplies for that type.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
            OffsetDateTime::class.java, emptySet(), "dataDiNascita")

    /**
     * Uses the boxed Integer type so that a null value can pass through; shared by cap,
     * capDomicilio and both Epoch properties.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "cap")

    /**
     * Holds the reflective constructor, filled by the first fromJson. Volatile makes a stored
     * reference visible to other threads; two threads racing on the first call only repeat the
     * lookup and store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<ValoriCampi>? = null

    override fun fromJson(reader: JsonReader): ValoriCampi {
        reader.beginObject()
        // Starts with all bits set, which means every parameter takes its default, and each
        // recognized key clears its own bit. Example: a body holding only sesso and cap clears
        // bits 1 and 11, giving 0xFFFFF7FD, so the other 20 parameters fall back to their
        // defaults.
        var mask = -1
        var codiceFicale: String? = null
        var sesso: String? = null
        var dataDiNascita: OffsetDateTime? = null
        var nazioneDiNascita: String? = null
        var provinciaDiNascita: String? = null
        var comuneDiNascita: String? = null
        var nazionalita: String? = null
        var tipoDocumento: String? = null
        var numeroDocumento: String? = null
        var dataRilascioDocumento: OffsetDateTime? = null
        var indirizzoDiResidenza: String? = null
        var cap: Int? = null
        var nomeIntestazione: String? = null
        var cognomeIntestazione: String? = null
        var indirizzoDiDomicilio: String? = null
        var capDomicilio: Int? = null
        var provinciaDomicilio: String? = null
        var comuneDomicilio: String? = null
        var type: String? = null
        var dataAperturaRapporto: OffsetDateTime? = null
        var dataDiNascitaEpoch: Int? = null
        var dataRilascioDocumentoEpoch: Int? = null
        // A repeated key overwrites the earlier value; its bit is already clear, so the mask does
        // not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, whatever its shape; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceFicale = stringAdapter.fromJson(reader)
                    // Here and in every branch, the bit is cleared once the key is seen, even if
                    // the value read is null, so an explicit null is passed to the constructor
                    // instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    sesso = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dataDiNascita = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nazioneDiNascita = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    provinciaDiNascita = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    comuneDiNascita = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    nazionalita = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    tipoDocumento = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    numeroDocumento = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    dataRilascioDocumento = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    indirizzoDiResidenza = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    cap = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    nomeIntestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    cognomeIntestazione = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    indirizzoDiDomicilio = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    capDomicilio = integerAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    provinciaDomicilio = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    comuneDomicilio = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    dataAperturaRapporto = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    dataDiNascitaEpoch = integerAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    dataRilascioDocumentoEpoch = integerAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
            }
        }
        reader.endObject()
        // Reads the volatile field once, so the null check and the call use the same reference.
        val localConstructor: Constructor<ValoriCampi>? = constructorRef
        return if (localConstructor == null) {
            // The parameter types must match ValoriCampi's declaration exactly, with boxed Integer
            // for the Ints, followed by the int mask and the marker type that Kotlin's
            // default-argument constructor takes. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException. Bits 0 through 21 of the Int mask's 32 are in use.
            val constructor = ValoriCampi::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, OffsetDateTime::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    OffsetDateTime::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            // Arguments follow the options order, and the final null fills the marker slot. An
            // exception thrown inside the ValoriCampi constructor arrives wrapped in
            // InvocationTargetException.
            constructor.newInstance(codiceFicale, sesso, dataDiNascita, nazioneDiNascita,
                    provinciaDiNascita, comuneDiNascita, nazionalita, tipoDocumento,
                    numeroDocumento, dataRilascioDocumento, indirizzoDiResidenza, cap,
                    nomeIntestazione, cognomeIntestazione, indirizzoDiDomicilio, capDomicilio,
                    provinciaDomicilio, comuneDomicilio, type, dataAperturaRapporto,
                    dataDiNascitaEpoch, dataRilascioDocumentoEpoch, mask, null)
        } else {
            localConstructor.newInstance(codiceFicale, sesso, dataDiNascita, nazioneDiNascita,
                    provinciaDiNascita, comuneDiNascita, nazionalita, tipoDocumento,
                    numeroDocumento, dataRilascioDocumento, indirizzoDiResidenza, cap,
                    nomeIntestazione, cognomeIntestazione, indirizzoDiDomicilio, capDomicilio,
                    provinciaDomicilio, comuneDomicilio, type, dataAperturaRapporto,
                    dataDiNascitaEpoch, dataRilascioDocumentoEpoch, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ValoriCampi?) {
        // A null object is rejected rather than written; a caller that must write null wraps this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, including properties that are null; whether a
        // null actually appears in the output is left to the writer and the inner adapter.
        writer.beginObject()
        writer.name("codiceFicale")
        stringAdapter.toJson(writer, value.codiceFicale)
        writer.name("sesso")
        stringAdapter.toJson(writer, value.sesso)
        writer.name("dataDiNascita")
        offsetDateTimeAdapter.toJson(writer, value.dataDiNascita)
        writer.name("nazioneDiNascita")
        stringAdapter.toJson(writer, value.nazioneDiNascita)
        writer.name("provinciaDiNascita")
        stringAdapter.toJson(writer, value.provinciaDiNascita)
        writer.name("comuneDiNascita")
        stringAdapter.toJson(writer, value.comuneDiNascita)
        writer.name("nazionalita")
        stringAdapter.toJson(writer, value.nazionalita)
        writer.name("tipoDocumento")
        stringAdapter.toJson(writer, value.tipoDocumento)
        writer.name("numeroDocumento")
        stringAdapter.toJson(writer, value.numeroDocumento)
        writer.name("dataRilascioDocumento")
        offsetDateTimeAdapter.toJson(writer, value.dataRilascioDocumento)
        writer.name("indirizzoDiResidenza")
        stringAdapter.toJson(writer, value.indirizzoDiResidenza)
        writer.name("cap")
        integerAdapter.toJson(writer, value.cap)
        writer.name("nomeIntestazione")
        stringAdapter.toJson(writer, value.nomeIntestazione)
        writer.name("cognomeIntestazione")
        stringAdapter.toJson(writer, value.cognomeIntestazione)
        writer.name("indirizzoDiDomicilio")
        stringAdapter.toJson(writer, value.indirizzoDiDomicilio)
        writer.name("capDomicilio")
        integerAdapter.toJson(writer, value.capDomicilio)
        writer.name("provinciaDomicilio")
        stringAdapter.toJson(writer, value.provinciaDomicilio)
        writer.name("comuneDomicilio")
        stringAdapter.toJson(writer, value.comuneDomicilio)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("dataAperturaRapporto")
        offsetDateTimeAdapter.toJson(writer, value.dataAperturaRapporto)
        writer.name("dataDiNascitaEpoch")
        integerAdapter.toJson(writer, value.dataDiNascitaEpoch)
        writer.name("dataRilascioDocumentoEpoch")
        integerAdapter.toJson(writer, value.dataRilascioDocumentoEpoch)
        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label naming the handled type, shown when the adapter is printed.
        return "GeneratedJsonAdapter(ValoriCampi)"
    }
}
