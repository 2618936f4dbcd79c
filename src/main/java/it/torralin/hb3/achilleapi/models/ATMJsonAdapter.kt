/*
 * Moshi adapter that turns a JSON object into an ATM and back. Reading matches each member name
 * against a fixed option list, keeps each value in a local, and records in a bit mask which of the
 * thirteen constructor parameters were seen. The mask then goes to ATM's synthetic defaults
 * constructor, which is looked up once by reflection and cached, so absent members take the data
 * class defaults. Writing emits all thirteen members in order through the same sub-adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ATMJsonAdapter(moshi: Moshi) : JsonAdapter<ATM>() {
    /**
     * The index of each name is what selectName returns, and it must match the when branches and
     * the mask bit positions below; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceATM",
            "codiceFiliale",
            "indirizzo",
            "comune",
            "ubicazione",
            "codiceIstatComune",
            "siglaProvincia",
            "coordinate",
            "orarioMattina",
            "orarioPomeriggio",
            "tipo",
            "posizione",
            "abi")

    /**
     * Shared by all eleven String members of ATM.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "codiceATM")

    /**
     * Asks for the boxed Integer type, to match the nullable Int? parameter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "codiceFiliale")

    private val coordinateAdapter: JsonAdapter<Coordinate?> =
            moshi.adapter(Coordinate::class.java, emptySet(), "coordinate")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ATM" + ")"

    /**
     * Filled lazily by fromJson; volatile so that other threads see the cached constructor once it
     * is set.
     */
    @Volatile
    private var constructorRef: Constructor<ATM>? = null

    override fun fromJson(reader: JsonReader): ATM? {
        reader.beginObject()
        var codiceAtm: String? = null
        var codiceFiliale: Int? = null
        var indirizzo: String? = null
        var comune: String? = null
        var ubicazione: String? = null
        var codiceIstatComune: String? = null
        var siglaProvincia: String? = null
        var coordinate: Coordinate? = null
        var orarioMattina: String? = null
        var orarioPomeriggio: String? = null
        var tipo: String? = null
        var posizione: String? = null
        var abi: String? = null
        // Starts with all bits set, and bit i is cleared when option i is read; a bit still set
        // tells the constructor to use the default for parameter i.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceAtm = stringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0. Each branch clears the bit equal to its option
                    // index, so 0xffffefff below clears bit 12 for abi.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codiceFiliale = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    indirizzo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    comune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    ubicazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    codiceIstatComune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    siglaProvincia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    coordinate = coordinateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    orarioMattina = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    orarioPomeriggio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    posizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    abi = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are skipped without touching the mask, so they never change
                    // the result.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local; threads racing here may each look up the
        // constructor and store an equal one.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Signature of Kotlin's synthetic defaults constructor: the thirteen parameters, then
            // an int mask and a DefaultConstructorMarker.
            localConstructor = ATM::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Coordinate::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Example: JSON with only codiceATM and abi leaves mask0 at 0xffffeffe, so the other
        // eleven parameters take their defaults. Since every ATM default is null, an absent member
        // and an explicit JSON null give the same field.
        return localConstructor.newInstance(codiceAtm, codiceFiliale, indirizzo, comune, ubicazione,
                codiceIstatComune, siglaProvincia, coordinate, orarioMattina, orarioPomeriggio, tipo,
                posizione, abi, mask0,  /*DefaultConstructorMarker*/
                null)
    }

    override fun toJson(writer: JsonWriter, value: ATM?) {
        // Only non-null ATM values are written; callers that need nulls wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written in the same order each time; whether a null member really
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceATM")
        stringAdapter.toJson(writer, value.codiceATM)

        writer.name("codiceFiliale")
        integerAdapter.toJson(writer, value.codiceFiliale)

        writer.name("indirizzo")
        stringAdapter.toJson(writer, value.indirizzo)

        writer.name("comune")
        stringAdapter.toJson(writer, value.comune)

        writer.name("ubicazione")
        stringAdapter.toJson(writer, value.ubicazione)

        writer.name("codiceIstatComune")
        stringAdapter.toJson(writer, value.codiceIstatComune)

        writer.name("siglaProvincia")
        stringAdapter.toJson(writer, value.siglaProvincia)

        writer.name("coordinate")
        coordinateAdapter.toJson(writer, value.coordinate)

        writer.name("orarioMattina")
        stringAdapter.toJson(writer, value.orarioMattina)

        writer.name("orarioPomeriggio")
        stringAdapter.toJson(writer, value.orarioPomeriggio)

        writer.name("tipo")
        stringAdapter.toJson(writer, value.tipo)

        writer.name("posizione")
        stringAdapter.toJson(writer, value.posizione)

        writer.name("abi")
        stringAdapter.toJson(writer, value.abi)

        writer.endObject()
    }
}
