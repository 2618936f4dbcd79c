/*
 * Converts RicaricaCellulareBozzaControlloRichiesta to and from JSON objects with Moshi, using one
 * delegate adapter per value type. fromJson reads each known key into a local variable, rejects
 * null or absent values for the four required properties, and records in a bit mask which optional
 * properties appeared. It then calls a reflective constructor that takes the values plus that
 * mask, so absent optional properties get the class's defaults. toJson writes every property under
 * a fixed key, in the same order as the key table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class RicaricaCellulareBozzaControlloRichiestaJsonAdapter(moshi: Moshi) :
    JsonAdapter<RicaricaCellulareBozzaControlloRichiesta>() {
    /**
     * The index of each name here is what selectName returns, so it picks the when branch in
     * fromJson. For optional entries it also picks the mask bit: index 4 maps to bit 4, and so on
     * up to index 13. Inserting or reordering names shifts all of these together. The key
     * "aggiungi1click" is read into the local aggiungi1Click.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "taglioRicarica",
        "numeroCellulare",
        "codiceSia",
        "id",
        "condivisione",
        "idContattoBeneficiario",
        "nomeBeneficiario",
        "idBozzaCollegata",
        "idOneClickCollegata",
        "aggiungiRubrica",
        "aggiungi1click",
        "alias1Click",
        "aggiungiWhitelist",
    )
    /**
     * Adapter for primitive long, used only for codiceRapporto. The trailing name passed to
     * moshi.adapter only labels the error raised if Moshi cannot supply an adapter; such lookups
     * happen once, here, when this adapter is built.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "codiceRapporto"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(), "taglioRicarica"
    )

    /**
     * Shared by numeroCellulare and codiceSia. fromJson turns a null from it into an
     * unexpectedNull error, because both properties are required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "numeroCellulare"
    )

    /**
     * Boxed Long adapter shared by id, idContattoBeneficiario, idBozzaCollegata and
     * idOneClickCollegata. A JSON null is stored as null here, not rejected.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "id"
    )

    private val condivisioneListAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            MutableList::class.java,
            Condivisione::class.java
        ), emptySet(), "condivisione"
    )

    /**
     * Nullable String adapter shared by nomeBeneficiario and alias1Click. It is kept apart from
     * stringAdapter, whose results are checked for null.
     */
    private val nomeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "nomeBeneficiario"
    )

    /**
     * Boxed Boolean adapter shared by aggiungiRubrica, aggiungi1click and aggiungiWhitelist.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "aggiungiRubrica"
    )

    override fun toString(): String =
        buildString(62) { append("GeneratedJsonAdapter(").append("RicaricaCellulareBozzaControlloRichiesta").append(')') }

    /**
     * Cache for the reflective constructor lookup in fromJson. Volatile makes a stored value
     * visible to other threads. Concurrent first calls may each do the lookup and write the field;
     * the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<RicaricaCellulareBozzaControlloRichiesta>? = null

    override fun fromJson(reader: JsonReader): RicaricaCellulareBozzaControlloRichiesta {
        var codiceRapporto: Long? = null
        var taglioRicarica: Double? = null
        var numeroCellulare: String? = null
        var codiceSia: String? = null
        var id: Long? = null
        var condivisione: List<Condivisione>? = null
        var idContattoBeneficiario: Long? = null
        var nomeBeneficiario: String? = null
        var idBozzaCollegata: Long? = null
        var idOneClickCollegata: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1Click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        // mask0 starts with every bit set. Bits 0 to 3 belong to the required properties and are
        // never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Handles a name not in options. The name and its whole value must both be
                    // skipped, or the next selectName would read the value as a key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once here. A key that is entirely absent leaves
                // the local null, and that is reported later as a missing property.
                0 -> codiceRapporto = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "codiceRapporto",
                        "codiceRapporto", reader
                    )

                1 -> taglioRicarica = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "taglioRicarica",
                        "taglioRicarica",
                        reader
                    )

                2 -> numeroCellulare = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "numeroCellulare",
                        "numeroCellulare",
                        reader
                    )

                3 -> codiceSia = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "codiceSia",
                        "codiceSia", reader
                    )

                4 -> {
                    // The bit is cleared even when the value is JSON null. An explicit "id": null
                    // therefore passes null to the constructor instead of letting it apply its
                    // default.
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    // Index 5 clears bit 5 (0xffffffdf), following the rule that option index
                    // equals bit number.
                    condivisione = condivisioneListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    idContattoBeneficiario = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    nomeBeneficiario = nomeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    idBozzaCollegata = nullableLongAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    idOneClickCollegata = nullableLongAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    aggiungiRubrica = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    aggiungi1Click = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    alias1Click = nomeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    aggiungiWhitelist = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        // Consumes the closing brace. Without it the reader would be left inside this object for
        // whoever reads next.
        reader.endObject()

        // Synthetic constructor that fills in defaults for the properties flagged in mask0
        val localConstructor: Constructor<RicaricaCellulareBozzaControlloRichiesta> =
            constructorRef
                ?: RicaricaCellulareBozzaControlloRichiesta::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    List::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stores the constructor looked up with the exact parameter list above. That
                    // list must match the class's property order and types, followed by the mask
                    // int and the marker.
                    constructorRef = it
                }
        // The required checks run left to right as the arguments are evaluated, so the first
        // absent one in this order is the one reported. Example: JSON with only the four required
        // keys and "id" gives mask0 = 0xffffffef. Bits 5 to 13 stay set, so the constructor
        // supplies defaults for condivisione through aggiungiWhitelist.
        val result = localConstructor.newInstance(
            codiceRapporto ?: throw Util.missingProperty(
                "codiceRapporto",
                "codiceRapporto", reader
            ),
            taglioRicarica ?: throw Util.missingProperty("taglioRicarica", "taglioRicarica", reader),
            numeroCellulare ?: throw Util.missingProperty("numeroCellulare", "numeroCellulare", reader),
            codiceSia ?: throw Util.missingProperty("codiceSia", "codiceSia", reader),
            id,
            condivisione,
            idContattoBeneficiario,
            nomeBeneficiario,
            idBozzaCollegata,
            idOneClickCollegata,
            aggiungiRubrica,
            aggiungi1Click,
            alias1Click,
            aggiungiWhitelist,
            mask0,
            null
        )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: RicaricaCellulareBozzaControlloRichiesta?,
    ) {
        // This adapter does not accept a null root value. Callers who need null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, including optional ones. Whether a null
        // optional property appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceRapporto")
        longAdapter.toJson(
            writer, value.codiceRapporto)
        writer.name("taglioRicarica")
        doubleAdapter.toJson(
            writer, value.taglioRicarica)
        writer.name(
            "numeroCellulare"
        )
        stringAdapter.toJson(writer, value.numeroCellulare)
        writer.name("codiceSia")
        stringAdapter.toJson(writer, value.codiceSia)
        writer.name("id")
        // The four nullable Long properties all go through the one shared adapter, which writes
        // null for absent values.
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("condivisione")
        condivisioneListAdapter.toJson(writer, value.condivisione)
        writer.name("idContattoBeneficiario")
        nullableLongAdapter.toJson(
            writer,
            value.idContattoBeneficiario
        )
        writer.name("nomeBeneficiario")
        nomeAdapter.toJson(writer, value.nomeBeneficiario)
        writer.name("idBozzaCollegata")
        nullableLongAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("idOneClickCollegata")
        nullableLongAdapter.toJson(
            writer,
            value.idOneClickCollegata
        )
        writer.name("aggiungiRubrica")
        booleanAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        // The key written here, "aggiungi1click", is the same spelling that fromJson matches at
        // index 11.
        booleanAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1Click")
        nomeAdapter.toJson(writer, value.alias1Click)
        writer.name("aggiungiWhitelist")
        booleanAdapter.toJson(
            writer,
            value.aggiungiWhitelist
        )
        // Closes the object opened by beginObject. Each name written above must be followed by
        // exactly one value, or the writer rejects the next name.
        writer.endObject()
    }

}
