/*
 * Converts MovementsGroupEntity to and from JSON with Moshi. fromJson walks the object's keys and
 * hands each known key to a String or List adapter. It records in a bitmask which properties were
 * seen, then builds the entity through the Kotlin defaults constructor so that unseen properties
 * take their declared defaults. That constructor is found by reflection once and kept in
 * constructorRef for later calls. toJson writes the four keys in a fixed order.
 */
package it.torralin.hb3.data.models.pfm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MovementsGroupEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MovementsGroupEntity>() {

    /**
     * The key order fixes the indices selectName returns: 0 for codiceGruppo through 3 for
     * causali.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceGruppo",
        "stileCss",
        "icona",
        "causali"
    )

    /**
     * Shared by the three String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "codiceGruppo"
    )

    private val listOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "causali"
    )

    /**
     * Cached synthetic constructor; it is volatile so a value stored by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<MovementsGroupEntity>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(MovementsGroupEntity)"
    }

    override fun fromJson(reader: JsonReader): MovementsGroupEntity {
        var codiceGruppo: String? = null
        var stileCss: String? = null
        var icona: String? = null
        var causali: List<String?>? = null
        var mask = -0x1 // Each set bit marks a parameter that still takes its default value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, whether nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceGruppo = stringAdapter.fromJson(reader)
                    // Clearing bit 0 means codiceGruppo was present, even if its value was JSON
                    // null.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    stileCss = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    icona = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    causali = listOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Example: JSON holding only icona and causali clears bits 2 and 3 and leaves bits 0 and 1
        // set, so codiceGruppo and stileCss take their defaults.
        return run {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list matches the defaults constructor: the four properties, the
                // int mask and the marker, which is passed as null below.
                localConstructor = MovementsGroupEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }

            localConstructor
        }.newInstance(
            codiceGruppo, stileCss, icona, causali, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MovementsGroupEntity?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("codiceGruppo")
        stringAdapter.toJson(writer, value.codiceGruppo)
        writer.name("stileCss")
        stringAdapter.toJson(writer, value.stileCss)
        writer.name("icona")
        stringAdapter.toJson(writer, value.icona)
        writer.name("causali")
        listOfStringAdapter.toJson(writer, value.causali)
        writer.endObject()
    }
}
