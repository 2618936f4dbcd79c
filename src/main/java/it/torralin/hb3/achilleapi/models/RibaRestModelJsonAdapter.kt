/*
 * Converts RibaRestModel to and from a JSON object with Moshi. fromJson walks the object's keys
 * and matches each one against the options table. It decodes each value with the per-type adapter
 * built in the constructor, then calls the class's default-argument constructor through
 * reflection. A bit mask is passed along so that condivisione takes its default when its key never
 * appeared. toJson writes all seven keys in a fixed order, and the reflected constructor is looked
 * up once and cached across calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RibaRestModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RibaRestModel>() {

    /**
     * selectName returns the index of a key in this list, or -1 for any other key, so the order
     * here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
            "numElementi",
            "importoCommissioni",
            "importoPagamento",
            "totaleImportoPagamento",
            "avvisiList",
            "condivisione")

    /**
     * One adapter per value type, created once per adapter instance; doubleAdapter is reused for
     * all three amount fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "codiceRapporto")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numElementi")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "importoCommissioni")

    private val avvisiListAdapter: JsonAdapter<List<AvvisoRestModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, AvvisoRestModel::class.java), emptySet(), "avvisiList")

    private val condivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    @Volatile
    private var constructorRef: Constructor<RibaRestModel>? = null

    override fun fromJson(reader: JsonReader): RibaRestModel {
        var codiceRapporto: Long? = null
        var numElementi: Int? = null
        var importoCommissioni: Double? = null
        var importoPagamento: Double? = null
        var totaleImportoPagamento: Double? = null
        var avvisiList: List<AvvisoRestModel>? = null
        var condivisione: List<Condivisione>? = null
        // Starts with every bit set, meaning every parameter that has a default takes it. Only bit
        // 6 (value 0x40), which matches the seventh parameter condivisione, is ever cleared, so
        // the mask becomes -1 and 0xffffffbf = -65 once that key is read.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may arrive in any order; a key repeated in the input is decoded again, and the
            // later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here at once, while a key that
                // never appears is only reported after the loop by missingProperty.
                0 -> codiceRapporto = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "codiceRapporto", "codiceRapporto", reader)
                1 -> numElementi = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numElementi", "numElementi", reader)
                2 -> importoCommissioni = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "importoCommissioni", "importoCommissioni", reader)
                3 -> importoPagamento = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "importoPagamento", "importoPagamento", reader)
                4 -> totaleImportoPagamento = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totaleImportoPagamento", "totaleImportoPagamento", reader)
                5 -> avvisiList = avvisiListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avvisiList",
                        "avvisiList", reader)
                // condivisione accepts null, and its bit is cleared even when the decoded value is
                // null, so an explicit null is kept rather than replaced by the default.
                6 -> {
                    condivisione = condivisioneAdapter.fromJson(reader)
                    // Clear the bit of "condivisione" so the default value is not applied
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }

        reader.endObject()

        // Looks up the constructor that takes the seven properties plus an Int mask and a marker
        // parameter, the form Kotlin provides for classes with default arguments, and stores it in
        // constructorRef for later calls.
        val localConstructor: Constructor<RibaRestModel> = this.constructorRef ?: RibaRestModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Any required value still null here was absent from the object, so missingProperty
        // throws. The mask and a null marker let the constructor substitute the default for
        // condivisione while its bit is still set.
        return localConstructor.newInstance(codiceRapporto ?: throw Util.missingProperty("codiceRapporto",
                "codiceRapporto", reader), numElementi ?: throw Util.missingProperty("numElementi",
                "numElementi", reader), importoCommissioni ?: throw Util.missingProperty("importoCommissioni",
                "importoCommissioni", reader), importoPagamento ?: throw Util.missingProperty("importoPagamento",
                "importoPagamento", reader), totaleImportoPagamento ?: throw Util.missingProperty(
                "totaleImportoPagamento", "totaleImportoPagamento", reader),
                avvisiList ?: throw Util.missingProperty("avvisiList", "avvisiList", reader), condivisione,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RibaRestModel?) {
        // A null model is refused rather than written as JSON null; callers that need null output
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("numElementi")
        intAdapter.toJson(writer, value.numElementi)
        writer.name("importoCommissioni")
        doubleAdapter.toJson(writer, value.importoCommissioni)
        writer.name("importoPagamento")
        doubleAdapter.toJson(writer, value.importoPagamento)
        writer.name("totaleImportoPagamento")
        doubleAdapter.toJson(writer, value.totaleImportoPagamento)
        writer.name("avvisiList")
        avvisiListAdapter.toJson(writer, value.avvisiList)
        // condivisione is written on every call, including when it is null.
        writer.name("condivisione")
        condivisioneAdapter.toJson(writer, value.condivisione)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RibaRestModel)"
    }

}
