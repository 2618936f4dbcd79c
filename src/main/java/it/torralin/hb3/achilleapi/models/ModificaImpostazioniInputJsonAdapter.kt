/*
 * Converts ModificaImpostazioniInput to and from a JSON object with five keys: four strings and a
 * list of SogliaDaModificareInput. fromJson reads the keys in any order into locals and records in
 * a bitmask which keys appeared. It then builds the object through Kotlin's default-argument
 * constructor, so missing keys take the class's own defaults. toJson always writes the same five
 * keys in a fixed order. The two delegate adapters and the cached constructor are the only state
 * kept between calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModificaImpostazioniInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ModificaImpostazioniInput>() {
    /**
     * selectName returns the position of a matched key in this list, so this order fixes which
     * when branch and which mask bit each key uses.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("codiceRapporto", "idStrumento", "idServizio",
            "idSessioneChiamante", "soglie")

    /**
     * One String adapter serves all four string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "codiceRapporto")

    private val soglieAdapter: JsonAdapter<List<SogliaDaModificareInput>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SogliaDaModificareInput::class.java), emptySet(), "soglie")

    /**
     * Looked up by reflection on the first fromJson and reused afterwards; volatile so that a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ModificaImpostazioniInput>? = null

    override fun fromJson(reader: JsonReader): ModificaImpostazioniInput {
        // Every bit starts set, and a set bit tells the constructor to use the default for that
        // parameter. Example: JSON holding only idServizio and soglie clears bits 2 and 4, giving
        // -1 - 4 - 16 = -21.
        var mask0 = -1
        var codiceRapporto: String? = null
        var idStrumento: String? = null
        var idServizio: String? = null
        var idSessioneChiamante: String? = null
        var soglie: List<SogliaDaModificareInput>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, nested ones included,
                    // and cause no error.
                    reader.skipValue()
                }
                0 -> {
                    codiceRapporto = stringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the parameter receives null
                    // rather than its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    idStrumento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    idServizio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    idSessioneChiamante = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    soglie = soglieAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ModificaImpostazioniInput> =
                this.constructorRef ?: ModificaImpostazioniInput::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            codiceRapporto,
            idStrumento,
            idServizio,
            idSessioneChiamante,
            soglie,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: ModificaImpostazioniInput?) {
        requireNotNull(value) {
            "value was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("codiceRapporto")
        stringAdapter.toJson(writer, value.codiceRapporto)
        writer.name("idStrumento")
        stringAdapter.toJson(writer, value.idStrumento)
        writer.name("idServizio")
        stringAdapter.toJson(writer, value.idServizio)
        writer.name("idSessioneChiamante")
        stringAdapter.toJson(writer, value.idSessioneChiamante)
        writer.name("soglie")
        soglieAdapter.toJson(writer, value.soglie)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModificaImpostazioniInput)"
}
