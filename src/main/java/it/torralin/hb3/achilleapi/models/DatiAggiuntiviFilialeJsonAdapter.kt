/*
 * Converts DatiAggiuntiviFiliale to and from JSON. fromJson matches each key against a fixed name
 * table and reads its value with one shared adapter per value type. It also records in a bitmask
 * which keys were seen. The values and that mask then go to the class's defaults constructor,
 * which is found by reflection once and cached. toJson writes all eight properties in the same
 * order as the name table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiAggiuntiviFilialeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DatiAggiuntiviFiliale>() {
    /**
     * selectName returns the position in this list, so case 0 is coordinate and case 7 is
     * filialeVirtuale; a new key needs a matching when branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coordinate",
            "numeroATM", "numeroATMEvoluti", "numeroChioschi", "areaSelf", "orarioMattina",
            "orarioPomeriggio", "filialeVirtuale")

    private val coordinateAdapter: JsonAdapter<Coordinate?> = moshi.adapter(Coordinate::class.java,
            emptySet(), "coordinate")

    /**
     * One Int adapter serves numeroATM, numeroATMEvoluti and numeroChioschi; the Boolean and
     * String adapters below are each shared by two properties.
     */
    private val numeroATMAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "numeroATM")

    private val areaSelfAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "areaSelf")

    private val orarioMattinaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orarioMattina")

    @Volatile
    private var constructorRef: Constructor<DatiAggiuntiviFiliale>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DatiAggiuntiviFiliale").append(')')
    }

    override fun fromJson(reader: JsonReader): DatiAggiuntiviFiliale {
        var coordinate: Coordinate? = null
        var numeroATM: Int? = null
        var numeroATMEvoluti: Int? = null
        var numeroChioschi: Int? = null
        var areaSelf: Boolean? = null
        var orarioMattina: String? = null
        var orarioPomeriggio: String? = null
        var filialeVirtuale: Boolean? = null
        // A set bit i means property i was absent and its default applies; each read clears its
        // bit. Example: reading only numeroATM gives -1 and 0xfffffffd, so bit 1 is clear and the
        // other seven defaults stay in force. An empty object keeps -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are consumed here before the loop continues.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, and a repeated key overwrites
                    // the earlier value.
                    coordinate = coordinateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    numeroATM = numeroATMAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    numeroATMEvoluti = numeroATMAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    numeroChioschi = numeroATMAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    areaSelf = areaSelfAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    orarioMattina = orarioMattinaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    orarioPomeriggio = orarioMattinaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    filialeVirtuale = areaSelfAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DatiAggiuntiviFiliale> = this.constructorRef ?: DatiAggiuntiviFiliale::class.java.getDeclaredConstructor(Coordinate::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter; mask0 tells the constructor which of the
        // eight arguments to replace with defaults.
        return localConstructor.newInstance(
                coordinate,
                numeroATM,
                numeroATMEvoluti,
                numeroChioschi,
                areaSelf,
                orarioMattina,
                orarioPomeriggio,
                filialeVirtuale,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DatiAggiuntiviFiliale?) {
        if (value == null) {
            // Only non-null objects are written here; JSON null for the whole value is left to a
            // nullSafe() wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property's name is written and its value passed to its adapter, null or not, in
        // options order, so the keys match what fromJson expects.
        writer.beginObject()
        writer.name("coordinate")
        coordinateAdapter.toJson(writer, value.coordinate)
        writer.name("numeroATM")
        numeroATMAdapter.toJson(writer, value.numeroATM)
        writer.name("numeroATMEvoluti")
        numeroATMAdapter.toJson(writer, value.numeroATMEvoluti)
        writer.name("numeroChioschi")
        numeroATMAdapter.toJson(writer, value.numeroChioschi)
        writer.name("areaSelf")
        areaSelfAdapter.toJson(writer, value.areaSelf)
        writer.name("orarioMattina")
        orarioMattinaAdapter.toJson(writer, value.orarioMattina)
        writer.name("orarioPomeriggio")
        orarioMattinaAdapter.toJson(writer, value.orarioPomeriggio)
        writer.name("filialeVirtuale")
        areaSelfAdapter.toJson(writer, value.filialeVirtuale)
        writer.endObject()
    }
}
