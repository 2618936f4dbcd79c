/*
 * Converts InformazioniPoliciesCredenzialeRest values to and from JSON objects with Moshi.
 * fromJson reads the object once, matches each key against options by position, decodes its value
 * with the shared Int, Boolean or String adapter and clears one bit of mask for each key it sees.
 * It then passes the values and mask to the data class's default-argument constructor by
 * reflection. Since every default there is null, absent keys end up null. toJson writes all twelve
 * keys in options order, and the reflected constructor is cached in constructorRef after its first
 * lookup.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class InformazioniPoliciesCredenzialeRestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InformazioniPoliciesCredenzialeRest>() {
    /**
     * A key's index here is what selectName returns. It must line up with the when branches, the
     * local that branch fills and that local's argument slot.
     */
    val options: JsonReader.Options = JsonReader.Options.of("durataMinima", "durataMassima",
        "durataSuggerita", "lunghezzaMinima", "lunghezzaMassima", "verificaDizionario",
        "verificaDatiAnagrafici", "verificaDiversita", "storicoCredenziale",
        "regoleComposizione", "obbligoCambio", "maxTentativiErrati")
    /**
     * Resolved once when the adapter is built and reused by every Int property. The boxed type is
     * used so JSON null can become a Kotlin null.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "durataMinima")
    /**
     * Shared by all four Boolean properties and boxed for the same reason as intAdapter.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "verificaDizionario")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "regoleComposizione")

    // Cached synthetic constructor that fills in defaults for absent fields
    @Volatile
    var constructorRef: Constructor<InformazioniPoliciesCredenzialeRest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(InformazioniPoliciesCredenzialeRest)"
    }

    /**
     * The locals below have different names from the properties they fill. They are tied to those
     * properties only by their branch index and argument slot, so renaming or reordering must keep
     * all three aligned.
     */
    override fun fromJson(reader: JsonReader): InformazioniPoliciesCredenzialeRest {
        var minimumDuration: Int? = null
        var maximumDuration: Int? = null
        var suggestedDuration: Int? = null
        var minimumLength: Int? = null
        var maximumLength: Int? = null
        var dictionaryCheck: Boolean? = null
        var personalDataCheck: Boolean? = null
        var diversityCheck: Boolean? = null
        var credentialHistory: Int? = null
        var compositionRules: String? = null
        var mustChange: Boolean? = null
        var maxFailedAttempts: Int? = null
        // All bits start set, and reading key i clears bit i. For example, if only durataMassima
        // and obbligoCambio arrive, bits 1 and 10 are cleared and mask ends as 0xFFFFFBFD, so the
        // other ten properties take their null defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key gives -1, and its name and entire value are skipped so
                    // the next iteration starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and its bit is already clear. A
                    // value the adapter reads as null is stored as null.
                    minimumDuration = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    maximumDuration = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    suggestedDuration = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFB.toInt()
                }
                3 -> {
                    minimumLength = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFF7.toInt()
                }
                4 -> {
                    maximumLength = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFEF.toInt()
                }
                5 -> {
                    dictionaryCheck = booleanAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFDF.toInt()
                }
                6 -> {
                    personalDataCheck = booleanAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFBF.toInt()
                }
                7 -> {
                    diversityCheck = booleanAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFF7F.toInt()
                }
                8 -> {
                    credentialHistory = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFEFF.toInt()
                }
                9 -> {
                    compositionRules = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFDFF.toInt()
                }
                10 -> {
                    mustChange = booleanAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFBFF.toInt()
                }
                11 -> {
                    maxFailedAttempts = intAdapter.fromJson(reader)
                    mask = mask and 0XFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is twelve property types, an int mask and the marker type, and it
        // must match the data class's constructor exactly, or the lookup throws
        // NoSuchMethodException. The result is stored so later calls skip the reflection.
        @Suppress("UNCHECKED_CAST") val constructor: Constructor<InformazioniPoliciesCredenzialeRest> =
            this.constructorRef ?: InformazioniPoliciesCredenzialeRest::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Allocate the buffer for the constructor arguments
        val arguments = arrayOfNulls<Any>(14)
        arguments[0] = minimumDuration

        arguments[1] = maximumDuration

        arguments[2] = suggestedDuration

        arguments[3] = minimumLength

        arguments[4] = maximumLength

        arguments[5] = dictionaryCheck

        arguments[6] = personalDataCheck

        arguments[7] = diversityCheck

        arguments[8] = credentialHistory

        arguments[9] = compositionRules

        arguments[10] = mustChange

        arguments[11] = maxFailedAttempts

        // Set bits make the constructor use the default for argument slots 0 to 11, and cleared
        // bits keep the values stored above.
        arguments[12] = mask
        // Only the marker's type matters, because it selects the default-argument overload, so
        // null is passed.
        arguments[13] = null
        return constructor.newInstance(*arguments)
    }

    /**
     * Writes the twelve keys in options order, each followed by its value through the matching
     * shared adapter. Whether null values appear depends on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: InformazioniPoliciesCredenzialeRest?) {
        // A null policy is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durataMinima")
        intAdapter.toJson(writer, value.durataMinima)

        writer.name("durataMassima")
        intAdapter.toJson(writer, value.durataMassima)

        writer.name("durataSuggerita")
        intAdapter.toJson(writer, value.durataSuggerita)

        writer.name("lunghezzaMinima")
        intAdapter.toJson(writer, value.lunghezzaMinima)

        writer.name("lunghezzaMassima")
        intAdapter.toJson(writer, value.lunghezzaMassima)

        writer.name("verificaDizionario")
        booleanAdapter.toJson(writer, value.verificaDizionario)

        writer.name("verificaDatiAnagrafici")
        booleanAdapter.toJson(writer, value.verificaDatiAnagrafici)

        writer.name("verificaDiversita")
        booleanAdapter.toJson(writer, value.verificaDiversita)

        writer.name("storicoCredenziale")
        intAdapter.toJson(writer, value.storicoCredenziale)

        writer.name("regoleComposizione")
        stringAdapter.toJson(writer, value.regoleComposizione)

        writer.name("obbligoCambio")
        booleanAdapter.toJson(writer, value.obbligoCambio)

        writer.name("maxTentativiErrati")
        intAdapter.toJson(writer, value.maxTentativiErrati)

        writer.endObject()
    }
}
