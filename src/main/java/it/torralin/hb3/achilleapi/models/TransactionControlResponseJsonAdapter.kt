/*
 * Converts TransactionControlResponse to and from JSON with Moshi. Its fromJson loop matches each
 * key against options, decodes the value with one of four property adapters and clears that key's
 * bit in a mask. After the object ends, it calls the data class's defaults constructor, looked up
 * once by reflection, so keys left out of the input get their declared defaults. toJson writes all
 * seven keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TransactionControlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionControlResponse>() {

    /**
     * The position of each name is both the index selectName returns and the mask bit cleared in
     * fromJson, so reordering this list means renumbering the when branches and bit masks too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "controlEnabled",
        "isControlEnabled",
        "shouldDeclineAll",
        "shouldAlertOnDecline",
        "controlType",
        "countries",
        "filterByCountry"
    )



    // Shared by all four Boolean properties
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "controlEnabled")

    private val controlTypeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "controlType")

    private val countriesAdapter = moshi.adapter<List<Country>>(Types.newParameterizedType(List::class.java, Country::class.java), emptySet(), "countries")

    private val filterByCountryAdapter = moshi.adapter<FilterCountry>(FilterCountry::class.java, emptySet(), "filterByCountry")

    // Cached defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<TransactionControlResponse>? = null


    override fun fromJson(reader: JsonReader): TransactionControlResponse? {
        // Bits 0 to 6 stand for the seven properties in declaration order, and a set bit tells the
        // constructor to use the default. Example: an object holding only controlType clears bit
        // 4, leaving mask 0xffffffef, so the other six properties get their null defaults.
        var mask: Int = -1

        // These locals hold decoded values until the object ends, since the instance is built in a
        // single constructor call.
        var shouldAlertOnDeclineBooleanObj: Boolean? = null
        var shouldDeclineAllBooleanObj: Boolean? = null
        var isControlEnabledBooleanObj: Boolean? = null
        var controlEnabledValueBooleanObj: Boolean? = null

        var controlType: String? = null
        var listCountry: List<Country>? = null

        var filterByCountryFilterCountryObj: FilterCountry? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is stored as null here and still clears the bit; the
                    // result matches an absent key only because the default is also null.
                    controlEnabledValueBooleanObj = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isControlEnabledBooleanObj = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    shouldDeclineAllBooleanObj = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    shouldAlertOnDeclineBooleanObj = nullableBooleanAdapter.fromJson(reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    controlType = controlTypeAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    listCountry = countriesAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    filterByCountryFilterCountryObj = filterByCountryAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped whole, so extra fields in the response do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {

                }
            }
        }

        reader.endObject()


        // The parameter list must match the primary constructor's types in order, followed by the
        // int mask and the default-constructor marker, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<TransactionControlResponse> = this.constructorRef
            ?: TransactionControlResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                List::class.java,
                FilterCountry::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            controlEnabledValueBooleanObj,
            isControlEnabledBooleanObj,
            shouldDeclineAllBooleanObj,
            shouldAlertOnDeclineBooleanObj,
            controlType,
            listCountry,
            filterByCountryFilterCountryObj,
            mask,
            null
        )
    }


    override fun toJson(writer: JsonWriter, value: TransactionControlResponse?) {
        if (value == null) {
            // Null is refused here, so writing a nullable response requires the nullSafe() wrapper
            // named in the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // Every key is written even when its property is null, with the value left to each
            // property adapter.
            writer.name("controlEnabled");
            nullableBooleanAdapter.toJson(writer, value.controlEnabled);
            writer.name("isControlEnabled");
            nullableBooleanAdapter.toJson(writer, value.isControlEnabled);
            writer.name("shouldDeclineAll");
            nullableBooleanAdapter.toJson(writer, value.shouldDeclineAll);
            writer.name("shouldAlertOnDecline");
            nullableBooleanAdapter.toJson(writer, value.shouldAlertOnDecline);
            writer.name("controlType");
            controlTypeAdapter.toJson(writer, value.controlType);
            writer.name("countries");
            countriesAdapter.toJson(writer, value.countries);
            writer.name("filterByCountry");
            filterByCountryAdapter.toJson(writer, value.filterByCountry);
            writer.endObject();
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${TransactionControlResponse::class.simpleName})"
    }
}
