/*
 * Reads and writes Kyc as a JSON object with seven keys. fromJson walks the object once. It
 * decodes each known key with the adapter for its type, clears that key's bit in a mask and skips
 * unknown keys. It then builds Kyc through the Kotlin defaults constructor, which is looked up
 * once by reflection and cached, so properties that were not read take their declared defaults.
 * toJson writes all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class Kyc (
 *
 *     val settoreLavorativo: String? = null,
 *
 *     val tipoAttivitaEco: String? = null,
 *
 *     val qualificaLavorativa: String? = null,
 *
 *     val uicPaeseAttivita: String? = null,
 *
 *     val codiceProvinciaAttivita: String? = null,
 *
 *     val uicPaesiEsteri: Set<String>? = null,
 *
 *     val personaPoliticamenteEsposta: Boolean? = null
 * )
 * ```
 */
class KycJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Kyc>() {

    /**
     * selectName returns a key's position in this list, so this order fixes the case numbers and
     * mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settoreLavorativo",
            "tipoAttivitaEco", "qualificaLavorativa", "uicPaeseAttivita", "codiceProvinciaAttivita",
            "uicPaesiEsteri", "personaPoliticamenteEsposta")

    /**
     * Shared by all five String properties; the name given is only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "settoreLavorativo")

    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(MutableSet::class.java, String::class.java),
            emptySet(), "uicPaesiEsteri")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "personaPoliticamenteEsposta")

    @Volatile
    private var constructorRef: Constructor<Kyc>? = null

    override fun fromJson(reader: JsonReader): Kyc {
        reader.beginObject()
        // All bits start set. Reading property n clears bit n, and any bit left set makes the
        // constructor use that property's default. 0xFFFFFFFEL.toInt() is -2, which clears bit 0.
        // The Long literal is needed because the value is above Int's range.
        var mask = -1
        var settoreLavorativo: String? = null
        var tipoAttivitaEco: String? = null
        var qualificaLavorativa: String? = null
        var uicPaeseAttivita: String? = null
        var codiceProvinciaAttivita: String? = null
        var uicPaesiEsteri: Set<String>? = null
        var personaPoliticamenteEsposta: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; an explicit null still clears
                    // the bit.
                    settoreLavorativo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    tipoAttivitaEco = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    qualificaLavorativa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    uicPaeseAttivita = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    codiceProvinciaAttivita = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    uicPaesiEsteri = nullableSetOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    personaPoliticamenteEsposta = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBFL.toInt()
                }
                -1 -> {
                    // selectName gave -1 for a name not in options, so the name and its value are
                    // both consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameters are the seven property types, then the int mask and the marker type of
        // Kotlin's defaults constructor.
        val localConstructor = constructorRef ?: Kyc::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                MutableSet::class.java, Boolean::class.javaObjectType, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: {"tipoAttivitaEco":"x"} leaves mask -3 (only bit 1 clear), so only
        // tipoAttivitaEco comes from the arguments and the rest take their null defaults.
        return localConstructor.newInstance(settoreLavorativo, tipoAttivitaEco, qualificaLavorativa,
                uicPaeseAttivita, codiceProvinciaAttivita, uicPaesiEsteri, personaPoliticamenteEsposta, mask,
                /*DefaultConstructorMarker*/null)
    }

    override fun toJson(writer: JsonWriter, value: Kyc?) {
        // Null is rejected; a nullSafe() wrapper handles it before this point.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when null; whether null pairs reach the output depends on the
        // writer's serializeNulls setting.
        writer.name("settoreLavorativo")
        nullableStringAdapter.toJson(writer, value.settoreLavorativo)
        writer.name("tipoAttivitaEco")
        nullableStringAdapter.toJson(writer, value.tipoAttivitaEco)
        writer.name("qualificaLavorativa")
        nullableStringAdapter.toJson(writer, value.qualificaLavorativa)
        writer.name("uicPaeseAttivita")
        nullableStringAdapter.toJson(writer, value.uicPaeseAttivita)
        writer.name("codiceProvinciaAttivita")
        nullableStringAdapter.toJson(writer, value.codiceProvinciaAttivita)
        writer.name("uicPaesiEsteri")
        nullableSetOfStringAdapter.toJson(writer, value.uicPaesiEsteri)
        writer.name("personaPoliticamenteEsposta")
        nullableBooleanAdapter.toJson(writer, value.personaPoliticamenteEsposta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Kyc)"
    }
}
